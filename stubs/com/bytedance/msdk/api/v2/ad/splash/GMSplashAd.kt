// Stands in for the GroMore mediation SDK's splash ad (GMSplashAd, GMSplashAdListener,
// GMSplashAdLoadCallback): showing puts a plain "开屏广告" view into the container, reports the
// show, and after the countdown the dismiss. Destroying takes the view out again.
package com.bytedance.msdk.api.v2.ad.splash

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash

interface GMSplashAdListener {
    fun onAdClicked()
    fun onAdDismiss()
    fun onAdShow()
    fun onAdShowFail(adError: AdError)
    fun onAdSkip()
}

interface GMSplashAdLoadCallback {
    fun onAdLoadTimeout()
    fun onSplashAdLoadFail(adError: AdError)
    fun onSplashAdLoadSuccess()
}

class GMSplashAd(activity: Activity, adUnitId: String) : GMBaseAd(adUnitId) {
    private var listener: GMSplashAdListener? = null
    private var adView: View? = null

    fun setAdSplashListener(listener: GMSplashAdListener) {
        this.listener = listener
    }

    /**
     * The fallback network is ignored here, unlike the real SDK, which loads from it when the
     * mediation config is not yet available.
     */
    fun loadAd(slot: GMAdSlotSplash, fallback: PangleNetworkRequestInfo, callback: GMSplashAdLoadCallback) =
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail)

    fun showAd(container: ViewGroup) {
        if (isReady) {
            adView = TextView(container.context).apply {
                text = "开屏广告"
                gravity = Gravity.CENTER
                setBackgroundColor(Color.WHITE)
                container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        // Dismiss always comes after a fixed 3 s, and click and skip are never reported, whereas
        // the real splash also ends when the user skips.
        show({ listener?.onAdShowFail(it) }, 0L to { listener?.onAdShow() }, COUNTDOWN_MS to { listener?.onAdDismiss() })
    }

    override fun destroy() {
        super.destroy()
        adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    companion object {
        const val COUNTDOWN_MS = 3000L
    }
}
