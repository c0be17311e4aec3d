/*
 * Application entry point. onCreate stores the instance in AppConstants, registers the activity
 * tracker, runs the UmengHelper setup with policy consent passed as granted, and then initialises
 * AdManager.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.garrilix.ad.msdk.AdManager
import unnamed.UmengHelper

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is set first because AppConstants.application is lateinit and AppCache.isDebug
        // reads it.
        AppConstants.application = this
        AppHolder.register(this)
        UmengHelper.preInit(this)
        UmengHelper.submitPolicyGrantResult(true)
        UmengHelper.init(this)
        AdManager.getInstance().init(this)
    }

    fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * 渠道号，取自 manifest 的 CHANNEL
     */
    fun getChannel(): String =
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
