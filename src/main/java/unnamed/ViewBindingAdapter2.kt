/*
 * Maps a boolean to VISIBLE or GONE, so a hidden view takes no space in the layout.
 */
package unnamed

import android.view.View

object ViewBindingAdapter2 {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
