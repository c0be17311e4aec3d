/*
 * Loads one native express feed ad, renders it and puts the rendered view in a container, with an
 * optional close label. show first uses an ad that prepareAd loaded earlier, if one is waiting,
 * and otherwise loads a new one with this instance's type. Rendering sets a listener that fills
 * the container only when render succeeds. The prepared ad is kept in the companion object, so it
 * is shared by every instance and is used by only one show.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdIds
import unnamed.Logger
import unnamed.ScreenUtils

/**
 * 信息流广告：加载一条模板广告，渲染好放进容器。adId 是广告位名，可带关闭按钮。
 */
class FeedAdSmallPresenter(activity: Activity) {
    /**
     * Style type 1 until setAdConfig changes it; prepareAd also loads with type 1.
     */
    private var adType = 1
    /**
     * Passed to load, where it only appears in the failure log; the slot id always comes from
     * AdIds.feedId.
     */
    private var adId: String? = null
    private var showCloseButton = false

    fun setAdConfig(adType: Int, adId: String?) {
        this.adType = adType
        this.adId = adId
    }

    fun setShowCloseButton(show: Boolean) {
        showCloseButton = show
    }

    /**
     * Takes the waiting ad and clears the shared slot before rendering, so two shows never render
     * the same prepared ad. A prepared ad is used even when setAdConfig set another type, since it
     * was loaded with type 1.
     */
    fun show(container: ViewGroup, activity: Activity) {
        val ad = prepared
        prepared = null
        // With no prepared ad, the load callback renders into the same container once an ad
        // arrives.
        if (ad != null) render(ad, container) else load(activity, adType, adId) { render(it, container) }
    }

    /**
     * Nothing is added to the container until onRenderSuccess is called; if rendering does not
     * succeed, the container keeps its old contents.
     */
    private fun render(ad: GMNativeAd, container: ViewGroup) {
        ad.setNativeAdListener(object : GMNativeExpressAdListener {
            override fun onRenderSuccess(width: Float, height: Float) {
                // Clears earlier views, so the container holds only this ad and its label.
                container.removeAllViews()
                container.addView(ad.expressView)
                // The close label sits at the top end of the container, laid over the ad's view.
                if (showCloseButton) container.addView(TextView(container.context).apply {
                    text = "关闭"
                    setOnClickListener {
                        // Closing empties the container and hides it with gone.
                        container.removeAllViews()
                        container.gone()
                    }
                }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
            }
        })
        // Rendering starts here, after the listener is set, so a success callback always has a
        // listener to reach.
        ad.render()
    }

    companion object {
        private const val TAG = "FeedAdSmallPresenter"

        /**
         * 预先加载的一条，下次展示直接用
         */
        private var prepared: GMNativeAd? = null

        @JvmStatic
        fun prepareAd(activity: Activity) {
            // Does nothing when an ad is already waiting, so repeated calls do not start extra
            // loads.
            if (prepared == null) load(activity, 1, null) { prepared = it }
        }

        /**
         * The ad width is the screen width, and a height of 0 is passed.
         */
        private fun load(activity: Activity, adType: Int, adId: String?, onLoaded: (GMNativeAd) -> Unit) {
            val slot = GMAdSlotNative.Builder()
                .setAdStyleType(adType)
                .setImageAdSize(ScreenUtils.getScreenWidth(activity), 0)
                .build()
            // The slot always comes from AdIds.feedId, whatever adId the caller gave.
            GMUnifiedNativeAd(activity, AdIds.feedId()).loadAd(slot, object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    // Only the first ad is used; an empty list calls nothing, so the container
                    // stays as it was.
                    ads.firstOrNull()?.let(onLoaded)
                }

                override fun onAdLoadedFail(adError: AdError) {
                    // A failure is only logged; onLoaded is not called, so nothing is shown and,
                    // for prepareAd, prepared stays null.
                    Logger.error(TAG, "feed ad $adId load fail: ${adError.message}")
                }
            })
        }
    }
}
