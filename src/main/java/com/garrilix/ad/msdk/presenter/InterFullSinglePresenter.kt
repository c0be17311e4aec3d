/*
 * Each show call loads one interstitial-full ad and displays it as soon as loading succeeds,
 * turning the ad callbacks into calls on the caller's AdShowListener. Every call builds a new
 * GMInterstitialFullAd and keeps no reference to it. The display listener is attached and showAd
 * is called only inside the load callback, so a failed load reports onAdFail without any show or
 * close events.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import unnamed.AdIds
import unnamed.AdShowListener
import unnamed.Logger
import unnamed.SingletonHolder

/**
 * 插全屏广告：每次展示现加载一条，加载好就展示；position 是调用处的广告位置
 */
open class InterFullSinglePresenter protected constructor(private val adUnitId: String) {
    /**
     * Uses the runtime class, so a subclass such as FullScreenPresenter logs under its own name.
     */
    private val tag = javaClass.simpleName

    companion object :
        SingletonHolder<InterFullSinglePresenter, Activity>({ InterFullSinglePresenter(AdIds.interFullId()) })

    fun show(position: Int, listener: AdShowListener?, activity: Activity) {
        Logger.debug(tag, "show position:$position")
        val ad = GMInterstitialFullAd(activity, adUnitId)
        ad.loadAd(GMAdSlotInterstitialFull.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
                    override fun onInterstitialFullShow() {
                        listener?.onAdShow()
                    }

                    override fun onInterstitialFullShowFail(adError: AdError) {
                        listener?.onAdFail()
                    }

                    override fun onInterstitialFullClosed() {
                        listener?.onAdClose()
                    }
                })
                // Shows the ad on the same activity that was passed to show; with a null listener
                // every event is simply dropped.
                ad.showAd(activity)
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                Logger.error(tag, "load fail position:$position ${adError.message}")
                listener?.onAdFail()
            }
        })
    }
}
