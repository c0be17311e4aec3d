// Stands in for the GroMore mediation SDK's feed ads (GMUnifiedNativeAd, GMNativeAd,
// GMNativeAdLoadCallback, GMNativeExpressAdListener): a load gives one express ad, and rendering it
// gives a plain "广告" view.
package com.bytedance.msdk.api.v2.ad.nativeAd

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

interface GMNativeAdLoadCallback {
    fun onAdLoaded(ads: List<GMNativeAd>)
    fun onAdLoadedFail(adError: AdError)
}

interface GMNativeExpressAdListener {
    fun onRenderSuccess(width: Float, height: Float)
}

class GMUnifiedNativeAd(private val context: Context, adUnitId: String) : GMBaseAd(adUnitId) {
    fun loadAd(slot: GMAdSlotNative, callback: GMNativeAdLoadCallback) =
        load({ callback.onAdLoaded(listOf(GMNativeAd(context))) }, callback::onAdLoadedFail)
}

class GMNativeAd internal constructor(private val context: Context) {
    private var listener: GMNativeExpressAdListener? = null
    var expressView: View? = null
        private set

    fun setNativeAdListener(listener: GMNativeExpressAdListener) {
        this.listener = listener
    }

    fun render() {
        // The express view is always a plain grey "广告" label, not a rendered creative like the one
        // the real SDK gives.
        expressView = TextView(context).apply {
            text = "广告"
            setBackgroundColor(Color.LTGRAY)
        }
        Handler(Looper.getMainLooper()).post { listener?.onRenderSuccess(-1f, -2f) }
    }
}
