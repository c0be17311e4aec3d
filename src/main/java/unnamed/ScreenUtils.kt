/*
 * Reads the screen size in pixels from a context's display metrics, and uses the system resources
 * when the context is null. getMaxWidth scales the application's screen width and truncates the
 * result; for example, 1080 px at a ratio of 0.8 gives 864.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import com.garrilix.common.app.AppConstants

/**
 * 屏幕尺寸（像素）
 */
object ScreenUtils {
    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    /**
     * 弹窗最大宽度：屏幕宽度乘以比例
     */
    fun getMaxWidth(ratio: Float): Int = (getScreenWidth(AppConstants.application) * ratio).toInt()
}
