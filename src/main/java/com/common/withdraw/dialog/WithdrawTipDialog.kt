/*
 * Shows a full-screen, dimmed notice that a withdrawal cannot proceed. Its title and message are
 * chosen by tipType. The popup is as wide as the screen, its content is stretched past the screen
 * height, and the window is dimmed to 70%. Both buttons dismiss the popup and report 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

//超过次数提示窗口
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int,//0-红包不足 1-次数不够
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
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
        // The dim attributes are assigned back to the window so that the 70% dim takes effect.
        if (dialog != null) {
            val layoutParams = dialog?.window?.attributes
            layoutParams!!.dimAmount = 0.7f
            dialog?.window?.attributes = layoutParams
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        val binding = DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)

        binding?.let {
            // Only 0 selects the insufficient-balance texts; any other value, such as 1 or 5,
            // selects the used-up daily count texts.
            it.titleText.text = if (tipType == 0) "账户红包余额不足" else "可提现次数不足"
            it.messageText.text =
                if (tipType == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"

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
     * Confirm reports 0 just as close does, so the callback receives the same code from either
     * button.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        callback.invoke(0)
    }
}
