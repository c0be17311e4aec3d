// Stands in for the GroMore mediation SDK's GMBaseAd: an ad of one ad unit that loads, is ready
// until shown, and reports its callbacks one after another on the main thread. A destroyed ad
// reports nothing more.
package com.bytedance.msdk.api.v2.ad

import android.os.Handler
import android.os.Looper
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import java.util.UUID

abstract class GMBaseAd(private val adUnitId: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var loaded: GMAdEcpmInfo? = null
    private var destroyed = false

    var isReady = false
        private set
    var showEcpm: GMAdEcpmInfo? = null
        private set
    val adNetworkRitId: String?
        get() = loaded?.adNetworkRitId
    val multiBiddingEcpm: List<GMAdEcpmInfo?>
        get() = listOfNotNull(loaded)

    protected fun load(onLoad: () -> Unit, onFail: (AdError) -> Unit) = post {
        val error = GMMediationAdSdk.loadError(adUnitId)
        if (error != null) {
            onFail(error)
        } else {
            loaded = GMAdEcpmInfo("pangle", adUnitId, UUID.randomUUID().toString())
            isReady = true
            onLoad()
        }
    }

    /** Shows the loaded ad: the steps follow in order, or onFail if nothing is ready. */
    protected fun show(onFail: (AdError) -> Unit, vararg steps: Pair<Long, () -> Unit>) {
        if (!isReady) return post { onFail(AdError(AdError.ERROR_CODE_NOT_READY, "ad not ready")) }
        isReady = false
        showEcpm = loaded
        steps.forEach { (delay, step) -> post(delay, step) }
    }

    protected fun post(delay: Long = 0, step: () -> Unit) {
        handler.postDelayed({ if (!destroyed) step() }, delay)
    }

    open fun destroy() {
        destroyed = true
        isReady = false
    }
}
