/*
 * Adapts View.OnClickListener to one shared listener, passing a fixed sourceId so a single
 * callback can tell many views apart.
 */
package unnamed

import android.view.View

/**
 * 绑定类的点击监听：点击连同来源编号交回绑定类
 */
class ClickCallback(private val listener: CallbackListener, private val sourceId: Int) : View.OnClickListener {
    override fun onClick(v: View) = listener.onClick(sourceId, v)

    interface CallbackListener {
        fun onClick(sourceId: Int, v: View)
    }
}
