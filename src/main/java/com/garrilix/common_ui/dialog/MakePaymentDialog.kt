/*
 * Shows a full-screen payout popup that animates an amount from zero and reports the user's choice
 * through an integer callback. onCreate themes the views via setType, sets title and button text,
 * starts the number flip, wires the buttons and may load a bottom feed ad. The callback receives 2
 * when the popup shows, 0 from the close button and 1 from the open button. The callbackOnShow
 * flag is shared state that stops a later onShow from reporting 2 once a button has been pressed.
 */
package com.garrilix.common_ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.base.BaseFullPopupView
import com.garrilix.common.widget.NumberFlipView
import com.garrilix.common_ui.R
import unnamed.ClickThrottle
import unnamed.SingleClick
import unnamed.StatusBarHelper
import unnamed.SwitchConfig

@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    context: Context,
    private val amount: String,
    private val dialogType: Int = 0,
    private val desc: String = "",
    private val moduleType: String,
    private val showBottomAd: Boolean,
    private val btnType: Int? = 1,
    private val openText: String = "",
    private val hideClose: Boolean? = false,
    private var callback: (Int) -> Unit,
) : BaseFullPopupView(context) {
    private var title: String = "你已获得打款"
    private var titleIcon: Int = R.mipmap.icon_make_payment_title
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_payment
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    /**
     * Replaces the callback given to the constructor and returns this, so it can be chained before
     * showing.
     */
    fun setListener(action: (Int) -> Unit): MakePaymentDialog {
        this.callback = action
        return this
    }

    /**
     * Cleared by both button handlers before they dismiss; while it is true, every onShow call
     * sends 2.
     */
    private var callbackOnShow = true

    /**
     * Only type 1 gets the green palette and its title icon; any other value, including the
     * default 0, gets the blue palette.
     */
    private fun setType(type: Int) {
        if (type == 1) {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder.setSolidColor(
                Color.parseColor("#38C622")
            ).setStrokeColor(Color.parseColor("#128400")).intoBackground()
            findViewById<ShapeTextView>(R.id.openIv).shapeDrawableBuilder.setSolidColor(Color.parseColor("#38C622"))
                .intoBackground()
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#38C622"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_wx_big)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff17aa33_radius_6)
        } else {
            findViewById<ShapeConstraintLayout>(R.id.subContentLay).shapeDrawableBuilder.setSolidColor(
                Color.parseColor("#1576FB")
            ).setStrokeColor(Color.parseColor("#0055A5")).intoBackground()
            findViewById<ShapeTextView>(R.id.openIv).shapeDrawableBuilder.setSolidColor(Color.parseColor("#1576FB"))
                .intoBackground()
            findViewById<TextView>(R.id.layTitleTv).setTextColor(Color.parseColor("#1A8EFB"))
            findViewById<ImageView>(R.id.layTitleIv).setImageResource(R.mipmap.icon_zhifubao)
            findViewById<NumberFlipView>(R.id.layAmountTv).setCharDefaultBackground(R.drawable.bg_ff55adff_radius_6)
        }
    }

    override fun onShow() {
        super.onShow()
        if (callbackOnShow) {
            callback.invoke(2)
        }
    }

    @SuppressLint("CutPasteId")
    override fun onCreate() {
        super.onCreate()
        StatusBarHelper.setTransparent(context as? Activity)
        setType(dialogType)
        val titleView = findViewById<ImageView>(R.id.titleView)
        val layTitleTv = findViewById<TextView>(R.id.layTitleTv)
        val openIv = findViewById<TextView>(R.id.openIv)
        val descTv = findViewById<TextView>(R.id.descTv)
        val closeIv = findViewById<View>(R.id.closeIv)
        val guideAnim = findViewById<LottieAnimationView>(R.id.guide_anim)
        layTitleTv.text = title
        titleView.setImageResource(titleIcon)
        Log.e("devuser", "btnType:$btnType")
        // btnType -1 switches to a review state: no guide animation, openText on the button, a
        // fixed title, and the description shown.
        if (btnType == -1) {
            guideAnim.visibility = View.GONE
            openIv.text = openText
            layTitleTv.text = "请联系客服审核"
        }

        // hideClose is nullable, so only an explicit true hides the close button; null or false
        // leave it visible.
        closeIv.visibility = if (hideClose == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val layAmountTv = findViewById<NumberFlipView>(R.id.layAmountTv)
        // An amount that does not parse becomes 0, so the loop never runs and the flip stays at
        // zero.
        val amountF = amount.toFloatOrNull() ?: 0f
        // The step grows by 1 until the amount divided by the step is under 30. For "10", 10/0.05
        // = 200, so the step becomes 1.05 and 10/1.05 ≈ 9.5 stops the loop; for "1", 1/0.05 = 20
        // keeps 0.05.
        var flipStep = 0.05f
        while (amountF / flipStep >= 30) {
            flipStep += 1
        }

        // Only whole amounts of at least 100 drop decimals: 100 gives "%.0f", while 99 or 100.5
        // give "%.2f".
        val format =
            if (amountF >= 100f && (amountF - amountF.toInt() == 0f)) "%.0f" else "%.2f"
        if (amount.split(".").size >= 2) {
            layAmountTv.setText(0f, amountF, 1000, flipStep, format)
        } else {
            layAmountTv.setText(0f, amountF, 1000, flipStep, format)
        }
        closeIv.setOnClickListener @SingleClick {
            callbackOnShow = false
            callback.invoke(0)
            dismiss()
        }

        openIv.setOnClickListener @SingleClick {
            // The open button also requires ClickThrottle to allow the click; a rejected click
            // neither reports nor dismisses.
            if (ClickThrottle.isAllowed()) {
                callbackOnShow = false
                callback.invoke(1)
                dismiss()
            }
        }

        if (TextUtils.isEmpty(desc)) {
            findViewById<TextView>(R.id.descTv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.descTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.descTv).text = desc
        }
        // This runs after the desc check, so the final visibility depends only on btnType: the
        // description is visible only when btnType is -1.
        descTv.visibility = if (btnType == -1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The ad loads only when the caller asks for it and the remote switch is on.
        if (showBottomAd && SwitchConfig.config.isDialog_bottom_ad_switch) {
            loadBottomAd(rootView)
        }
    }

    /**
     * 弹窗底部广告（msdk 网盟）
     */
    private fun loadBottomAd(view: View) {
        // VIP users get INVISIBLE rather than GONE, so the container keeps its space. Without an
        // Activity context no ad is requested.
        val adContainerFly = view.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        if (AppConstants.isVip()) {
            adContainerFly.visibility = View.INVISIBLE
            return
        }

        if (context is Activity) {
            FeedAdSmallPresenter((context as Activity)).apply {
                setAdConfig(1, moduleType)
                show(adContainerFly, (context as Activity))
            }

        }
    }
}
