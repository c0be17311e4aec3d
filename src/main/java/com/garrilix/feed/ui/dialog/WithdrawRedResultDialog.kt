/*
 * Full-screen popup that shows an amount and reports the user's choice through one of two caller
 * lambdas. In onCreate, the money text gets the yuan unit appended, the take button is wired to
 * successListener and the close icon to closeListener.
 */
package com.garrilix.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.common.base.BaseFullPopupView
import com.garrilix.feed.R

/**
 * 红包结果弹窗：收下走 successListener，关闭走 closeListener，两者都先关掉弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawRedResultDialog(
    act: Activity,
    private val money: String,
    private val closeListener: () -> Unit,
    private val successListener: () -> Unit
) : BaseFullPopupView(act) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_red_result

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // money is inserted as given, with no formatting or parsing, so any rounding must happen
        // before it reaches this popup.
        findViewById<TextView>(R.id.red_money_tv).text = "${money}元"
        findViewById<View>(R.id.red_open_tv).setOnClickListener {
            dismiss()
            successListener()
        }
        findViewById<View>(R.id.red_close_iv).setOnClickListener {
            dismiss()
            closeListener()
        }
    }
}
