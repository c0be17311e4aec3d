/*
 * Holds the ad app id and each ad slot id, one function per id; each call returns a fixed string.
 */
package unnamed

/**
 * 聚合广告的应用 id 和各广告位 id
 */
object AdIds {
    fun appId() = "YOUR_GROMORE_APP_ID"

    fun splashId() = "YOUR_SPLASH_AD_ID"

    /**
     * 开屏兜底（穿山甲）广告位
     */
    fun fallbackId() = "YOUR_PANGLE_SPLASH_AD_ID"

    fun rewardId() = "YOUR_REWARD_AD_ID"

    fun interFullId() = "YOUR_INTER_FULL_AD_ID"

    fun fullScreenId() = "YOUR_FULL_SCREEN_AD_ID"

    fun feedId() = "YOUR_FEED_AD_ID"
}
