/*
 * Holds the shared ad state of the app in a single instance: a flag for turning all ads off and
 * the start-up of the mediation ad SDK. init builds the SDK config from the app id returned by
 * AdIds and initialises the SDK with the given context.
 */
package com.garrilix.ad.msdk

import android.content.Context
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import unnamed.AdIds

/**
 * 聚合广告 SDK 的初始化和全局广告开关
 */
class AdManager private constructor() {
    /**
     * 后台关闭全部广告
     */
    var isCloseAllAd = false

    /**
     * Calling init again initialises the SDK again with a freshly built config.
     */
    fun init(context: Context) {
        GMMediationAdSdk.initialize(context, GMAdConfig.Builder().setAppId(AdIds.appId()).build())
    }

    companion object {
        /**
         * Created with the companion object, so each getInstance call returns this one instance
         * and its flag.
         */
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
