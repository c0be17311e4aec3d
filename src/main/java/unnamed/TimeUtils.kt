/*
 * Gives the current time in milliseconds and checks whether a timestamp falls on today's local
 * calendar day.
 */
package unnamed

import java.util.Calendar

object TimeUtils {
    fun now(): Long = System.currentTimeMillis()

    /**
     * 时间戳是否落在今天（本地时区）
     */
    fun isToday(time: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance()
        // Compares both the year and the day of the year, so the same date in a different year
        // does not count as today.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }
}
