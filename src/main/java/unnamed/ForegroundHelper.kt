/*
 * Checks whether an activity is in the foreground and whether a network is connected.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * An activity that is not a LifecycleOwner always counts as not in the foreground.
 */
object ForegroundHelper {
    /**
     * 页面在前台（已 start，用户能看到）
     */
    fun isForeground(activity: Activity): Boolean =
        activity is LifecycleOwner && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one that is not connected, gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
