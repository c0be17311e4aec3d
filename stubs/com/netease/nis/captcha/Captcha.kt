// Stands in for the NetEase Yidun captcha SDK (Captcha, CaptchaConfiguration, CaptchaListener):
// validate() reports ready, then a passed check with a validate token issued for the captcha id,
// then the close after success, in that order on the main thread. The backend stand-in accepts
// only a token issued for the captcha id it is checked against.
package com.netease.nis.captcha

import android.content.Context
import android.os.Handler
import android.os.Looper

interface CaptchaListener {
    fun onReady()
    fun onValidate(result: String, validate: String, msg: String)
    fun onError(code: Int, msg: String)
    fun onClose(closeType: Captcha.CloseType)
}

class CaptchaConfiguration private constructor(val captchaId: String, val listener: CaptchaListener?) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId = ""
        private var listener: CaptchaListener? = null

        fun captchaId(id: String?) = apply { captchaId = id.orEmpty() }
        fun mode(mode: ModeType) = this
        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }
        fun timeout(millis: Long) = this
        fun debug(debug: Boolean) = this
        fun size(size: String) = this
        fun build(context: Context?) = CaptchaConfiguration(captchaId, listener)
    }
}

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null

    fun init(configuration: CaptchaConfiguration) = apply { this.configuration = configuration }

    fun validate() {
        val config = configuration ?: return
        // The check passes at once with no challenge shown, so onError never fires; the SDK makes
        // the user solve a challenge.
        Handler(Looper.getMainLooper()).post {
            val listener = config.listener ?: return@post
            listener.onReady()
            listener.onValidate("true", token(config.captchaId), "")
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    fun destroy() {
        configuration = null
    }

    companion object {
        private val instance = Captcha()

        @JvmStatic
        fun getInstance() = instance

        /** The validate token a passed check gives for this captcha id. */
        @JvmStatic
        fun token(captchaId: String) = "validate-$captchaId"
    }
}
