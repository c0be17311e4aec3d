/*
 * Nine-grid lottery view model. loadLottery with action 1 fills dataLiveData with the grid. Action
 * 2 draws, storing lotteryIndex and beanLiveData. refreshLottery then animates the selection
 * around the grid until lotteryDrawnLiveData fires. showRewardAd sends the outcome to
 * drawResultLiveData, either true for a red packet fetched by getRedPacket or the withdraw info.
 * Account binding and phone verification report through their own LiveData. lotteryState blocks
 * overlapping draws, and one main-thread handler drives both the spin and the countdown.
 */
package com.garrilix.feed.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SwitchConfig
import unnamed.TaskReportHelper
import unnamed.WechatCallback
import unnamed.WechatHelper

/**
 * 九宫格抽奖：加载格子、抽奖并转到抽中的格子、抽中后的激励视频、红包、绑定提现账号和手机号认证
 */
class NineLotteryViewModel : WithdrawTwoBaseViewModel(), WechatCallback {
    /** 格子、激励视频次数和剩余次数 */
    val dataLiveData = MutableLiveData<LotteryBean>()

    /** 这次抽中的格子和提现信息 */
    val beanLiveData = MutableLiveData<LotteryBean>()
    val redLiveData = MutableLiveData<RedPacketBean?>()

    /** 红包格是空的：没抽中 */
    val loseLiveData = MutableLiveData<Boolean>()
    /**
     * Posted on every spin tick with the current step number.
     */
    val refreshLiveData = MutableLiveData<Int>()
    /**
     * Posted once when the spin ends, carrying the drawn index.
     */
    val lotteryDrawnLiveData = MutableLiveData<Int>()

    /** 自动抽奖倒计时剩下的秒数 */
    val countDownLiveData = MutableLiveData<Long>()

    /** 看完激励视频：true 去领红包，提现信息去提现 */
    val drawResultLiveData = MutableLiveData<Any>()

    /** 抽奖次数用完 */
    val goldLiveData = MutableLiveData<Boolean>()

    /** 微信绑定：成功是 WechatBean，失败是原因 */
    val wechatLiveData = MutableLiveData<Any>()

    /** 支付宝绑定：成功是 200，失败是原因 */
    val alipayLiveData = MutableLiveData<Any>()
    val phoneVerifyLiveData = MutableLiveData<Boolean>()
    val finishLiveData = MutableLiveData<Boolean>()

    /** 抽中的格子 */
    var lotteryIndex = 0
        private set

    /** 1：正在抽（请求和转格子），不接受新的抽奖 */
    private var lotteryState = 0
    private var goType = 0
    private var wechatTag = ""
    /**
     * Shared by the spin and the countdown. clearTimer empties it completely, so it stops both at
     * once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var countDown: Runnable? = null

    fun setGoType(type: Int) {
        goType = type
    }

    /**
     * Apart from the fail and loss paths in this class, nothing here clears lotteryState, so
     * further draws stay blocked until this is called with 0.
     */
    fun setLotteryState(state: Int) {
        lotteryState = state
    }

    /**
     * action 1 加载格子，2 抽奖；次数用完时不再请求
     */
    fun loadLottery(source: String, action: String, goType: Int) {
        // Only the string "2" counts as a draw. Any other action, including "1", takes the load
        // branch and skips the guards.
        val draw = action == "2"
        if (draw) {
            if (lotteryState == 1) return
            // Remaining draws come from the latest draw result if one exists, otherwise from the
            // loaded grid. If both are null the comparison is false, so the request is still sent.
            if ((beanLiveData.value ?: dataLiveData.value)?.remainNum == 0) {
                goldLiveData.value = true
                return
            }
            // Set before the request, so a second tap while the request is in flight returns
            // early. onFail clears it.
            lotteryState = 1
        }
        RequestClientProvider.get(this).drawLottery(source, action, goType, RequestManagerFailKT<LotteryBean>(onSuccess = {
            if (draw) {
                // A null result or index gives 0, so the spin then stops on the first cell.
                lotteryIndex = it?.index ?: 0
                beanLiveData.value = it
            } else {
                dataLiveData.value = it
            }
        }, onFail = {
            lotteryState = 0
            ToastHelper.showToast(it.errMsg)
            finishLiveData.value = true
        }))
    }

    /**
     * 转格子：先转两圈，再停在抽中的格子上
     */
    fun refreshLottery() {
        // Requires the loaded grid. Without it nothing animates and lotteryDrawnLiveData never
        // fires.
        val list = dataLiveData.value?.dataList ?: return
        // Two full turns plus the offset. For example, 8 cells and lotteryIndex 3 give steps 19.
        // step runs from 0 to 19, that is 20 ticks about 60 ms apart, and on the last tick 19 % 8
        // = 3 selects the drawn cell.
        val steps = list.size * 2 + lotteryIndex
        var step = 0
        handler.post(object : Runnable {
            override fun run() {
                // Exactly one cell is selected per tick, the one at step modulo the grid size. The
                // flag is written on the grid's own item objects.
                list.forEachIndexed { i, data -> data.isSelect = i == step % list.size }
                refreshLiveData.value = step
                // Post-increment compares the old step, so the tick where step equals steps is the
                // last one and emits the result instead of rescheduling.
                if (step++ < steps) handler.postDelayed(this, 60) else lotteryDrawnLiveData.value = lotteryIndex
            }
        })
    }

    /**
     * Returns 0 when there is no draw result or no withdraw info, and showRewardAd treats that as
     * a red packet win.
     */
    fun moneyValue(): Float = beanLiveData.value?.tixian?.money ?: 0F

    /**
     * 抽中后的激励视频，看完接着领红包或提现；onFail 是没看完
     */
    fun showRewardAd(activity: Activity, type: Int, onFail: () -> Unit) {
        // After the video, a non-positive amount posts true and a positive one posts the withdraw
        // info. The !! holds because a positive moneyValue was read from that same non-null
        // tixian.
        TaskReportHelper.showRewardVideo(activity, RewardVideoParam(type), onReward = {
            drawResultLiveData.value = if (moneyValue() <= 0F) true else beanLiveData.value!!.tixian!!
        }, onFail = { onFail() })
    }

    fun getRedPacket() {
        RequestClientProvider.get(this).requestLotteryRedPacket(RequestManagerFailKT<RedPacketBean>(onSuccess = {
            if ((it?.hongbaoMoney?.toFloatOrNull() ?: 0F) > 0F) {
                redLiveData.value = it
            } else {
                lotteryState = 0
                loseLiveData.value = true
            }
        }, onFail = {
            ToastHelper.showToast(it.errMsg)
            finishLiveData.value = true
        }))
    }

    /** 金币弹窗确认：看激励视频领金币 */
    fun onGoldConfirm(activity: Activity, requestCode: Int) {
        // Only plays the video with requestCode. No reward or failure handling is attached here.
        TaskReportHelper.showRewardVideo(activity, RewardVideoParam(requestCode))
    }

    fun bindAlipay() {
        // Success posts the Int 200 and failure posts the message String, so observers tell them
        // apart by type.
        RequestClientProvider.get(this).bindZfb(RequestManagerFailKT<Any>(onSuccess = { alipayLiveData.value = 200 }, onFail = {
            alipayLiveData.value = it.errMsg
        }))
    }

    /** 拉起微信授权绑定提现账号，code 随授权结果带回 */
    fun onPayAccountBind(code: Int) {
        // The tag ties the later BindWXEvent to this request. Events with any other position are
        // ignored.
        wechatTag = code.toString()
        WechatHelper(AppHolder.getInstance().currentActivity(), this).bindWx(wechatTag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent) {
        // The code is exchanged through a new WechatHelper on whichever activity is current at
        // that moment, which may differ from the one that started the bind.
        if (event.position == wechatTag) WechatHelper(AppHolder.getInstance().currentActivity(), this).bindCode(event.code)
    }

    override fun onWxSuccess(bean: WechatBean?) {
        // A null bean is replaced by an empty WechatBean, so success is always a WechatBean and
        // failure always a String.
        wechatLiveData.value = bean ?: WechatBean()
    }

    override fun onWxFail(msg: String?) {
        wechatLiveData.value = msg.orEmpty()
    }

    /** 一键认证的 token 提交成功：手机号认证通过 */
    override fun onSuccess() {
        phoneVerifyLiveData.value = true
    }

    /**
     * 自动抽奖倒计时，每秒报一次剩下的秒数，到 0 为止
     */
    fun startCountDown() {
        // A missing auto_jump_time gives 0, which posts 0 once and stops. For example, 3 posts 3,
        // 2, 1 and 0, one second apart.
        var left = (SwitchConfig.config.auto_jump_time ?: 0).toLong()
        // countDown remembers only the most recently started runnable, so stopCountDown cancels
        // only that one.
        countDown = object : Runnable {
            override fun run() {
                countDownLiveData.value = left
                if (left-- > 0) handler.postDelayed(this, 1000)
            }
        }.also(handler::post)
    }

    fun stopCountDown() {
        // Removes only the countdown. A running spin keeps going.
        countDown?.let(handler::removeCallbacks)
    }

    /** 停下倒计时和转格子 */
    fun clearTimer() {
        // Removes every pending callback on the shared handler, ending both the spin and the
        // countdown without posting a final value.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing here stops queued runnables from posting into LiveData after the view model is
     * discarded.
     */
    override fun onCleared() {
        super.onCleared()
        clearTimer()
    }
}
