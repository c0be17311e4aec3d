/*
 * Dialog with a confirm button and a close button that report to an optional listener. Confirm
 * also runs a callback, which does nothing unless set. goldMode is read once in onCreate to decide
 * cancelability, so it must be set before the dialog is shown.
 */
package com.garrilix.feed.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garrilix.feed.R

/**
 * 金币弹窗：今日抽奖次数用完时，看视频领金币。确认走 listener.onConfirm 再走 callback，关闭走
 * listener.onCancel；goldMode 下只能点按钮关
 */
class NineLotteryGoldDialogFragment : DialogFragment() {

    interface GoldDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: GoldDialogListener? = null
    private var callback: () -> Unit = {}
    var goldMode = false

    fun setListener(listener: GoldDialogListener) {
        this.listener = listener
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // When the dialog is not cancelable, back presses and outside taps leave it open, so only
        // the two buttons close it.
        isCancelable = !goldMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_nine_lottery_gold, container, false).apply {
            findViewById<View>(R.id.gold_confirm_tv).setOnClickListener {
                listener?.onConfirm()
                callback()
                // Runs after the listener and the callback, and still dismisses when the host's
                // state is already saved.
                dismissAllowingStateLoss()
            }
            findViewById<View>(R.id.gold_close_iv).setOnClickListener {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
        }

    companion object {
        fun newInstance() = NineLotteryGoldDialogFragment()
    }
}
