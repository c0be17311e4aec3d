/*
 * Opens activities by route path. The path is looked up in a fixed table of class names, the class
 * is loaded by reflection, and an intent is started from the application context. Any bundle is
 * copied into the intent's extras.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.garrilix.common.app.AppConstants

/**
 * 页面路由：按 @Route 的 path 打开对应的 Activity
 */
object RouterHelper {
    private val routes = mapOf(
        "/library_mvvm/ToolGuideActivity" to "com.weldeza.home.health.activity.ToolGuideActivity",
        "/library_mvvm/ToolHuaWeiMainActivity" to "com.weldeza.home.health.activity.ToolHuaWeiMainActivity",
        // 主页面在这个版本里是 ToolHuaWeiMainActivity
        "/library_mvvm/ToolMainActivity" to "com.weldeza.home.health.activity.ToolHuaWeiMainActivity",
        "/b_walk_feed/MessageAuthActivity" to "com.garrilix.feed.ui.activity.MessageAuthActivity",
    )

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null): Boolean {
        val context = AppConstants.application
        // An unknown path and a class that fails to load both end as null. Both cases are logged
        // and return false.
        val target = routes[path]?.let {
            try {
                Class.forName(it)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        if (target == null) {
            Log.e("RouterHelper", "no route for $path")
            return false
        }
        // NEW_TASK is needed because the context that starts the activity is the application, not
        // an activity.
        val intent = Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
        return true
    }
}
