/*
 * Shows a centered modal tip when red packets have not all been collected and passes the remaining
 * video and payout counts to its layout. The companion show() does nothing for a null activity and
 * dismisses the previous popup if it is still showing. It then builds a new popup that ignores the
 * back key and outside taps and is capped at screen width minus 40 dp. The layout's continue
 * action reaches ContinueHandler, which dismisses the popup and then runs the caller's callback.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.garrilix.feed.R
import com.garrilix.feed.databinding.ChatGroupDialogMoneyWithdrawTipBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Logger
import unnamed.NumberFormatHelper
import unnamed.ScreenUtils

/**
 * 红包没领完，提示弹窗
 */
@SuppressLint("ViewConstructor")
class ChatGroupMoneyWithdrawTipDialog private constructor(
    activity: Activity,
    private val videosLeft: Int?,
    private val payoutsLeft: Int?,
    private val continueListener: () -> Unit?,
) : CenterPopupView(activity) {

    companion object {
        private var currentPopup: BasePopupView? = null
        /**
         * this here is the companion object, so the tag comes from the companion's own class
         * rather than from the dialog class.
         */
        private val TAG = this::class.simpleName

        fun show(
            activity: Activity?,
            videosLeft: Int? = 0,
            payoutsLeft: Int? = 0,
            continueListener: (() -> Unit)? = null,
        ){
            // With a null activity, show() returns without building anything and leaves
            // currentPopup as it was.
            if(activity == null){
                return
            }
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }
            currentPopup = XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .isTouchThrough(false)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .maxWidth((ScreenUtils.getScreenWidth(activity)
                        .minus(NumberFormatHelper.dp2px(40)))
                )
                .asCustom(
                    ChatGroupMoneyWithdrawTipDialog(
                        activity,
                        videosLeft,
                        payoutsLeft,
                        {
                            // A null continueListener turns into a no-op, so ContinueHandler can
                            // call continueListener without checking it.
                            continueListener?.invoke()
                        }
                    )
                )
                .apply {
                    show()
                }
        }

    }

    override fun getImplLayoutId(): Int = R.layout.chat_group_dialog_money_withdraw_tip

    private var binding: ChatGroupDialogMoneyWithdrawTipBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // The layout calls ContinueHandler on click; videosLeft and payoutsLeft may be null and
            // are passed to the binding as they are.
            setTipDialog(ContinueHandler())
            setTitleCount(videosLeft)
            setRentCount(payoutsLeft)
        }
    }

    inner class ContinueHandler {
        fun onContinueClick() {
            Logger.debug(TAG, "continue_take_red")
            dismiss()
            // dismiss is called before the callback, so the caller's action runs while this popup
            // is already closing.
            continueListener()
        }
    }
}
