package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarHelper {
    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
