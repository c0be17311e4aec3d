/*
 * Centered confirmation popup with a cancel and a confirm button. Both buttons close the popup,
 * and only confirm then runs the caller's onConfirm lambda.
 */
package com.garrilix.feed.ui.dialog

import android.app.Activity
import android.view.View
import com.garrilix.feed.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 撤回隐私授权：确认后由调用方打开系统设置
 */
class WithdrawPrivacyDialog(activity: Activity, private val onConfirm: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_privacy

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
