/*
 * Loads and plays one rewarded video per request. showAd builds a new ad for the reward slot,
 * starts a timeout on the main thread and loads the ad. On a load it cancels the timeout, attaches
 * the caller's callback and plays the ad; on a failure or a timeout it reports the show as failed
 * through the same callback.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import unnamed.AdIds
import unnamed.RewardAdCallback
import unnamed.SingletonHolder

/**
 * 激励视频：每次展示现加载一条，加载好就播，结果交给 RewardAdCallback
 */
class BestInterFullRewardAdPresenter private constructor() {
    /**
     * Bound to the main looper, so the timeout Runnable always runs on the main thread, whatever
     * thread showAd is called from.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object : SingletonHolder<BestInterFullRewardAdPresenter, Activity>({ BestInterFullRewardAdPresenter() })

    fun showAd(activity: Activity, mRequest: GMAdSlotRewardVideo, mCallback: RewardAdCallback) {
        // A new ad object per call; no loaded ad is cached between shows.
        val ad = GMRewardAd(activity, AdIds.rewardId())
        // The timeout destroys the ad and reports an ERROR_CODE_TIMEOUT failure to the caller.
        val timeout = Runnable {
            ad.destroy()
            mCallback.onRewardedAdShowFail(AdError(AdError.ERROR_CODE_TIMEOUT, "广告加载超时"))
        }
        // The delay is the callback's request.showTime in milliseconds; for example 5000 gives a
        // 5-second limit on loading.
        handler.postDelayed(timeout, mCallback.request.showTime.toLong())
        ad.loadAd(mRequest, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                // The pending timeout is removed first, so it cannot fire after the ad has started
                // to play.
                handler.removeCallbacks(timeout)
                // Events during playback go to the caller's callback, so rewards and closes are
                // handled there.
                ad.setRewardAdListener(mCallback)
                ad.showRewardAd(activity)
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                // The timeout is cleared first, so the failure is reported here alone and not
                // again by the Runnable.
                handler.removeCallbacks(timeout)
                mCallback.onRewardedAdShowFail(adError)
            }
        })
    }
}
