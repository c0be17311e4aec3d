// Stands in for the GroMore mediation SDK's rewarded video (GMRewardAd, GMRewardedAdListener,
// GMRewardedAdLoadCallback): showing reports show, reward verified and close in that order.
package com.bytedance.msdk.api.v2.ad.reward

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

interface GMRewardedAdListener {
    fun onRewardedAdShow() {}
    fun onRewardedAdShowFail(adError: AdError)
    fun onRewardVerify(rewardItem: RewardItem)
    fun onRewardedAdClosed()
}

interface GMRewardedAdLoadCallback {
    fun onRewardVideoAdLoad()
    fun onRewardVideoLoadFail(adError: AdError)
}

class GMRewardAd(activity: Activity, adUnitId: String) : GMBaseAd(adUnitId) {
    private var listener: GMRewardedAdListener? = null

    fun setRewardAdListener(listener: GMRewardedAdListener) {
        this.listener = listener
    }

    fun loadAd(slot: GMAdSlotRewardVideo, callback: GMRewardedAdLoadCallback) =
        load(callback::onRewardVideoAdLoad, callback::onRewardVideoLoadFail)

    /**
     * Show, a reward that is always verified, and close all fire at once with no video played,
     * whereas the real SDK reports them as the user watches and then closes.
     */
    fun showRewardAd(activity: Activity) = show(
        { listener?.onRewardedAdShowFail(it) },
        0L to { listener?.onRewardedAdShow() },
        0L to { listener?.onRewardVerify(RewardItem(true)) },
        0L to { listener?.onRewardedAdClosed() },
    )
}
