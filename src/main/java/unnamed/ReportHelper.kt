/*
 * Records a business result as an analytics custom event on the application. The attribute map
 * carries the result and a cost, and the cost is an empty string when the caller leaves it out.
 */
package unnamed

import com.garrilix.common.app.AppConstants
import com.umeng.analytics.MobclickAgent

/**
 * 业务结果上报（记为友盟自定义事件）：结果 1 成功 0 失败，可带耗时（毫秒）
 */
object ReportHelper {
    fun report(event: String, result: String, cost: String = "") {
        MobclickAgent.onEvent(AppConstants.application, event, mapOf("result" to result, "cost" to cost))
    }

    /** 上报是即时发出的，页面关闭时没有要释放的 */
    fun release() {}
}
