/*
 * Shows a native feed ad in a container, using settings that stay the same between shows.
 * setConfig and bindData store the config and the slot data; show then builds a fresh
 * FeedAdSmallPresenter, passes it the stored type, slot id and close-button setting, and asks it
 * to show. Because the object is a singleton, these settings are shared by every caller until they
 * are replaced.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import unnamed.FeedAdConfig
import unnamed.NativeFeedBean
import unnamed.SingletonHolder

/**
 * 原生信息流（单例）：配置在多次展示间保留，每次 bindData 换广告位
 */
class FeedAdNativeSinglePresenter private constructor() {
    /**
     * Starts as a default FeedAdConfig, so show works even if setConfig is never called.
     */
    private var config = FeedAdConfig()
    private var bean: NativeFeedBean? = null

    companion object : SingletonHolder<FeedAdNativeSinglePresenter, Activity>({ FeedAdNativeSinglePresenter() })

    fun setConfig(config: FeedAdConfig) {
        this.config = config
    }

    /**
     * Replaces any earlier slot data; only the latest call's values are used by the next show.
     */
    fun bindData(posId: String, adType: Int, style: Int) {
        bean = NativeFeedBean(posId, adType, style)
    }

    fun show(activity: Activity, container: FrameLayout?) {
        // Does nothing until bindData has been called at least once, and also does nothing when
        // the container is null.
        val bean = bean ?: return
        container ?: return
        // A new small presenter is made on every show, so none of its state carries over from an
        // earlier show.
        FeedAdSmallPresenter(activity).apply {
            setAdConfig(bean.adType, bean.posId)
            setShowCloseButton(config.showCloseButton)
            show(container, activity)
        }
    }
}
