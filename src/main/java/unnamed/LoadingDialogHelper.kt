package unnamed

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.u1231.u1231_2

object LoadingDialogHelper {
    /**
     * Only the popup from the latest showPopup call is kept. Builders from createBuilder are never
     * tracked, so dismiss does not reach them.
     */
    private var currentPopup: BasePopupView? = null

    @JvmStatic
    fun showPopup(
        context: Context,
        msg: String,
        isDismissOnTouchOutside: Boolean? = true,
        isShadowBg: Boolean? = true
    ): BasePopupView {
        // The previously stored popup is checked and handled before a new one replaces it.
        currentPopup?.let { dialog ->
            if (dialog.Ṁ()) {
                dialog.ᅕ()
            }
        }
        val popupView = u1231_2(context).apply {
            ᐣ(false)
            と(true)
            ℨ(true)
            ᅕ(false)
            ធ(false)
            ኜ(false)
            ᘍ(false)
            // Null arguments fall back to true, the same as the defaults.
            ᒱ(isDismissOnTouchOutside ?: true)
            ẏ(isShadowBg ?: true)
        }.ᗭ(msg).also {
            it.ឍ()
            currentPopup = it
        }
        return popupView
    }

    @JvmStatic
    fun dismiss() {
        currentPopup?.ᅕ()
    }

    @JvmStatic
    fun createBuilder(context:Context):u1231_2{
        return u1231_2(context).apply {
            ง(PopupAnimation.ScaleAlphaFromCenter)
            ᐣ(false)
            と(false)
            ℨ(true)
            ᅕ(false)
            ធ(false)
            Ȿ(Color.parseColor("#dd000000"))
            ኜ(false)
        }
    }
}
