/*
 * Center popup that shows optional text and a seconds countdown, then dismisses itself and calls
 * closeListener. onShow reads the length from the remote config, and countDown re-posts itself
 * each second while the popup is shown. The companion show disables dismissal by outside touch and
 * by back.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SwitchConfig

/**
 * 广告过渡页：提示文字加倒计时（后台的 guoduye_time 秒），倒计时结束关掉并回调 closeListener
 */
@SuppressLint("ViewConstructor")
class ADTransitionDialog(
    context: Context,
    private val text: String? = null,
    private val closeListener: () -> Unit
) : CenterPopupView(context) {
    private var secondsLeft = 0

    override fun getImplLayoutId() = R.layout.dialog_ad_transition

    override fun onCreate() {
        super.onCreate()
        text?.let { findViewById<TextView>(R.id.tv_ad_transition_text).text = it }
    }

    override fun onShow() {
        super.onShow()
        // A missing or non-numeric value gives 0, which closes at once. "3.5" becomes 3.
        secondsLeft = SwitchConfig.config.guoduye_time?.toFloatOrNull()?.toInt() ?: 0
        countDown()
    }

    private fun countDown() {
        // A popup already dismissed neither updates the count nor calls closeListener.
        if (!isShow) return
        if (secondsLeft <= 0) {
            dismiss()
            closeListener()
            return
        }
        // With 3, the view shows 3, 2 and 1 a second apart, and the fourth call dismisses and
        // calls back.
        findViewById<TextView>(R.id.tv_ad_transition_count).text = context.getString(R.string.ad_transition_count, secondsLeft)
        secondsLeft--
        postDelayed({ countDown() }, 1000)
    }

    companion object {
        fun show(activity: Activity?, text: String?, closeListener: () -> Unit) {
            // With a null activity nothing is shown and the listener is never called.
            activity ?: return
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(ADTransitionDialog(activity, text, closeListener))
                .show()
        }
    }
}
