/*
 * Sends one ad event to Umeng as the custom event ad_report, with each argument as a string
 * attribute.
 */
package unnamed

import com.garrilix.common.app.AppConstants
import com.umeng.analytics.MobclickAgent

/**
 * 广告展示（eventType 1）、点击（2）上报，记为友盟自定义事件
 */
class AdReporter {
    fun report(
        adId: String,
        thirdName: String,
        adName: String,
        eventType: String,
        price: String,
        slotName: String,
        requestId: String
    ) {
        // Every value goes in as text, so event_type is sent as a string such as "1", not as a
        // number.
        MobclickAgent.onEvent(
            AppConstants.application, "ad_report", mapOf(
                "ad_id" to adId, "third_name" to thirdName, "ad_name" to adName, "event_type" to eventType,
                "price" to price, "slot_name" to slotName, "request_id" to requestId
            )
        )
    }
}
