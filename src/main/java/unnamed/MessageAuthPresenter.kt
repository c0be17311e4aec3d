/*
 * Checks the phone number and code, shows progress, then sends the SMS code or login request
 * through RequestManager. On success the fragment's matching method is called; every failure goes
 * to showAuthError.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.feed.ui.fragment.MessageAuthFragment

/**
 * 短信认证：发验证码、用手机号和验证码认证，结果交回页面
 */
class MessageAuthPresenter(activity: Activity, private val view: MessageAuthFragment) {
    private val requests = RequestManager()

    fun requestCaptcha(phone: String) {
        // Returning showToast's Unit ends the call early, so no request is sent.
        if (!isPhone(phone)) return view.showToast("请输入正确的手机号")
        view.showProgress("验证码发送中...", false)
        // The success callback only tells the fragment; the progress indicator is left for the
        // fragment to handle.
        requests.sendSmsCode(phone, callback { view.onCaptchaSent() })
    }

    fun login(phone: String, code: String) {
        if (!isPhone(phone)) return view.showToast("请输入正确的手机号")
        if (code.isEmpty()) return view.showToast("请输入验证码")
        view.showProgress("认证中...", false)
        requests.smsLogin(phone, code, callback { view.onAuthSuccess() })
    }

    /**
     * The only check is exactly 11 characters, all digits; a 10-digit string fails. isDigit
     * accepts any Unicode digit.
     */
    private fun isPhone(phone: String) = phone.length == 11 && phone.all { it.isDigit() }

    private fun callback(onSuccess: () -> Unit) = object : RequestManager.ResultCallback<Any?> {
        override fun onSuccess(data: Any?, status: Int, msg: String?) = onSuccess()

        // Server and network failures are treated alike; msg may be null.
        override fun onFailed(isServer: Boolean, code: Int, msg: String?) = view.showAuthError(msg)
    }
}
