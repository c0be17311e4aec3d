/*
 * Shows a centered popup about progress toward a withdrawal. It prints how many group red packets
 * are still needed, sets a progress bar to the completed percentage and loads a small feed ad into
 * flAd. The confirm image is the ad-plan button only when adEnabled is true; null counts as false.
 * Each button gets a WovenClickListener subclass. Its companion's around step wraps the arguments
 * in a body closure for proceed, and its body step calls back into the dialog.
 */
package com.garrilix.feed.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.feed.R
import com.garrilix.feed.ui.dialog.WovenClickListener.Companion.proceed
import com.lxj.xpopup.core.CenterPopupView
import org.aspectj.lang.JoinPoint

class ADPlanRedPaperDialog(
    context: Context,
    private val currentCount:Int,
    private val totalCount:Int,
    private val adEnabled:Boolean?,
    private val confirmCallback: () -> Unit
): CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_ad_plan_red_paper

    override fun onCreate() {
        super.onCreate()

        findViewById<AppCompatImageView>(R.id.ivConfirm).apply {
            setImageResource(if(adEnabled == true) R.drawable.ic_ad_plan_button else R.drawable.ic_zero_red_button)
            setOnClickListener(ADPlanRedPaperDialogConfirmClick(this@ADPlanRedPaperDialog))
        }
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(ADPlanRedPaperDialogCloseClick(this))

        findViewById<TextView>(R.id.tvContent).text = "再领${totalCount - currentCount}个群红包后可提现"
        // Multiplying before dividing keeps integer precision: 3 of 8 gives 300 / 8 = 37, while 3
        // / 8 * 100 would give 0.
        val current:Int = 100 * currentCount / totalCount
        findViewById<ProgressBar>(R.id.progressBar).progress = current

        showAd(findViewById<FrameLayout>(R.id.flAd))


    }
    private fun showAd(layout: FrameLayout) {
        // The cast requires the popup to be built with an Activity context, because the ad
        // presenter needs an Activity. Any other context throws ClassCastException here.
        val activity = context as Activity
        val adPresenter = FeedAdSmallPresenter(activity)
        adPresenter.setAdConfig(1,"提现任务未满足弹窗")
        adPresenter.show(layout,activity)
    }

    /**
     * The callback runs before dismiss, so the caller acts while the popup is still attached.
     */
    internal fun onConfirmClick() {
        confirmCallback.invoke()
        dismiss()
    }
}

/**
 * Keeps the dialog so that the static onClickBody can reach it through the listener argument and
 * forward the confirm tap.
 */
class ADPlanRedPaperDialogConfirmClick(private val dialog: ADPlanRedPaperDialog) : WovenClickListener() {
    override fun advised(state: Array<Any>) = ADPlanRedPaperDialogConfirmAroundClosure(state)

    companion object {
        fun onClickAround(listener: ADPlanRedPaperDialogConfirmClick, view: View, joinPoint: JoinPoint) =
            proceed(ADPlanRedPaperDialogConfirmBodyClosure(arrayOf(listener, view, joinPoint)))

        fun onClickBody(listener: ADPlanRedPaperDialogConfirmClick, view: View, joinPoint: JoinPoint) = listener.dialog.onConfirmClick()
    }
}

/**
 * Same routing as the confirm listener, except that the body only dismisses the dialog and no
 * callback runs.
 */
class ADPlanRedPaperDialogCloseClick(private val dialog: ADPlanRedPaperDialog) : WovenClickListener() {
    override fun advised(state: Array<Any>) = ADPlanRedPaperDialogCloseAroundClosure(state)

    companion object {
        fun onClickAround(listener: ADPlanRedPaperDialogCloseClick, view: View, joinPoint: JoinPoint) =
            proceed(ADPlanRedPaperDialogCloseBodyClosure(arrayOf(listener, view, joinPoint)))

        fun onClickBody(listener: ADPlanRedPaperDialogCloseClick, view: View, joinPoint: JoinPoint) = listener.dialog.dismiss()
    }
}
