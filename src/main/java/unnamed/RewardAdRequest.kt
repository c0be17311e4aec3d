/*
 * Holds one rewarded-video request's settings and builds the ad slot from them. configure should
 * run before getAdRequest, because the slot takes userId and extData when it is built; until then
 * both are empty strings. The callback reads pid and the listener when the ad closes.
 */
package unnamed

import android.app.Activity
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

/**
 * 一次激励视频请求。showTime：广告须在这段时间（毫秒）内加载出来，否则按失败回调。
 * pid 是广告位置，结果没有监听时随 ContinueEvent 发回；userId、extData 透传给广告平台。
 */
class RewardAdRequest(private val activity: Activity, val showTime: Int) {
    var pid = 0
        private set
    private var userId = ""
    private var extData = ""
    var adListener: RewardAdListener? = null
        private set

    fun configure(pid: Int, userId: String, extData: String) {
        this.pid = pid
        this.userId = userId
        this.extData = extData
    }

    fun setListener(listener: RewardAdListener?) {
        adListener = listener
    }

    /**
     * The orientation comes from the activity's current configuration, so it is read again each
     * time the slot is built.
     */
    fun getAdRequest(): GMAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()
        .setUserID(userId)
        .setCustomData(mapOf("extData" to extData))
        .setOrientation(activity.resources.configuration.orientation)
        .build()
}
