/*
 * Thin wrappers over MobclickAgent.onEvent: a counted event with an optional label, or an event
 * with one key-value attribute.
 */
package unnamed

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * 友盟统计
 */
object Analytics {
    /**
     * 计数事件，可带一个标签
     */
    @JvmStatic
    @JvmOverloads
    fun onEvent(context: Context, eventId: String, label: String? = null) {
        // @JvmOverloads also gives Java callers a version without a label.
        MobclickAgent.onEvent(context, eventId, label)
    }

    /**
     * 带一个属性的事件
     */
    @JvmStatic
    fun track(context: Context, eventId: String, key: String, value: String) {
        MobclickAgent.onEvent(context, eventId, mapOf(key to value))
    }
}
