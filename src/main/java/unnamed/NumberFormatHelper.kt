/*
 * Converts px and dp using the system display density, rounding half up. At density 2.0, 5 px
 * gives 3 dp.
 */
package unnamed

import android.content.res.Resources

/**
 * dp 与 px 换算
 */
object NumberFormatHelper {
    fun px2dp(px: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (px / density + 0.5f).toInt()
    }

    fun dp2px(n: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (n * density + 0.5f).toInt()
    }
}
