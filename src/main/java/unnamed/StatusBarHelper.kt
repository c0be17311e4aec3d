/*
 * Window helpers for the status bar: drawing content behind it, dark icons, hiding it, and reading
 * its height. setTransparent and setStatusBarLightMode return early when the activity is null.
 * getStatusBarHeight uses the system resources when the activity is null.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarHelper {
    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        // The new flags are ORed into the current visibility so that flags set earlier, such as
        // the light status bar flag, stay in place.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 状态栏深色图标，用于浅色背景
     */
    fun setStatusBarLightMode(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        // Also ORs into the existing flags, so calling this after setTransparent keeps the layout
        // flags set by that call.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 隐藏状态栏
     */
    fun setHide(window: Window?) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: Resources.getSystem()
        // Looks up the platform dimension by name. When the dimension is not found the id is 0,
        // and the method returns a height of 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
