/*
 * View model for the withdraw popup. loadData publishes the page into pages, selectItem records
 * the chosen tier, and withdraw hands the info bean to the base class's verifyAndWithdraw. Through
 * EventBus, onRewardVideoDone reacts to finished reward videos: a coin reward fetches a red packet
 * into redBean, and a withdraw video counts toward the selected tier's requirement. The base
 * callback turns a code 0 result into reloadEvent.
 */
package com.garrilix.feed.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RequestCodes
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics

/**
 * 提现弹窗：提现页数据、选中的档位、看视频的结果（快速赚钱领红包，提现任务视频计数）
 */
class FeedWithdrawViewModel : WithdrawBaseViewModel() {
    val pages = MutableLiveData<WithdrawPageBean>()
    val taskVideoRequest = MutableLiveData<Int>()
    val itemSelectEvent = MutableLiveData<WithdrawItemBean>()
    val reloadEvent = MutableLiveData<Boolean>()
    val redBean = MutableLiveData<RedPacketBean?>()
    /**
     * Written only through selectItem. Withdraw video counts are added to this item, and a null
     * selection turns that event into a no-op.
     */
    var selectedItem: WithdrawItemBean? = null
        private set

    init {
        // 绑定、验证被取消或提现失败（code 0）后重新拉取提现页
        callback = { code, _ -> if (code == 0) reloadEvent.value = true }
    }

    fun loadData() {
        // No onFail is given, so pages changes only when the request succeeds.
        RequestClientProvider.get(this).requestWithdrawPage(RequestManagerFailKT<WithdrawPageBean>(onSuccess = { pages.value = it }))
    }

    fun reload() = loadData()

    fun selectItem(item: WithdrawItemBean) {
        selectedItem = item
    }

    fun withdraw(info: WithdrawInfoBean) = verifyAndWithdraw(info)

    fun onWaiterClicked() = Analytics.onEvent(AppConstants.application, "withdraw_waiter_click")

    /**
     * 提现到账弹窗之后的插屏广告
     */
    fun showWithdrawInterstitial(activity: Activity, position: Int) =
        InterFullSinglePresenter.getInstance(activity).show(position, null, activity)

    /**
     * MAIN thread mode because the handler sets LiveData values, which must happen on the main
     * thread. Events arrive only while this object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardVideoDone(event: ContinueEvent) {
        when (event.code) {
            RequestCodes.COIN_REWARD -> RequestClientProvider.get(this)
                .requestLotteryRedPacket(RequestManagerFailKT<RedPacketBean>(onSuccess = { redBean.value = it }))
            RequestCodes.WITHDRAW -> selectedItem?.let {
                // Missing counts are read as 0. For example, dayVideo 1 and needVideo 3 give
                // watched 2, which is below 3, so taskVideoRequest gets 2. At dayVideo 2, watched
                // 3 is not below 3, so the item goes to itemSelectEvent. With needVideo null, the
                // first video already emits the item.
                val watched = (it.dayVideo ?: 0) + 1
                // The new count is written into the selected bean itself, so later events keep
                // counting on the same object.
                it.dayVideo = watched
                if (watched < (it.needVideo ?: 0)) taskVideoRequest.value = watched else itemSelectEvent.value = it
            }
        }
    }
}
