// Stands in for the GroMore mediation SDK's entry (GMMediationAdSdk, GMAdConfig,
// GMSettingConfigCallback): initialising loads the mediation config at once and tells the waiting
// callbacks. Ads load only after initialising with an app id, and only for a non-empty ad unit.
package com.bytedance.msdk.api.v2

import android.content.Context
import com.bytedance.msdk.api.AdError

fun interface GMSettingConfigCallback {
    fun configLoad()
}

class GMAdConfig private constructor(val appId: String) {
    class Builder {
        private var appId = ""
        fun setAppId(appId: String) = apply { this.appId = appId }
        fun build() = GMAdConfig(appId)
    }
}

object GMMediationAdSdk {
    private var config: GMAdConfig? = null
    private val configCallbacks = mutableListOf<GMSettingConfigCallback>()

    @JvmStatic
    fun initialize(context: Context, config: GMAdConfig) {
        this.config = config
        configCallbacks.toList().also { configCallbacks.clear() }.forEach { it.configLoad() }
    }

    @JvmStatic
    fun configLoadSuccess() = config != null

    @JvmStatic
    fun registerConfigCallback(callback: GMSettingConfigCallback) {
        if (callback !in configCallbacks) configCallbacks.add(callback)
    }

    internal fun loadError(adUnitId: String): AdError? = when {
        config?.appId.isNullOrEmpty() -> AdError(AdError.ERROR_CODE_NOT_INIT, "sdk not initialized")
        adUnitId.isEmpty() -> AdError(AdError.ERROR_CODE_AD_UNIT_EMPTY, "ad unit id is empty")
        else -> null
    }
}
