/*
 * Time-based click throttle keyed by string, used by the click aspect and by setThrottleClick. It
 * keeps the last allowed time for each key and refuses another click on that key until the
 * interval has passed.
 */
package unnamed

import android.app.Application
import android.os.SystemClock
import android.view.View
import com.garrilix.common.app.AppConstants

/**
 * 防重复点击：同一个 key 在间隔内只放行第一次
 */
object ClickThrottle {
    /**
     * Holds the last allowed time for each key; entries are only cleared when the Application
     * changes.
     */
    private val lastTimes = HashMap<String, Long>()

    /** 记录属于哪个 App 实例，新实例从空记录开始 */
    private var owner: Application? = null

    @JvmStatic
    @JvmOverloads
    fun isAllowed(key: String = "", intervalMs: Long = 800): Boolean {
        // This is an identity comparison: a different Application object clears every stored time.
        if (owner !== AppConstants.application) {
            owner = AppConstants.application
            lastTimes.clear()
        }
        // elapsedRealtime ignores wall-clock changes, so a clock change cannot block or release
        // clicks.
        val now = SystemClock.elapsedRealtime()
        val last = lastTimes[key]
        // Example with 800 ms: a click at 1000 passes and records 1000; one at 1500 (500 < 800) is
        // dropped and records nothing; one at 1900 passes.
        if (last != null && now - last < intervalMs) return false
        lastTimes[key] = now
        return true
    }
}

/**
 * 防重复点击的点击监听
 */
fun View.setThrottleClick(intervalMs: Long = 800, block: (View) -> Unit) {
    setOnClickListener {
        // The key uses the view's identity hash, so each view is throttled on its own.
        if (ClickThrottle.isAllowed("view@" + System.identityHashCode(it), intervalMs)) block(it)
    }
}
