/*
 * Shows a dimmed popup that plays a shake-hands animation once, then hands control back through
 * finishListener. The companion's show closes any popup it still tracks, builds an XPopup that
 * cannot be closed by outside taps or the back key, and shows a new instance. onCreate binds the
 * layout and hooks the animation-end listener. onShow posts playback 100 ms later, and when
 * playback ends the listener runs and the dialog dismisses itself.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.garrilix.feed.R
import com.garrilix.feed.databinding.ChatGroupDialogShakeHandsBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupPosition
import unnamed.EventHelper

@SuppressLint("ViewConstructor")
class ChatGroupShakeHandsDialog private constructor(
    activity: Activity,
    private val finishListener: () -> Unit
) :
    BottomPopupView(activity) {

    /**
     * Null until onCreate binds popupImplView; later accesses use safe calls.
     */
    private var binding: ChatGroupDialogShakeHandsBinding? = null

    companion object {

        /**
         * The event is posted before playback and is sent even if the animation view is missing.
         */
        private fun playAnimation(dialog: ChatGroupShakeHandsDialog) {
            EventHelper.post(EventHelper.shakeHandsEvent())
            dialog.binding?.lavShakeHands?.let {
                it.playAnimation()
            }
        }

        /**
         * Kept in the companion so a new show can close whatever popup is still open.
         */
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?,
            finishListener: () -> Unit,
        ) {
            // A null activity means no popup, and finishListener is never invoked.
            if (activity == null) {
                return
            }
            // Dismissing the still-visible earlier popup keeps repeated calls from stacking
            // dialogs.
            currentPopup?.let {
                if (it.isShow) {
                    it.dismiss()
                }
            }
            val builder = XPopup.Builder(activity)
            builder.dismissOnTouchOutside(false)
            builder.offsetY(0)
            builder.dismissOnBackPressed(false)
            builder.isDestroyOnDismiss(true)
            builder.isTouchThrough(false)
            builder.shadowBgColor(Color.parseColor("#B3000000"))
            builder.popupPosition(PopupPosition.Top)
            currentPopup = ChatGroupShakeHandsDialog(
                activity,
                {
                    finishListener.invoke()
                }
            ).also {
                builder.asCustom(it).show()
            }
        }

    }

    override fun getImplLayoutId() = R.layout.chat_group_dialog_shake_hands

    /**
     * 需要将动画完成的回调透传出去，使其可以做其他操作
     */
    private fun addAnimationEndListener() {
        // Registered during onCreate, ahead of the delayed start in onShow, so the end event is
        // not missed.
        binding?.lavShakeHands?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                finishListener.invoke()
                dismiss()
            }
        })
    }

    override fun onShow() {
        super.onShow()
        // Playback is deferred 100 ms after the popup appears, and is skipped if binding is null.
        binding?.root?.postDelayed({
            playAnimation(this)
        }, 100)
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        addAnimationEndListener()
    }
}
