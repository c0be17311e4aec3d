/*
 * Shows ads for task flows through five presenters held in KWeakReference delegate fields. Each
 * show method fills its field on first use, or whenever the field reads null. Every entry point
 * returns without doing anything when the activity is null. The reward video path builds a
 * request, maps its success and failure onto the caller's callbacks with the position, and sets
 * the app reward state to 0 before showing. Interstitial and full-screen ads relay show, close and
 * fail events. Feed ads are bound to a container, and native feeds hide the container when
 * AppConstants.isVip() is true.
 */
package unnamed

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.reference.KWeakReference
import me.hgj.jetpackmvvm.ext.view.gone

object TaskReportHelper {
    /**
     * Class simple name, used as the log tag for the full-screen ad events.
     */
    private val tag = this::class.java.simpleName

    private var mRewardVideoPresenter:BestInterFullRewardAdPresenter?  by KWeakReference()
    private var mInteractionAdPresenter:InterFullSinglePresenter? by KWeakReference()
    private var mFullScreenPresenter:FullScreenPresenter? by KWeakReference()
   private var mFeedAdSmallPresenter:FeedAdSmallPresenter? by KWeakReference()
   private var mFeedAdNativeSinglePresenter:FeedAdNativeSinglePresenter? by KWeakReference()

    @JvmStatic
    fun showRewardVideo(
        activity: Activity?,
        param: RewardVideoParam,
        onReward: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        // A null activity ends the call, and no callback fires, not even onFail.
        activity?:run{
            return
        }
        // The presenter is fetched only when the field reads null. Otherwise the stored one is
        // reused.
        mRewardVideoPresenter?: run {
            mRewardVideoPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val taskId = param.taskId
        val did = param.did
        // Null or empty task and did values are sent as empty strings. Both the success and
        // failure callbacks receive param.position, not the GoldBean.
        val request = RewardAdRequest(activity, 5000).apply {
            configure(param.position, if (taskId.isNullOrEmpty()) "" else taskId,
                if (did.isNullOrEmpty()) "" else did
            )
            setListener(object : RewardAdListener {
                override fun onSuccess(bean: GoldBean, msg: String) {
                    onReward?.invoke(param.position)
                }

                override fun onFailure(msg: String) {
                    onFail?.invoke(param.position)
                }
            })
        }
        // Runs on every call before showAd, after the request has been configured.
        AppConstants.setRewardState(0)
        // The callback wraps the same request that carries the listener set above.
        mRewardVideoPresenter?.showAd(activity = activity, mRequest = request.getAdRequest(), mCallback = RewardAdCallback(request))
    }

    @JvmStatic
    fun showInteractionAd(
        activity: Activity?,
        position: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        activity?:run{
            return
        }

        // The same lazy fill as the reward presenter. The listener forwards show, close and fail
        // to the matching caller callback with the position.
        mInteractionAdPresenter ?: run {
            mInteractionAdPresenter = InterFullSinglePresenter.getInstance(activity)
        }
        mInteractionAdPresenter?.show(position, object : AdShowListener {
            override fun onAdShow() {
                onShow?.invoke(position)
            }

            override fun onAdClose() {
                onClose?.invoke(position)
            }

            override fun onAdFail() {
                onFail?.invoke(position)
            }
        }, activity)
    }

    @JvmStatic
    fun showFullScreenAd(
        activity: Activity?,
        position: Int,
        onShow: ((Int) -> Unit)? = null,
        onClose: ((Int) -> Unit)? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        activity?:run{
            return
        }

        mFullScreenPresenter ?: run {
            mFullScreenPresenter = FullScreenPresenter.getInstance(activity)
        }
        mFullScreenPresenter?.show(position, object : AdShowListener {
            override fun onAdShow() {
                Logger.debug(tag, "full_screen_ad_onAdShow:$position")
                onShow?.invoke(position)
            }

            override fun onAdClose() {
                // The close and fail logs also record whether the caller passed no callback, where
                // true means null.
                Logger.debug(tag, "full_screen_ad_onAdClose:$position  ${onClose == null}")
                onClose?.invoke(position)
            }

            override fun onAdFail() {
                Logger.debug(tag, "full_screen_ad_onAdFail:$position  ${onFail == null}")
                onFail?.invoke(position)
            }
        }, activity)
    }

    @JvmStatic
    fun showFeedAdSmall(
        activity: Activity?,
        layout: FrameLayout?,
        adParam: FeedAdParam?
    ) {
        activity?:run{
            return
        }
        // A null container also ends the call, because the ad is shown into it.
        layout ?: run {
            return
        }
        // Unlike the other presenters, this one is built with its constructor rather than
        // getInstance.
        mFeedAdSmallPresenter ?: run {
            mFeedAdSmallPresenter = FeedAdSmallPresenter(activity)
        }
        mFeedAdSmallPresenter?.apply {
            // A null adParam falls back to ad type 1, a null ad id and no close button.
            setAdConfig(adParam?.adType ?: 1, adParam?.adId)
            setShowCloseButton(adParam?.showCloseButton ?: false)
            show(layout, activity)
        }
    }

    @JvmStatic
    fun showFeedAdNative(
        activity: Activity?,
        layout: FrameLayout?,
        mNativeFeedBean: NativeFeedBean,
        config: FeedAdConfig? = null
    ) {
        activity?:run{
            return
        }
        // For VIP users the container is hidden and no presenter is touched. A null layout is
        // simply skipped.
        if(AppConstants.isVip()){
            layout?.gone()
            return
        }

        mFeedAdNativeSinglePresenter?: run {
            mFeedAdNativeSinglePresenter = FeedAdNativeSinglePresenter.getInstance(activity)
        }
        // apply returns the same presenter, so this reassignment only sets the config on it.
        config?.let {
            mFeedAdNativeSinglePresenter = mFeedAdNativeSinglePresenter?.apply { setConfig(it) }
        }
        mFeedAdNativeSinglePresenter?.apply {
            bindData(
                mNativeFeedBean.posId,
                mNativeFeedBean.adType,
                mNativeFeedBean.style,
            )
            // layout can still be null here, since only the VIP branch checks it, and it is passed
            // on to show as is.
            show(activity = activity, container = layout)
        }
    }
}
