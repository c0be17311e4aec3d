/*
 * Turns the rewarded-video listener's callbacks into a result for one RewardAdRequest. Reward
 * verification sets a flag, and the close callback reads that flag to decide the outcome. The
 * outcome is a failure, a success for the request's listener, or, when no listener is set, a
 * ContinueEvent carrying the request's pid.
 */
package unnamed

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.ContinueEvent
import org.greenrobot.eventbus.EventBus

/**
 * 激励视频回调：奖励核实过的广告关闭时算成功，交给请求的监听；没有监听就发 ContinueEvent(pid)。
 */
class RewardAdCallback(val request: RewardAdRequest) : GMRewardedAdListener {
    /**
     * Stays false unless onRewardVerify ran and the reward was verified, so a close without
     * verification counts as a failure.
     */
    private var rewarded = false

    override fun onRewardVerify(rewardItem: RewardItem) {
        rewarded = rewardItem.rewardVerify()
        if (rewarded) AppConstants.setRewardState(1)
    }

    override fun onRewardedAdClosed() {
        val listener = request.adListener
        // The order of the branches matters. An unverified close reports failure, and when there
        // is no listener it posts nothing. Only a verified close reaches the success callback or
        // the event.
        when {
            !rewarded -> listener?.onFailure("未看完广告，没有奖励")
            listener != null -> listener.onSuccess(GoldBean(), "奖励已到账")
            else -> EventBus.getDefault().post(ContinueEvent(request.pid))
        }
    }

    override fun onRewardedAdShowFail(adError: AdError) {
        request.adListener?.onFailure(adError.message)
    }
}
