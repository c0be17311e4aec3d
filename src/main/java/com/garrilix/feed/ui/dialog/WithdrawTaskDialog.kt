/*
 * Centered popup that shows how many videos a withdrawal needs against how many were watched
 * today, and reports the user's choice as an Int through callback. Callers set type and callback
 * on Build, then build passes them to the private constructor together with the amount and the two
 * counts. The confirm button's click runs through WithdrawTaskDialogConfirmClick, whose woven path
 * ends in onConfirmClick. The close icon dismisses and reports directly.
 */
package com.garrilix.feed.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.garrilix.feed.R
import com.garrilix.feed.ui.dialog.WovenClickListener.Companion.proceed
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import org.aspectj.lang.JoinPoint

/**
 * 提现任务弹窗：提现前要看够视频，显示今日已看和需要看的个数。去完成回调 1，关闭回调 0；
 * type 1 是微信（绿色按钮），其他是支付宝（蓝色）
 */
@SuppressLint("ViewConstructor")
class WithdrawTaskDialog private constructor(
    act: Activity,
    private val type: Int,
    private val money: String,
    private val dayVideo: Int,
    private val needVideo: Int,
    private val callback: (Int) -> Unit
) : CenterPopupView(act) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_task

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The counts are shown as passed. For example, money "0.3", needVideo 3 and dayVideo 1
        // read as 0.3 yuan needing 3 videos, with 1 watched today.
        findViewById<TextView>(R.id.task_content_tv).text = "提现${money}元需观看${needVideo}个视频\n今日已观看${dayVideo}个"
        findViewById<ShapeTextView>(R.id.task_confirm_tv).apply {
            shapeDrawableBuilder.setSolidColor(Color.parseColor(if (type == 1) "#38C622" else "#1576FB")).intoBackground()
            // The confirm click passes through WovenClickListener's aspect before reaching
            // onConfirmClick, while the close icon below uses a plain lambda with no aspect.
            setOnClickListener(WithdrawTaskDialogConfirmClick(this@WithdrawTaskDialog))
        }
        findViewById<View>(R.id.task_close_iv).setOnClickListener {
            dismiss()
            callback(0)
        }
    }

    /**
     * Internal so the listener class in this file can call it. Like close, it dismisses before
     * invoking the callback.
     */
    internal fun onConfirmClick() {
        dismiss()
        callback(1)
    }

    /**
     * Builder defaults are type 0, so any value other than 1 gives the blue button, and a callback
     * that does nothing, so an unset callback drops the result.
     */
    class Build {
        private var type = 0
        private var callback: (Int) -> Unit = {}

        fun setType(type: Int) {
            this.type = type
        }

        fun setCallback(callback: (Int) -> Unit) {
            this.callback = callback
        }

        /**
         * Each call creates a new popup with the builder's current type and callback, typed as
         * BasePopupView.
         */
        fun build(act: Activity, money: String, dayVideo: Int, needVideo: Int): BasePopupView =
            WithdrawTaskDialog(act, type, money, dayVideo, needVideo, callback)
    }
}

/**
 * advised wraps the woven state in the around closure. Once the aspect lets the click through,
 * onClickAround wraps the same listener, view and join point in the body closure via proceed, and
 * onClickBody finally calls the dialog's onConfirmClick.
 */
class WithdrawTaskDialogConfirmClick(private val dialog: WithdrawTaskDialog) : WovenClickListener() {
    override fun advised(state: Array<Any>) = WithdrawTaskDialogConfirmAroundClosure(state)

    companion object {
        fun onClickAround(listener: WithdrawTaskDialogConfirmClick, view: View, joinPoint: JoinPoint) =
            proceed(WithdrawTaskDialogConfirmBodyClosure(arrayOf(listener, view, joinPoint)))

        fun onClickBody(listener: WithdrawTaskDialogConfirmClick, view: View, joinPoint: JoinPoint) = listener.dialog.onConfirmClick()
    }
}
