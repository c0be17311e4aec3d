/*
 * Shows XPopup loading dialogs and keeps one tracked at a time. show closes the earlier dialog if
 * it is still showing, then builds, shows and records a new one so that dismiss can close it.
 * createBuilder returns a preset builder for other popups, with a scale-and-fade animation and a
 * dark shadow color, that ignores back presses and outside touches.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

object LoadingDialogHelper {
    /**
     * Only the popup from the latest show call is kept. Builders from createBuilder are never
     * tracked, so dismiss does not reach them.
     */
    private var currentPopup: BasePopupView? = null

    @JvmStatic
    fun show(
        context: Context,
        msg: String,
        isDismissOnTouchOutside: Boolean? = true,
        isShadowBg: Boolean? = true
    ): BasePopupView {
        currentPopup?.let { dialog ->
            if (dialog.isShow) {
                dialog.dismiss()
            }
        }
        val popupView = XPopup.Builder(context).apply {
            dismissOnTouchOutside(false)
            dismissOnBackPressed(true)
            isDestroyOnDismiss(true)
            isClickThrough(false)
            enableDrag(false)
            isTouchThrough(false)
            hasBlurBg(false)
            // Overrides the false set above. A null argument counts as true here, and the same
            // holds for isShadowBg below.
            dismissOnTouchOutside(isDismissOnTouchOutside ?: true)
            hasShadowBg(isShadowBg ?: true)
        }.asLoading(msg).also {
            it.show()
            currentPopup = it
        }
        return popupView
    }

    @JvmStatic
    fun dismiss() {
        // Closes only the latest dialog from show. The field is never cleared, so later calls keep
        // targeting that same popup.
        currentPopup?.dismiss()
    }

    @JvmStatic
    fun createBuilder(context:Context):XPopup.Builder{
        return XPopup.Builder(context).apply {
            popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            dismissOnTouchOutside(false)
            dismissOnBackPressed(false)
            isDestroyOnDismiss(true)
            isClickThrough(false)
            enableDrag(false)
            shadowBgColor(Color.parseColor("#dd000000"))
            isTouchThrough(false)
        }
    }
}
