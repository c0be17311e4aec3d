/*
 * Shows a full-screen, dimmed popup after a withdrawal succeeds, with the amount, a channel icon,
 * a task notice and a detail line. The constructor copies its arguments into private fields, and
 * onCreate reads those fields when it binds the layout. getMaxWidth allows the popup to span the
 * screen width, initPopupContent stretches the content past the screen height, and onCreate dims
 * the window behind it. Both buttons dismiss the popup and then report 0 for close or 1 for
 * confirm.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

//提现成功
@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog : CenterPopupView {

    /**
     * The body runs after the field initializers below, so these assignments replace their
     * defaults before onCreate reads them.
     */
    constructor(
        activity: Activity, amount: Float, payType: Int, taskInfo: String?, detailText: String?,
        callback: (Int) -> Unit
    ) : super(activity) {
        this.amount = amount
        this.payType = payType
        this.taskInfo = taskInfo
        this.detailText = detailText
        this.callback = callback
    }

    /**
     * This has no default value and is set only by the constructor.
     */
    private lateinit var callback: (Int) -> Unit

    private var detailText: String? = null
    private var taskInfo: String? = null
    private var payType: Int = 0
    private var amount: Float=0f;

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConstants.application)
    }

    override fun initPopupContent() {
        super.initPopupContent()
        var contentParams: ViewGroup.LayoutParams = getPopupContentView().layoutParams
        // The content is made taller than the screen: a screen height of 2000 gives a content
        // height of 2100.
        contentParams.height = ScreenUtils.getScreenHeight(AppConstants.application) + 100
        getPopupContentView().layoutParams = contentParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Sets a 70% dim behind the popup; the attributes are assigned back to the window so that
        // the change takes effect.
        if (dialog != null) {
            val layoutParams = dialog?.window?.attributes
            layoutParams!!.dimAmount = 0.7f
            dialog?.window?.attributes = layoutParams
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)

        binding?.let {
            Log.e("zhangsan","moneyTv:"+it.amountText)
            // The Float is shown with a leading plus, so an amount of 0.3f displays as +0.3.
            it.amountText.text = "+" + amount
            // A payType of 2 shows the alipay icon on the start side, and any other value shows
            // the wechat icon.
            it.payIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2)
                R.mipmap.icon_success_zfb
            else
                R.mipmap.icon_success_wx,0,0,0)
            // fromHtml turns the br tag into a line break, which puts taskInfo under the fixed
            // heading; a null taskInfo is inserted as the text null.
            it.taskInfoText.text = Html.fromHtml("收到一个新的提现任务<br>$taskInfo")
            it.detailText.text = detailText
            it.closeButton.setOnClickListener {
                onCloseClick(it)
            }
            it.confirmButton.setOnClickListener {
                onConfirmClick(it)
            }
        }

    }

    private fun onCloseClick(view: View) {
        dismiss()
        callback.invoke(0)
    }

    /**
     * Dismisses first and then reports 1, so the caller can tell confirm apart from close, which
     * reports 0.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        callback.invoke(1)
    }


}
