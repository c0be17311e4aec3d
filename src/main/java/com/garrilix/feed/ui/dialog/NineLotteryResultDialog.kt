/*
 * Shows a full-screen result popup after a nine-grid lottery draw, with a "继续抽奖" (continue
 * drawing) action, a close view and a bottom ad. The mode field picks the action's leading icon
 * and the code sent to callback. Close reports 0. The action reports 1 for modes 0 and 2 and
 * reports 2 for mode 1. Both paths then dismiss. Taps pass through WovenClickListener subclasses,
 * whose body steps call onCloseClick or onActionClick. The event "ctxtq_lose_view" is logged both
 * in onCreate and in doAfterShow.
 */
package com.garrilix.feed.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.feed.R
import com.garrilix.feed.databinding.DialogNineLotteryResultBinding
import com.garrilix.feed.ui.dialog.WovenClickListener.Companion.proceed
import org.aspectj.lang.JoinPoint
import unnamed.Analytics
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class NineLotteryResultDialog(context: Context, private var callback: (Int) -> Unit) :BaseCenterPopup(context){

    /**
     * Only 0, 1 and 2 are handled. Any other value keeps the action's existing drawable, and an
     * action tap then sends no code but still dismisses.
     */
    private var mode: Int = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_lottery_result

    /**
     * Returns the full screen width, so the popup can span the whole screen.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth(AppConstants.application)

    // Stretches the popup content to the screen height plus 100px
    override fun initPopupContent() {
        super.initPopupContent()
        val root = popupContentView
        val params = root.layoutParams
        // For example, a 2340px screen gives a 2440px content height.
        params.height = ScreenUtils.getScreenHeight(AppConstants.application).plus(100)
        root.layoutParams = params
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Runs each time the popup finishes showing, after the same event was already logged in
        // onCreate.
        Analytics.onEvent(AppConstants.application, "ctxtq_lose_view")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // dialog is checked first, and the !! then assumes its window and attributes exist.
        if (dialog != null) {
            val attributes: WindowManager.LayoutParams = dialog?.window?.attributes!!
            // Sets the dim to 70%. The attributes are written back so the window applies them, and
            // FLAG_DIM_BEHIND makes the dim take effect.
            attributes.dimAmount = .7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        // bind returns null if contentView has no binding. In that case no text, ad or click
        // listeners are set, though the event below is still logged.
        DataBindingUtil.bind<DialogNineLotteryResultBinding>(contentView)?.let { mViewDataBinding ->
            mViewDataBinding.actionTv.text = "继续抽奖"
            // Modes 0 and 2 put the small ad icon before the text, and mode 1 clears every
            // drawable.
            when(mode){
                0 -> {
                    mViewDataBinding.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_samll_ad,0,0,0)

                }
                1 -> {
                    mViewDataBinding.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)


                }
                2 -> {
                    mViewDataBinding.actionTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_samll_ad, 0, 0, 0)

                }
            }

            // The location id is built from the action text set above, giving "九宫格-继续抽奖" (nine
            // grid, continue drawing).
            showBottomAd(
                mViewDataBinding.adContainer,
                BottomADParam(
                    isShowAD = true,
                    location_id = "九宫格-${mViewDataBinding.actionTv.text}",
                    ""
                )
            )

            mViewDataBinding.closeView.setOnClickListener(NineLotteryResultDialogCloseClick(this))
            mViewDataBinding.actionTv.setOnClickListener(NineLotteryResultDialogActionClick(this))
        }

        Analytics.onEvent(AppConstants.application,"ctxtq_lose_view")
    }

    internal fun onCloseClick() {
        callback.invoke(0)
        dismiss()
    }

    /**
     * Maps mode to the callback code: 0 gives 1, 1 gives 2 and 2 gives 1. dismiss follows in every
     * case.
     */
    internal fun onActionClick() {
        when(mode){
            0 -> {
                callback.invoke(1)
            }
            1 -> {
                callback.invoke(2)
            }
            2 -> {
                callback.invoke(1)
            }
        }
        dismiss()
    }
}

/**
 * Keeps the dialog so that the static onClickBody can forward a close tap to onCloseClick, which
 * reports 0.
 */
class NineLotteryResultDialogCloseClick(private val dialog: NineLotteryResultDialog) : WovenClickListener() {
    override fun advised(state: Array<Any>) = NineLotteryResultDialogCloseAroundClosure(state)

    companion object {
        fun onClickAround(listener: NineLotteryResultDialogCloseClick, view: View, joinPoint: JoinPoint) =
            proceed(NineLotteryResultDialogCloseBodyClosure(arrayOf(listener, view, joinPoint)))

        fun onClickBody(listener: NineLotteryResultDialogCloseClick, view: View, joinPoint: JoinPoint) = listener.dialog.onCloseClick()
    }
}

/**
 * Keeps the dialog so that the static onClickBody can forward an action tap to onActionClick,
 * whose reported code depends on mode.
 */
class NineLotteryResultDialogActionClick(private val dialog: NineLotteryResultDialog) : WovenClickListener() {
    override fun advised(state: Array<Any>) = NineLotteryResultDialogActionAroundClosure(state)

    companion object {
        fun onClickAround(listener: NineLotteryResultDialogActionClick, view: View, joinPoint: JoinPoint) =
            proceed(NineLotteryResultDialogActionBodyClosure(arrayOf(listener, view, joinPoint)))

        fun onClickBody(listener: NineLotteryResultDialogActionClick, view: View, joinPoint: JoinPoint) = listener.dialog.onActionClick()
    }
}
