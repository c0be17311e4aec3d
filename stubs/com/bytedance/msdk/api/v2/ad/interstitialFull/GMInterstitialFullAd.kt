// Stands in for the GroMore mediation SDK's interstitial / full-screen ad (GMInterstitialFullAd,
// GMInterstitialFullAdListener, GMInterstitialFullAdLoadCallback): showing reports show, then close.
package com.bytedance.msdk.api.v2.ad.interstitialFull

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull

interface GMInterstitialFullAdListener {
    fun onInterstitialFullShow()
    fun onInterstitialFullShowFail(adError: AdError)
    fun onInterstitialFullClosed()
}

interface GMInterstitialFullAdLoadCallback {
    fun onInterstitialFullAdLoad()
    fun onInterstitialFullLoadFail(adError: AdError)
}

class GMInterstitialFullAd(activity: Activity, adUnitId: String) : GMBaseAd(adUnitId) {
    private var listener: GMInterstitialFullAdListener? = null

    fun setAdInterstitialFullListener(listener: GMInterstitialFullAdListener) {
        this.listener = listener
    }

    fun loadAd(slot: GMAdSlotInterstitialFull, callback: GMInterstitialFullAdLoadCallback) =
        load(callback::onInterstitialFullAdLoad, callback::onInterstitialFullLoadFail)

    /**
     * Show and close both fire at once, with no user step in between, whereas the real SDK reports
     * the close only when the user shuts the ad.
     */
    fun showAd(activity: Activity) = show(
        { listener?.onInterstitialFullShowFail(it) },
        0L to { listener?.onInterstitialFullShow() },
        0L to { listener?.onInterstitialFullClosed() },
    )
}
