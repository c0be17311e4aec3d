/*
 * Shows a centered popup in which the user picks a withdrawal channel and reports the choice
 * through callback. onCreate binds the layout and attaches the click handlers. The two tab
 * handlers switch payType between 1 and 2, and they swap which tab is selected and which content
 * panel is visible. The close button reports 0 and the confirm button reports the current payType,
 * each after dismissing the popup.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

//选择提现方式的弹框
@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    money: Double,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {
    /**支付方式  1：微信 2：支付宝*/
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("zhangsan","onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("zhangsan","onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()

        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeCommonBinding>(contentView)

        // All listener and tab setup runs only when the binding is not null.
        binding?.let {

            it.closeButton.setOnClickListener {
                onCloseClick(it)
            }
            // After these three assignments the alipay tab is selected and the wechat tab is not,
            // which matches the default payType of 2.
            it.wechatTab.isSelected = true
            it.alipayTab.isSelected = true
            it.wechatTab.isSelected = false
            it.alipayContent.visibility = View.VISIBLE
            it.wechatTab.setOnClickListener {
                onWechatTabClick(it,binding)
            }

            it.alipayTab.setOnClickListener {
                onAlipayTabClick(it,binding)
            }

            it.confirmButton.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    fun setChecked(check:Boolean){

    }

    /**
     * Picks wechat by setting payType to 1, selecting only the wechat tab and showing only the
     * wechat panel, so the two tabs and the two panels always flip together.
     */
    private fun onWechatTabClick(view: View,binding: DialogWithdrawSelectPayTypeCommonBinding){
        payType = 1
        binding.wechatTab.isSelected = true
        binding.alipayTab.isSelected = false
        binding.wechatContent.visibility = View.VISIBLE
        binding.alipayContent.visibility = View.GONE
    }

    /**
     * Mirrors onWechatTabClick for alipay by setting payType to 2 and reversing every selection
     * and visibility flag.
     */
    private fun onAlipayTabClick(view: View,binding: DialogWithdrawSelectPayTypeCommonBinding){
        payType = 2
        binding.alipayTab.isSelected = true
        binding.wechatTab.isSelected = false
        binding.alipayContent.visibility = View.VISIBLE
        binding.wechatContent.visibility = View.GONE
    }

    /**
     * Dismisses first and then reports 0, which tells the caller that no channel was chosen.
     */
    private fun onCloseClick(view: View){
        dismiss()
        callback.invoke(0)
    }
    /**
     * Maps payType to a callback code: 2 reports 2, and any other value, in practice 1, reports 1.
     */
    private fun onConfirmClick(view: View){
        if(payType == 2){
            dismiss()
            callback.invoke(2)
        }else{
            dismiss()
            callback.invoke(1)
        }
    }

}
