/*
 * Forwards debug, info and error messages to android.util.Log with the given tag.
 */
package unnamed

import android.util.Log

/**
 * 日志
 */
object Logger {
    @JvmStatic
    fun debug(tag: String?, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String?, msg: String) {
        Log.e(tag, msg)
    }
}
