/*
 * Replaces a view's top padding and passes back the current left, right and bottom values so that
 * they stay unchanged.
 */
package unnamed

import android.view.View

object ViewPaddingHelper {
    /**
     * 只改顶部内边距，比如留出状态栏高度
     */
    fun setTopPadding(view: View, padding: Int) {
        view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
    }
}
