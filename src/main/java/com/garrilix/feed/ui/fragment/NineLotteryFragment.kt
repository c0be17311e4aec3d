/*
 * Shows a nine-cell lottery grid as a full-screen dialog and carries each draw on to a reward ad,
 * a red packet or a withdrawal. User actions and countdown ticks call NineLotteryViewModel, whose
 * LiveData results come back through the observers in createObserver. Those observers open XPopup
 * dialogs for the result, the pay type, account binding and withdrawal success, and the dialogs
 * call back into the view model. The companion object holds goType, sourceType, goldMode and the
 * last created instance for every instance, so create must run before the fragment is shown.
 * Closing paths end in dismissWithResult, which posts EventBus events, and usually report a code
 * through CloseListener.onClose.
 */
package com.garrilix.feed.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.LotteryCloseEvent
import com.garrilix.common.event.LotteryDialogEvent
import com.garrilix.common.event.LotteryDismissEvent
import com.garrilix.common.event.LotteryFinishEvent
import com.garrilix.common.event.RequestCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import unnamed.ChatGroupJumpHelper
import com.garrilix.feed.databinding.FragmentNineLotteryBinding
import com.garrilix.feed.ui.adapter.NineLotteryAdapter
import com.garrilix.feed.ui.dialog.NineLotteryGoldDialogFragment
import com.garrilix.feed.ui.dialog.NineLotteryResultDialog
import com.garrilix.feed.ui.dialog.WithdrawRedResultDialog
import com.garrilix.feed.viewmodel.NineLotteryViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.Analytics
import unnamed.AppSwitch
import unnamed.JsonUtil
import unnamed.LotteryRecord
import unnamed.PrefStore
import unnamed.ReportHelper
import unnamed.ScreenUtils
import unnamed.StatusBarHelper
import unnamed.SwitchConfig
import unnamed.ThreadUtils
import unnamed.TimeUtils
import unnamed.setThrottleClick

/**
 * 九宫格抽奖弹窗
 */
class NineLotteryFragment(reportCallback: (Int) -> Unit = {}) :
    BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    // Set to true once a flow may leave this screen (reward ad, red packet, withdrawal); onStart
    // and onStop then dismiss the dialog window. Only the "continue drawing" choice in
    // showLoseDialog sets it back to false.
    private var dismissOnResume = false

    /**绑定微信或支付宝弹窗*/
    private var popupView: BasePopupView? = null

    // Receives onClose codes 0, 1 or 2 and the onDismiss forwarded from onDismiss; set through
    // setCloseListener.
    private var closeListener: CloseListener? = null

    // Holds a timestamp when Alipay binding starts, and the alipayLiveData observer then
    // overwrites it with the elapsed time.
    private var startTime = 0L

    /**
     * 奖励列表adapter
     */
    private var adapter: NineLotteryAdapter? = null

    // Builds a new adapter on every call instead of updating the old one, so later
    // notifyDataSetChanged calls act on the list passed here.
    private fun setupAdapter(data: List<LotteryData>) {
        adapter = NineLotteryAdapter(context, data)
        mDatabind.recyclerView.adapter = adapter
    }

    /**
     * 打开全屏广告
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        // Returns quietly when the fragment is not attached, so the force-unwraps below do not
        // throw.
        if (activity == null) return
        FullScreenPresenter.getInstance(activity!!).show(
            1015,
            null,
            activity!!
        )
    }

    /**
     * 红包结果弹窗
     */
    private fun showRedDialog(money: String) {
        // Both callbacks report onClose(1) and then close the lottery. The first also opens the
        // chat group stored as JSON under "group_info", and the second shows the
        // red-packet-arrived dialog first.
        activity?.let {
            XPopup.Builder(it)
                .asCustom(
                    WithdrawRedResultDialog(
                        it, money,
                        {
                            val groupInfo = JsonUtil.fromJson(
                                PrefStore.getString("group_info", ""),
                                DDHLMainModel.Result.MyList::class.java
                            )
                            // Nothing is opened when the stored JSON is missing or cannot be
                            // parsed into MyList.
                            if (groupInfo != null) {
                                ChatGroupJumpHelper.open(activity, groupInfo.type, groupInfo.name)
                            }
                            if (getCloseListener() != null) {
                                Log.e("lottery_dev", "回调--onClose:")
                                getCloseListener()?.onClose(1)
                            }
                            dismissWithResult(Any())
                        },
                        {
                            if (getCloseListener() != null) {
                                Log.e("lottery_dev", "回调--onClose:")
                                getCloseListener()?.onClose(1)
                            }
                            showRedArrived(money)
                            dismissWithResult(Any())
                        }
                    )).show()
        }
    }

    /**
     * 红包到账
     */
    private fun showRedArrived(money: String) {
        // The balance shown comes from the latest redLiveData value; the dialog's callback closes
        // the lottery as well.
        ChatGroupRedArrivedDialog.show(
            activity,
            mViewModel.redLiveData.value?.userMoney.toString(), money, 0, { dismissWithResult(Any()) }
        )
    }

    /**
     * 没抽中弹窗：继续抽奖就再抽一次，关闭就结束
     */
    private fun showLoseDialog() {
        activity?.let {
            // Code 1 clears dismissOnResume, shows the dialog window again and starts a new draw.
            // Any other code closes the lottery.
            XPopup.Builder(it).asCustom(NineLotteryResultDialog(it) { code ->
                if (code == 1) {
                    dismissOnResume = false
                    dialog?.show()
                    onDrawClick()
                } else {
                    dismissWithResult(Any())
                }
            }).show()
        }
    }

    private fun showPayTypeDialog(money: Double?) {
        activity?.let {
            XPopup.Builder(it)
                .asCustom(
                    WithdrawSelectPayTypeDialog(
                            it,
                            money!!,
                        ) { type ->
                            //获取打款方式 1微信 2-支付宝
                            if (type == 0) {
                                //关闭
                                setViewReady(false)
                            } else {

                                // Because && binds tighter than ||, the check reads (Alipay and
                                // not bound) or (WeChat and not bound). For example, type 2 with
                                // bindZfb false opens the bind dialog. If tixian is null, neither
                                // side is true and the withdrawal goes ahead.
                                payType = type
                                //判断用户是否绑定了微信或支付宝
                                val bindType = mViewModel.beanLiveData.value?.tixian
                                if (payType == 2 && bindType?.bindZfb == false || payType == 1 && bindType?.bindWx == false) {
                                    showPayBindDialog()
                                } else {
                                    withdrawToWechat()
                                }
                            }

                        }
                ).apply { show() }
        }
    }

    // Holds the channel of the current withdrawal. The verification retries in failLiveData and
    // phoneVerifyLiveData read it to choose between withdrawToWechat and startWithdraw, and the
    // success dialog reads it too.
    var payType = 2 //打款方式 1微信 2-支付宝

    /**
     * 提现绑定微信或支付宝弹窗
     */
    fun showPayBindDialog() {
        // Dismisses a bind popup that is already showing, so repeated binding failures replace the
        // popup instead of stacking new ones.
        activity?.let {
            if (popupView?.isShow == true) {
                popupView?.dismiss()
            }

            XPopup.Builder(it)
                .asCustom(
                    PayBindDialog(it, payType, { type ->
                        if (getSourceType() == 1) {
                            Analytics.track(
                                AppConstants.application,
                                "cg-cash-raffle",
                                "lottery-popup-show",
                                "打款失败-立即绑定"
                            )
                        } else {
                            Analytics.track(
                                AppConstants.application,
                                "homepage-cash-raffle",
                                "homepage-cash-raffle-click",
                                "打款失败弹窗-立即绑定"
                            )
                        }
                        // Type 2 starts Alipay binding and records startTime for the duration
                        // report. Any other type goes to onPayAccountBind with
                        // PERMISSION_PHONE_CODE.
                        when (type) {
                            2 -> {
                                //支付宝绑定
                                startTime = TimeUtils.now()
                                mViewModel.bindAlipay()
                            }
                            else -> {
                                mViewModel.onPayAccountBind(RequestCodes.PERMISSION_PHONE_CODE)
                            }
                        }

                    }) {
                        // The close callback closes the whole lottery only for source type 1, or
                        // when no draws remain (remainNum is 0). Otherwise the grid stays open.
                        setViewReady(false)
                        if (getSourceType() == 1 || mViewModel.beanLiveData.value?.remainNum == 0) {
                            dismissWithResult(Any())
                            if (getSourceType() == 1) {
                                Analytics.track(
                                    AppConstants.application,
                                    "cg-cash-raffle",
                                    "lottery-popup-click",
                                    "打款失败-关闭"
                                )
                            } else {
                                Analytics.track(
                                    AppConstants.application,
                                    "homepage-cash-raffle",
                                    "homepage-cash-raffle-click",
                                    "打款失败弹窗-关闭"
                                )
                            }
                        }
                    }.apply { popupView = this }
                ).apply { show() }
            if (sourceType == 1) {
                //打款失败弹窗曝光
                Analytics.track(
                    AppConstants.application,
                    "cg-cash-raffle",
                    "lottery-popup-show",
                    "打款失败弹窗"
                )
            } else {
                Analytics.track(
                    AppConstants.application,
                    "homepage-cash-raffle",
                    "homepage-cash-raffle-show",
                    "打款失败弹窗"
                )
            }

        }

    }

    // Does nothing when the gold switch is off. The generic callback closes the lottery only in
    // gold mode.
    private fun showGoldDialog(goldMode: Boolean) {
        if (!AppSwitch.isGoldEnabled()) return
        val goldDialog = NineLotteryGoldDialogFragment.newInstance()
        goldDialog.setCallback {
            if (goldMode) dismissWithResult(Any())
        }

        // 设置确认或取消的操作
        val listener = object : NineLotteryGoldDialogFragment.GoldDialogListener {
            // Dismisses only the dialog window, not the fragment, before the view model starts the
            // gold confirm flow with PHONE_STATE_CODE.
            override fun onConfirm() {
                dialog?.dismiss()
                mViewModel.onGoldConfirm(requireActivity(), RequestCodes.PHONE_STATE_CODE)
            }

            override fun onCancel() {
                dismissWithResult(Any())
            }

        }
        goldDialog.setListener(listener)
        goldDialog.goldMode = goldMode
        goldDialog.show(requireFragmentManager(), NineLotteryGoldDialogFragment::class.java.simpleName)
    }

    override fun createObserver() {
        mViewModel.dataLiveData.observe(this) {
            // A null or non-numeric jlspNum counts as 0. A positive value picks the start image
            // used when a reward ad will follow the draw.
            val jlspNum = it.jlspNum?.toIntOrNull() ?: 0
            Log.e("lottery_dev", "九宫格数据--jlspNum:$jlspNum")
            mDatabind.startIv.setImageResource(
                if (jlspNum > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad
            )
            // The adapter is rebuilt only when cjData is non-empty, and it is given dataList.
            if (!it?.cjData.isNullOrEmpty()) {
                setupAdapter(it?.dataList!!)
            }
            // For go types 1 and 2, initView hides the start button, so each data load triggers a
            // draw automatically.
            if (goType == 1 || goType == 2) {
                mViewModel.loadLottery(sourceType.toString(), "2", goType!!)
            }
        }
        // Each bean update saves the current lottery record and then asks the view model to
        // refresh the lottery.
        mViewModel.beanLiveData.observe(this) {
            LotteryRecord.save(LotteryRecord.current())
            mViewModel.refreshLottery()
        }
        //显示红包弹窗
        mViewModel.redLiveData.observe(this) {
            // Hides this dialog's window first so the red-packet popup is shown alone.
            dialog?.dismiss()
            showRedDialog(it?.hongbaoMoney.toString())
        }
        //没抽中
        mViewModel.loseLiveData.observe(this) {
            showLoseDialog()
        }
        //刷新列表
        mViewModel.refreshLiveData.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        //抽奖结束
        mViewModel.lotteryDrawnLiveData.observe(this) {
            // Clears the highlight on the cell at lotteryIndex before the next step is chosen.
            val dataList = mViewModel.dataLiveData.value?.dataList
            val index = mViewModel.lotteryIndex
            val data = dataList?.get(index)
            data?.isSelect = false
            adapter?.notifyDataSetChanged()
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    if (isHostInvalid()) return
                    // Posted to the main thread and bails out when the view is gone, because the
                    // reward-ad branch calls requireActivity(), which throws once the fragment is
                    // detached.
                    var jlspNum = mViewModel.dataLiveData.value?.jlspNum?.toIntOrNull() ?: 0
                    // In gold mode the reward-ad branch is always skipped, whatever jlspNum is.
                    if (getGoldMode()) jlspNum = 0
                    Log.e("lottery_dev", "jlspNum:$jlspNum")
                    // The outcome is picked in order. A positive ad count leads to a reward ad.
                    // Otherwise a moneyValue of zero or less leads to a red packet. Any other case
                    // reports onClose(1) and starts the withdrawal.
                    if (jlspNum > 0) {
                        if (getSourceType() == 1) {
                            // Marks that a reward ad was started, which changes how the close
                            // button handles the close counter.
                            adLoaded = true
                        }
                        mViewModel.setLotteryState(0)
                        dismissOnResume = true
                        // Lottery index 2 passes 2 and any other index passes 1. The failure
                        // callback closes the lottery for source type 1, or when no draws remain.
                        mViewModel.showRewardAd(
                            requireActivity(),
                            if (mViewModel.lotteryIndex == 2) 2 else 1
                        ) {
                            Log.e("lottery_dev", "fail--ad-:")
                            if (getSourceType() == 1 || mViewModel.beanLiveData.value?.remainNum == 0) {
                                dismissWithResult(Any())
                            }
                        }
                        // Resets the close counter that the close button uses to pace full-screen
                        // ads.
                        PrefStore.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)
                    } else if (mViewModel.moneyValue() <= 0F) {
                        mViewModel.getRedPacket()
                    } else {
                        if (getCloseListener() != null) {
                            getCloseListener()?.onClose(1)
                        }
                        startWithdraw()
                    }
                }
            })
        }
        //倒计时
        mViewModel.countDownLiveData.observe(this) {
            // The countdown value is shown as seconds, and the label hides once it reaches 0 or
            // below.
            val countDownTv = mDatabind.countDownTv
            countDownTv.text = "$it S后自动抽奖"
            countDownTv.visibility = if (it <= 0L) View.GONE else View.VISIBLE
            // When the countdown runs out, the same draw runs as when the start button is tapped.
            if (it <= 0L) onDrawClick()
        }
        mViewModel.drawResultLiveData.observe(this) {
            // A Boolean result leads to a red packet. Any other value reports onClose(1) and goes
            // to the withdrawal.
            if (it is Boolean) {
                dismissOnResume = true
                mViewModel.getRedPacket()
            } else {
                if (closeListener != null) {
                    closeListener?.onClose(1)
                }
                startWithdraw()
            }
        }
        //黄金弹窗
        mViewModel.goldLiveData.observe(this) {
            dialog?.dismiss()
            showGoldDialog(true)
        }
        //微信绑定回调
        mViewModel.wechatLiveData.observe(this) {
            // On success, bindWx is set on the cached bean so the next bind check passes without
            // asking again. On failure, the bind dialog is reopened.
            if (it is WechatBean) {
                mViewModel.beanLiveData.value?.tixian?.bindWx = true
                ToastHelper.showToast("微信绑定成功")
                withdrawToWechat()
            } else {
                showPayBindDialog()
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        }
        //支付宝绑定回调
        mViewModel.alipayLiveData.observe(this) {
            if (it == 200) {
                // Turns the stored start timestamp into the elapsed time. For example, a start of
                // 1000 and a result at 3500 report 2500, and a result of zero or less is reported
                // as "1".
                startTime = TimeUtils.now() - startTime
                ReportHelper.report(
                    "Alipay-cashout",
                    "1",
                    if (startTime <= 0L) "1" else startTime.toString()
                )
                // Marks Alipay as bound in the cached bean, so startWithdraw takes the Alipay
                // withdrawal branch instead of asking to bind again.
                mViewModel.beanLiveData.value?.tixian?.bindZfb = true
                ToastHelper.showToast("支付宝绑定成功")
                startWithdraw()
            } else {
                ReportHelper.report("Alipay-cashout", "0")
                showPayBindDialog()
                ToastHelper.showToast("支付宝绑定失败")
            }
        }
        //提现回调
        mViewModel.failLiveData.observe(this) {
            // The channel carries three kinds of value, and any other kind is ignored.
            // WithdrawResult opens the success dialog. YiDunVerifyBean retries the withdrawal
            // after captcha. RequestFailModel shows the error toast.
            if (it is WithdrawResult) {
                showWithdrawSuccessDialog(mViewModel.moneyValue().toDouble())
            } else if (it is YiDunVerifyBean) {
                // Clearing the flag makes withdrawWithCaptchaIfNeeded return false on the retry,
                // so the withdrawal goes ahead instead of asking for the captcha again.
                mViewModel.beanLiveData.value?.tixian?.isVerifyCaptcha = false
                if (payType == 1) withdrawToWechat() else startWithdraw()
            } else if (it is RequestFailModel) {
                ToastHelper.showToast(it.errMsg)
                if (sourceType == 1 || mViewModel.beanLiveData.value?.remainNum == 0) {
                    dismissWithResult(Any())
                }
            }
        }

        //授权回调
        mViewModel.permissionLiveData.observe(this) {
            // Expects either exactly two items (phone, id), as onRequestPermissionsResult posts
            // them, or an empty list. An empty list falls back to openMessageAuth.
            if (it.isNotEmpty()) {
                mViewModel.submitToken(it[0], it[1])
            } else {
                mViewModel.openMessageAuth(requireActivity())
            }
        }
        //手机号验证回调
        mViewModel.phoneVerifyLiveData.observe(this) {
            // Clears the phone-verify flag so the retry below skips verification and submits the
            // withdrawal.
            mViewModel.beanLiveData.value?.tixian?.isVerifyPhone = false
            if (payType == 1) withdrawToWechat() else startWithdraw()
        }
        // Lets the view model close the lottery through the same path as the UI, including the
        // EventBus posts.
        mViewModel.dismissListener = object : WithdrawTwoBaseViewModel.DismissListener {
            override fun onDismiss() {
                Log.e("lottery_dev", "消失了...")
                dismissWithResult(Any())
            }
        }
        // Closes the lottery and then announces that the whole lottery is finished.
        mViewModel.finishLiveData.observe(this) {
            dismissWithResult(Any())
            EventBus.getDefault().post(LotteryFinishEvent())
        }
    }

    /**
     * 抽奖按钮点击事件
     */
    private fun onDrawClick() {
        // Disables the start button and stops the auto-draw countdown before the draw request, so
        // the countdown cannot fire a second draw.
        mDatabind.startIv.isEnabled = false
        mDatabind.countDownTv.gone()
        mViewModel.stopCountDown()

        // Requires goType to be set by create, because it is force-unwrapped. The draw request
        // passes sourceType and "2", while the first load in initView passes "0" and "1".
        mViewModel.loadLottery(sourceType.toString(), "2", goType!!)

        if (sourceType == 1) {
            // 抽提现弹窗-抽奖（点击）
            Analytics.track(
                AppConstants.application,
                "cg-cash-raffle",
                "lottery-popup-click",
                "抽提现弹窗-抽奖"
            )
            //抽奖次数打点
            val key = "KEY_CLICK_WIN_ANSWER_DRAW_LOTTERY_COUNT"
            // The stored draw count is incremented and then grouped for analytics. For example, a
            // stored 4 becomes 5 and is tracked as "抽5次及以上". Counts 1 to 4 get their own labels.
            var count = PrefStore.getInt(key, 0)
            ++count
            val drawCountLabel = when (count) {
                1 -> "抽1次"
                2 -> "抽2次"
                3 -> "抽3次"
                4 -> "抽4次"
                else -> "抽5次及以上"
            }
            Analytics.track(
                AppConstants.application,
                "cg-cash-raffle",
                "count-lottery-popup-click",
                drawCountLabel
            )
            PrefStore.putInt(key, count)
        } else {
            //抽提现特权弹窗-抽奖（点击）
            Analytics.track(
                AppConstants.application,
                "homepage-cash-raffle",
                "homepage-cash-raffle-click",
                "抽提现特权弹窗-抽奖"
            )
        }
        Analytics.onEvent(AppConstants.application, "Cash-raffle-click") //抽提现弹窗-抽奖（点击）

    }

    /**
     * 微信提现，需要验证时先走验证
     */
    private fun withdrawToWechat() {
        // Sets dismissOnResume before the withdrawal, because the captcha or permission screen can
        // stop this fragment.
        dismissOnResume = true
        // When verification has just started, the withdrawal is left to the verification
        // callbacks, which call this method again.
        if (!withdrawWithCaptchaIfNeeded()) {
            payType = 1
            val tixian = mViewModel.beanLiveData.value?.tixian
            mViewModel.startWithdraw(
                tixian?.money.toString(),
                tixian?.withdrawId.toString(),
                tixian?.type.toString(),
                "2",
                payType.toString()
            )
        }
    }

    /**
     * 提现按钮点击
     */
    private fun startWithdraw() {
        // Both dismissOnResume and the window dismissal happen before any branch, so the grid is
        // hidden even when a bind or pay-type popup follows.
        dismissOnResume = true
        dialog?.dismiss()
        //判断提现是否绑定了微信或支付宝账号
        val tixian = mViewModel.beanLiveData.value?.tixian
        //判断提现金额
        val money = tixian?.money ?: 0F
        // Amounts below 0.3 go through Alipay only. For example, 0.2 with bindZfb false asks to
        // bind Alipay, and 0.2 with Alipay bound withdraws through it. For 0.3 or more, a bound
        // Alipay withdraws directly, and otherwise the user picks a pay type.
        if (money < 0.3) {
            // A null tixian makes bindZfb null, not false, so the small-amount branch goes on to
            // withdraw instead of asking to bind.
            if (tixian?.bindZfb == false) {

                //弹窗绑定支付宝
                payType = 2
                showPayBindDialog()
                return
            } else {
                if (!withdrawWithCaptchaIfNeeded()) {
                    payType = 2
                    //提现
                    mViewModel.startWithdraw(
                        tixian?.money.toString(),
                        tixian?.withdrawId.toString(),
                        tixian?.type.toString(),
                        "2", payType.toString()
                    )
                }
            }
        } else {
            if (tixian?.bindZfb == true) {
                if (!withdrawWithCaptchaIfNeeded()) {
                    payType = 2
                    //提现
                    mViewModel.startWithdraw(
                        tixian.money.toString(),
                        tixian.withdrawId.toString(),
                        tixian.type.toString(),
                        "2", payType.toString()
                    )
                }

                return
            } else {
                //显示提现打款方式弹窗
                showPayTypeDialog(mViewModel.moneyValue().toDouble())
            }
        }
    }

    /**
     * 需要时先进行图片验证码或手机号验证
     */
    private fun withdrawWithCaptchaIfNeeded(): Boolean {
        // Returns true when a verification was started, and the caller must then wait for its
        // callback. The captcha check comes before the phone check, so at most one is started per
        // call.
        val tixian = mViewModel.beanLiveData.value?.tixian
        if (tixian?.isVerifyCaptcha == true) {
            mViewModel.startCaptcha(requireActivity(), tixian.captchaId, tixian.verifyMode)
            return true
        }
        // The phone-number permission is READ_PHONE_NUMBERS on Android 11 (R) and above, and
        // READ_PHONE_STATE below it.
        if (tixian?.isVerifyPhone == true) {
            // Asked through this fragment so the answer reaches onRequestPermissionsResult.
            requestPermissions(
                arrayOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE),
                RequestCodes.PHONE_STATE_CODE
            )
            return true
        }
        return false
    }

    /*
    * 显示提现到账弹窗
    * */
    private fun showWithdrawSuccessDialog(money: Double?) {
        // Code 0 closes the lottery and tracks the close only for source type 1. Code 1 reports
        // onClose(2), may show an interstitial, and then closes the lottery.
        activity?.let {
            XPopup.Builder(it).apply { shadowBgColor(Color.parseColor("#cc000000")) }
                .asCustom(
                    MakePaymentDialog(
                        it, money.toString(),
                        if (payType == 2) 0 else 1, "", "提现成功弹窗底部", true,
                        callback = { code ->
                            if (code == 0) {
                                if (getSourceType() == 1 || mViewModel.beanLiveData.value?.remainNum == 0) {
                                    if (getSourceType() == 1) {
                                        Analytics.track(
                                            AppConstants.application, "cg-cash-raffle", "lottery-popup-click",
                                            "抽提现弹窗-关闭"
                                        )
                                    }
                                }
                                dismissWithResult(Any())
                            } else if (code == 1) {
                                Log.e(
                                    "lottery_dev",
                                    "提现成功弹窗-回调：${getCloseListener()}"
                                )
                                if (getCloseListener() != null) {
                                    getCloseListener()?.onClose(2)
                                }

                                // The interstitial after a successful withdrawal is shown only
                                // when the cpad_switch_gbdz switch equals 1.
                                if (SwitchConfig.config.cpad_switch_gbdz == 1) {
                                    InterFullSinglePresenter.getInstance(requireActivity()).show(1011, null, requireActivity())
                                }
                                dismissWithResult(Any())
                            }
                        }
                    )).show()
            if (sourceType == 1) {
                //提现成功弹窗-曝光
                Analytics.track(
                    AppConstants.application,
                    "cg-cash-raffle",
                    "lottery-popup-show",
                    "提现到账弹窗"
                )
            } else {
                Analytics.track(
                    AppConstants.application,
                    "homepage-cash-raffle",
                    "homepage-cash-raffle-show",
                    "到账弹窗"
                )
            }
        }
    }

    // Reset in initView and set only for source type 1 when a reward ad starts. The close button
    // reads it.
    private var adLoaded = false
    override fun initView(savedInstanceState: Bundle?) {
        // Posts the "dialog active" event (false); dismissWithResult posts the matching true.
        EventBus.getDefault().post(LotteryDialogEvent(false))
        // Requires create to have set goType, because it is force-unwrapped here and in later
        // calls.
        mViewModel.setGoType(goType!!)
        Log.e("lottery_dev", "initView-go-type:$goType")
        if (dialog != null) {
            StatusBarHelper.setHide(dialog?.window) //全面屏隐藏状态栏
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = dialog?.window?.attributes
            // With dimAmount 0, FLAG_DIM_BEHIND darkens nothing; the dark backdrop comes from the
            // black_80 background on rootView.
            wlp!!.dimAmount = 0F
            // The window and the root view are both sized to the screen height plus 200, so the
            // content reaches past the bottom edge.
            wlp.height = ScreenUtils.getScreenHeight(activity) + 200
            dialog?.window?.attributes = wlp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        adLoaded = false
        val rlp = mDatabind.rootView.layoutParams
        rlp.width = ScreenUtils.getScreenWidth(activity)
        rlp.height = ScreenUtils.getScreenHeight(activity) + 200
        mDatabind.rootView.layoutParams = rlp
        mDatabind.rootView.setBackgroundColor(context?.resources?.getColor(R.color.black_80)!!)
        mViewModel.initWithActivity(requireActivity())
        // The first load of grid data; its result arrives in dataLiveData.
        mViewModel.loadLottery("0", "1", goType!!)
        activity?.let {
            StatusBarHelper.setStatusBarLightMode(it)
            StatusBarHelper.setTransparent(activity)
        }
        // Go types 1 and 2 hide the countdown, start button and close text, and draw automatically
        // once data loads. Other go types start the countdown only when auto_jump_time is
        // positive. For example, 5 becomes 5000, while a missing config or 0 hides the countdown.
        if (goType!! != 1) {
            if (goType!! != 2) {
                val config = SwitchConfig.config
                val time = (config?.auto_jump_time ?: 0) * 1000L
                mDatabind.countDownTv.visibility = if (time <= 0L) View.GONE else View.VISIBLE
                if (time > 0L) {
                    mViewModel.startCountDown()
                }
            } else {
                mDatabind.countDownTv.visibility = View.GONE
                mDatabind.startIv.visibility = View.GONE
                mDatabind.closeTv.visibility = View.GONE
            }
        } else {
            mDatabind.countDownTv.visibility = View.GONE
            mDatabind.startIv.visibility = View.GONE
            mDatabind.closeTv.visibility = View.GONE

        }

        // Repeated taps within 700 on the throttle are ignored, so one tap starts at most one
        // draw.
        mDatabind.startIv.setThrottleClick(700) {
            onDrawClick()
        }
        mDatabind.closeIv.setThrottleClick {
            // For source type 1, a close before any reward ad posts LotteryCloseEvent. After an
            // ad, the close counter is reset instead, so the count below starts again from 1.
            if (getSourceType() == 1) {
                if (!adLoaded) EventBus.getDefault().post(LotteryCloseEvent(true))
                else PrefStore.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)
            }
            if (getCloseListener() != null) {
                getCloseListener()?.onClose(0)
            }
            // The timer is cleared and the lottery closed before the ad pacing and analytics,
            // which do not depend on the view.
            mViewModel.clearTimer()
            dismissWithResult(Any())

            if (getSourceType() == 1) {
                val key = "KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT"
                // Every fourth close shows a full-screen ad and starts the count again.
                val count = PrefStore.getInt(key, 0) + 1
                // For example, a stored count of 3 becomes 4, which resets the counter to 0 and
                // shows the full-screen ad, while a stored 2 is saved as 3.
                if (count == 4) {
                    PrefStore.putInt(key, 0)
                    showFullScreenAd()
                } else {
                    PrefStore.putInt(key, count)
                }
                //抽提现弹窗-关闭（点击）
                Analytics.track(
                    AppConstants.application,
                    "cg-cash-raffle",
                    "lottery-popup-click",
                    "抽提现弹窗-关闭"
                )
            } else {
                //关闭抽提现特权弹窗
                Analytics.track(
                    AppConstants.application,
                    "homepage-cash-raffle",
                    "homepage-cash-raffle-click",
                    "抽提现特权弹窗-关闭"
                )
            }
        }
        Analytics.onEvent(
            AppConstants.application,
            "ctxtqtc_view"
        )

    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the fragment is destroyed, in addition to the clearTimer call
        // in onDestroyView.
        mViewModel.stopCountDown()
    }

    override fun onDestroyView() {
        Log.e("lottery_dev", "onDestroyView---")
        // Marks the view as not ready, clears the view model timer and releases ReportHelper
        // before the base class tears down the view.
        setViewReady(false)
        mViewModel.clearTimer()
        ReportHelper.release()
        Analytics.onEvent(
            AppConstants.application,
            "ctxtqtc_view"
        )

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("lottery_dev", "onDetach---")
    }

    // Forwards every dialog dismissal to the listener, whichever path caused it.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (closeListener != null) {
            closeListener?.onDismiss()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            RequestCodes.PHONE_STATE_CODE -> {
                Log.e("lottery_dev", "授权成功-1009")
                // Posts a two-item list only when both phone and id are non-empty, and otherwise
                // an empty list. The observer relies on these two shapes.
                YiDunAuthUtil.getInstance().verifyPhone { phone, id ->
                    val data: MutableList<String> = mutableListOf()
                    if (phone.isNotEmpty() && id.isNotEmpty()) {
                        data.add(phone)
                        data.add(id)
                        mViewModel.permissionLiveData.value = data
                    } else {
                        mViewModel.permissionLiveData.value = data
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Once a flow has left the screen, the dialog is dismissed when the fragment is started
        // again and also when it is stopped.
        if (dismissOnResume) {
            dialog?.dismiss()
        }
        Log.e("lottery_dev", "dialog-fragment-onStart-isShowing:${isViewReady()}")
    }

    override fun onStop() {
        super.onStop()
        if (dismissOnResume) dialog?.dismiss()
        Log.e("lottery_dev", "onStop")
    }

    fun getCloseListener(): CloseListener? {
        return closeListener
    }

    // Returns this so the listener can be set in a chain right after create.
    fun setCloseListener(closeListener: CloseListener): NineLotteryFragment {
        this.closeListener = closeListener
        Log.e("lottery_dev", "当前的listener:" + this.closeListener)
        return this
    }

    fun show(manager: FragmentManager?) {
        Log.e("lottery_dev", "manager:" + manager)
        // A null manager makes the call do nothing.
        if (null == manager) {
            return
        }
        // Shows the companion's instance, the one the last create returned, under the fixed tag,
        // and then also shows this fragment's dialog window if it exists.
        instance?.show(manager, TAG)
        dialog?.show()

        Log.e("lottery_dev", "show----")
    }

    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        // After the base dismissal, posts the "dialog closed" event that pairs with initView's
        // false event, followed by LotteryDismissEvent.
        EventBus.getDefault().post(LotteryDialogEvent(true))
        EventBus.getDefault().post(LotteryDismissEvent())
    }

    override fun isDismissHandled(): Boolean {
        return true
    }

    /**
     * 关闭监听
     */
    interface CloseListener {
        /**
         * Has an empty default body, so implementers only need to supply onClose.
         */
        fun onDismiss() {}

        /**
         * @param type 0 点击关闭按钮，1 红包或提现流程中关闭，2 提现成功弹窗中关闭
         */
        fun onClose(type: Int)
    }

    // The fields below are static, so they are shared by every instance, and each create call
    // overwrites all of them.
    companion object {
        private val TAG = "NineLotteryFragment"

        /**
         * Set by create and read by show.
         */
        private var instance: NineLotteryFragment? = null

        /**
         * When true, the reward-ad branch after a draw is skipped.
         */
        private var goldMode = false

        /**
         * 数据来源
         */
        private var sourceType: Int? = 0

        /**
         * Go types 1 and 2 auto-draw with the start and close controls hidden. Any other value
         * uses the start button and the optional countdown.
         */
        private var goType: Int? = 0

        fun getGoTypeValue(): Int? {
            return goType
        }

        fun getSourceType(): Int? {
            return sourceType
        }

        fun create(
            source: Int? = 0,
            goTypeValue: Int? = 0,
            gold: Boolean = false
        ): NineLotteryFragment {
            // Has the same effect as assigning source directly, since sourceType always ends up
            // equal to source.
            if (getSourceType() != source) sourceType = source
            goType = goTypeValue
            goldMode = gold
            Log.e("lottery_dev", "新建的go_type：${getGoTypeValue()}")
            // A new fragment is created on every call, and the previous instance is dropped from
            // the companion.
            instance = NineLotteryFragment()
            return instance!!
        }

        fun getGoldMode(): Boolean {
            return goldMode
        }
    }
}
