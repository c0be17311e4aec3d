/*
 * Centered popup shown when a payout fails because no payment account is bound; payType 2 picks
 * one account's icon and wording, any other value the other account's. The bind button passes
 * payType to callback and then dismisses; the close button runs the optional dismissCallback and
 * then dismisses.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppConstants
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

/**
 * 支付绑定弹窗
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit,
    private val dismissCallback: (() -> Unit)? = null
) :
    CenterPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_bind_pay

    /**
     * Width is capped at the shared dialog width ratio of the screen.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getMaxWidth(AppConstants.dialogWidthRatio)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // If binding returns null, no text or click handlers are set.
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(contentView)
        binding?.apply {
            ivPayIcon.setImageResource(
                if (payType == 2) {
                    R.mipmap.withdraw_zfb
                } else {
                    R.mipmap.withdraw_wx
                }
            )

            tvTitle.text = "${if (payType == 2) "支付宝" else "微信"}打款失败"
            tvContent.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可提现～"
            btnClose.setOnClickListener {
                dismissCallback?.invoke()
                dismiss()
            }
            btnBind.setOnClickListener {
                callback.invoke(payType)
                dismiss()
            }
        }
    }

}
