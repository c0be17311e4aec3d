/*
 * Lets the window draw into the display cutout on the short edges of the screen. Below Android P
 * the cutout attribute does not exist, so the window is left unchanged.
 */
package unnamed

import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * 刘海屏适配：内容可以延伸到刘海区域
 */
object WindowCompatHelper {
    fun adaptWindow(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The edited attributes are assigned back to the window, because that assignment is
            // what makes the window apply them.
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }
}
