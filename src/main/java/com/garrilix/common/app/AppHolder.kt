/*
 * Records the latest started or resumed activity and counts started activities to spot a return
 * from background. register must run before getInstance.
 */
package com.garrilix.common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import java.lang.ref.WeakReference

/**
 * 跟踪当前页面和前后台：应用从后台回到前台时展示开屏
 */
class AppHolder private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * The reference is weak, so holding the latest activity does not keep it from being collected.
     */
    private var current: WeakReference<Activity>? = null
    private var startedCount = 0
    private var inBackground = false

    /**
     * Throws IllegalStateException when no activity has been recorded or the recorded one was
     * collected.
     */
    fun currentActivity(): Activity = checkNotNull(current?.get())

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        current = WeakReference(activity)
        // The count is checked before it is incremented. The first start of the process has
        // inBackground false, so only a start after every activity has stopped shows the splash.
        if (startedCount++ == 0 && inBackground) {
            inBackground = false
            InnerSplashPresenter.getInstance(activity).show()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) inBackground = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private lateinit var instance: AppHolder

        @JvmStatic
        fun getInstance() = instance

        fun register(application: Application) {
            instance = AppHolder()
            application.registerActivityLifecycleCallbacks(instance)
        }
    }
}
