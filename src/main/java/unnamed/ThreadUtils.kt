/*
 * Posts a task to the main looper, with an optional delay. The task is always queued through a new
 * Handler, even when the caller is already on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    /**
     * 放到主线程执行，可延时
     */
    @JvmStatic
    @JvmOverloads
    fun runOnUiThread(task: Runnable, delayMillis: Long = 0L) {
        Handler(Looper.getMainLooper()).postDelayed(task, delayMillis)
    }
}
