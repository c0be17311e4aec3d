/*
 * Stores the time of the last lottery in PrefStore under a fixed key.
 */
package unnamed

/**
 * 最近一次抽奖的时间
 */
object LotteryRecord {
    private const val KEY = "KEY_LAST_LOTTERY_TIME"

    fun current(): Long = TimeUtils.now()

    fun save(time: Long) = PrefStore.putLong(KEY, time)
}
