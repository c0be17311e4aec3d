/*
 * Shows a full-screen, dimmed popup at the top of the screen that plays a reward-arrival
 * animation, then reports back to the caller. The companion's show closes any earlier popup it is
 * still tracking, builds an XPopup that only the animation end can close, and shows a new
 * instance. onCreate binds the layout, hooks the animation-end listener, fills the balance and
 * reward texts, pads the money area and requests a small feed ad. onShow starts playback 100 ms
 * later at a speed chosen by reward size; when playback ends, finishListener runs and the dialog
 * dismisses itself.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.garrilix.feed.R
import com.garrilix.feed.databinding.ChatGroupDialogRedArrivedBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupPosition
import unnamed.EventHelper
import unnamed.FeedAdParam
import unnamed.Logger
import unnamed.NumberFormatHelper
import unnamed.PrefStore
import unnamed.ScreenUtils
import unnamed.StatusBarHelper
import unnamed.TaskReportHelper

/**
 *@description: 到账界面
 */
@SuppressLint("ViewConstructor")
class ChatGroupRedArrivedDialog private constructor(
    private val activity: Activity,
    private val userMoney: String,//用户当前余额
    private val rewardMoney: String,//奖励金额
    private val topPadding:Int,
    private val finishListener: () -> Unit,
    private val withdrawListener: (() -> Unit)?,
) : PositionPopupView(activity) {

    /**
     * Stays null until onCreate binds popupImplView, so every use goes through safe calls and does
     * nothing before then.
     */
    private var binding: ChatGroupDialogRedArrivedBinding? = null

    companion object {

        /**
         * Larger rewards play faster: a reward of "0.8" gives speed 1.5, "2.5" gives 2.2, and "4"
         * or more gives 3. toFloat throws NumberFormatException if rewardMoney is not a number.
         */
        private fun playAnimationWithSpeed(dialog: ChatGroupRedArrivedDialog) {
            dialog.binding?.animationView?.let { lav ->
                //计算一个播放倍速，检测当前得到红包金额，得到的红包越多，播放越快
                val moneyFloat = dialog.rewardMoney.toFloat()
                val playSpeed = when {
                    moneyFloat <= 1f -> 1.5f   //得到金额不超过1块钱
                    (moneyFloat > 1f && moneyFloat < 4f) -> 2.2f  //得到金额大于1块钱，小于4块钱
                    else -> {
                        3f
                    }
                }
                lav.speed = playSpeed
                // The duration is read only so it can be logged next to the chosen speed.
                val currentAnimationPlayTime: Long = lav.duration
                Logger.debug(
                    "ChatGroupRedArrivedDialog",
                    "current_duration:${currentAnimationPlayTime}   speed:${lav.speed}  get_money:${dialog.rewardMoney}"
                )
                lav.playAnimation()
            }
            // The event is posted even when binding or the animation view is null and nothing
            // played.
            EventHelper.post(EventHelper.redArrivedEvent())
        }

        /**
         * Shared by all instances through the companion; it holds the most recently shown popup so
         * the next show can close it.
         */
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?,
            userMoney: String,
            rewardMoney: String,
            topPadding:Int,
            finishListener: () -> Unit,
            withdrawListener: (() -> Unit)? = null,
        ) {
            // Without an activity nothing is shown and neither listener is ever called.
            if (activity == null) {
                return
            }
            // A repeat call closes the previous popup if it is still visible, so popups replace
            // each other instead of stacking.
            currentPopup?.let {
                if (it.isShow) {
                    it.dismiss()
                }
            }
            val builder = XPopup.Builder(activity)
            // Outside taps and the back key cannot close the dialog, which leaves the
            // animation-end listener as the normal way out.
            builder.dismissOnTouchOutside(false)
            builder.offsetY(0)
            builder.dismissOnBackPressed(false)
            builder.isDestroyOnDismiss(true)
            builder.isTouchThrough(false)
            builder.shadowBgColor(Color.parseColor("#B3000000"))
            builder.popupPosition(PopupPosition.Top)
            // The withdraw callback is always wrapped in a non-null lambda, so WithdrawClick's null
            // check never skips it when the dialog is built here.
            currentPopup = ChatGroupRedArrivedDialog(
                activity,
                userMoney,
                rewardMoney,
                topPadding,
                {
                    finishListener.invoke()
                },
                {
                    withdrawListener?.invoke()
                }
            ).also {
                builder.asCustom(it).show()
            }
        }
    }

    /**
     * 需要将动画完成的回调透传出去，使其可以做其他操作
     */
    private fun addAnimationEndListener() {
        // This is registered in onCreate, before onShow starts playback, so the end of the
        // animation is always caught.
        binding?.animationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                finishListener.invoke()
                dismiss()
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.chat_group_dialog_red_arrived
    }

    override fun onShow() {
        super.onShow()
        // Playback waits 100 ms after the popup is shown. If binding is still null, no delayed
        // start is posted.
        binding?.root?.postDelayed({
            playAnimationWithSpeed(this)
        }, 100)
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        addAnimationEndListener()

        binding?.let {
            it.setDialogModel(WithdrawClick())
            it.setTitle(userMoney)
            it.setSubtitle(rewardMoney)
            // Default top padding is a stored value, or the status-bar height plus 5 dp. For
            // example, with no stored value, a 24 px bar and 15 px for 5 dp, it is 39 px. A
            // positive topPadding argument overrides it.
            val fallbackTop =
                PrefStore.getInt("KEY_CHAT_GROUP_MONEY_REGION_TOP", StatusBarHelper.getStatusBarHeight(activity) + NumberFormatHelper.dp2px(5))
            it.moneyLayout.root.setPadding(
                0,
                if(topPadding<=0) PrefStore.getInt("KEY_CHAT_GROUP_MONEY_REGION_TOP",fallbackTop) else topPadding,
                0,
                0
            )
        }
        // A feed ad goes into the bottom container under the scene named here. Binding may still be
        // null, in which case no ad is shown.
        TaskReportHelper.showFeedAdSmall(activity, binding?.contentFrame, FeedAdParam(adId = "聊天群到账动画弹窗底部"))
    }

    /**
     * An inner class, so it can reach withdrawListener. It is handed to the binding as the dialog
     * model, and the layout's withdraw click calls onWithdrawClick.
     */
    inner class WithdrawClick {
        fun onWithdrawClick() {
            Logger.debug("ChatGroupRedArrivedDialog", "dialog_click_withdraw")
            withdrawListener?.invoke()
        }
    }
}
