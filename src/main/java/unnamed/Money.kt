/*
 * Formats an amount with two decimals and a yuan suffix.
 */
package unnamed

import java.util.Locale

/**
 * 金额显示：保留两位小数，带“元”
 */
object Money {
    /**
     * Locale.US keeps a dot as the decimal separator; 3.456 becomes "3.46元".
     */
    fun format(yuan: Double): String = String.format(Locale.US, "%.2f元", yuan)
}
