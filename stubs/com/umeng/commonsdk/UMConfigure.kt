// Stands in for Umeng's UMConfigure: pre-init with the app key and channel, the user's privacy
// grant, and init. Analytics count once init ran after a granted policy.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    internal var isDebugLog = false
    private var appKey: String? = null
    private var policyGranted = false
    internal var isInit = false

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        isDebugLog = enabled
    }

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
    }

    @JvmStatic
    fun submitPolicyGrantResult(context: Context, granted: Boolean) {
        policyGranted = granted
    }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        isInit = policyGranted && appKey == this.appKey
    }
}
