/*
 * Single-method callback that runs when the cash red packet dialog closes; it has no arguments and
 * returns nothing.
 */
package unnamed

/**
 * 现金红包弹窗关闭
 */
fun interface RedPackCallback {
    fun onClosed()
}
