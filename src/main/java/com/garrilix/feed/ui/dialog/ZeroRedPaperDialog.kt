/*
 * Shows a centered popup with a confirm image, a close image and a small feed ad. Confirm runs the
 * caller's callback and then dismisses, while close only dismisses.
 */
package com.garrilix.feed.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.feed.R
import com.lxj.xpopup.core.CenterPopupView

import unnamed.VoidCallback

class ZeroRedPaperDialog(
    context: Context,
    private val showAdPlan: Boolean?,
    private val confirmCallback: VoidCallback<Unit>
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_zero_red_paper

    override fun onCreate() {
        super.onCreate()

        findViewById<AppCompatImageView>(R.id.ivConfirm).apply {
            setImageResource(
                when (showAdPlan) {
                    // Only an explicit true picks the ad-plan image, so false and null both get
                    // the zero red button.
                    true -> R.drawable.ic_ad_plan_button
                    else -> R.drawable.ic_zero_red_button
                }
            )
            setOnClickListener(::onConfirmClick)
        }
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(::onCloseClick)
        // loadAd casts context to Activity, so this popup must be built with an Activity context
        // or it throws.
        loadAd(findViewById(R.id.flAd))
    }

    // Shows an ad inside the given container, tagged with this popup's name.
    private fun loadAd(flAd: FrameLayout) {
        (context as Activity).let {
            FeedAdSmallPresenter(it).apply {
                setAdConfig(1, "红包余额0元弹窗")
                show(flAd, it)
            }
        }
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before the popup is dismissed.
        confirmCallback.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
