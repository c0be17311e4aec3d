/*
 * Groups the backend calls behind each withdrawal step. WithdrawHelper, TokenHelper and AuthHelper
 * all report through one WithdrawCallback. A failed request reaches onRequestFail with the
 * server's message and code. The phone-auth and captcha requests take the user id from
 * UserInfoHelper at the moment of the call.
 */
package unnamed

import android.app.Activity
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT

interface RequestFailCallback {
    fun onRequestFail(msg: String?, errCode: Int)
}

interface ResultCallback<T> {
    fun onWithdrawResult(result: T?, code: Int)
}

/**
 * 提现流程各步骤的结果
 */
interface WithdrawCallback : RequestFailCallback, ResultCallback<Any> {
    fun onWechatResult(bean: WechatBean?)

    fun onToken(token: String?)

    fun onMessage(msg: String?)

    fun onSuccess()
}

/**
 * 提现请求：提交提现、提交一键认证 token、校验易盾验证码、上报验证码失败
 */
class WithdrawHelper(activity: Activity, private val callback: WithdrawCallback) {
    private val requests = RequestManager()

    /**
     * Pairs each success handler with the shared failure path, so every request in WithdrawHelper
     * reports failures the same way.
     */
    private inline fun <reified T> result(noinline onSuccess: (T?) -> Unit) = RequestManagerFailKT<T>(onSuccess, { callback.onRequestFail(it.errMsg, it.errCode) })

    /**
     * The result's status is passed as the code, and the code is 0 when the result is null.
     */
    fun startWithdraw(money: String, withdrawId: String, type: String, prepay: String, payType: String) =
        requests.payWithdraw(money, withdrawId, type, prepay, payType,
            result<WithdrawResult> { callback.onWithdrawResult(it, it?.status ?: 0) })

    fun submitToken(token: String, accessToken: String) =
        requests.phoneAuth(UserInfoHelper.getInstance().userId, token, accessToken, result<Any> { callback.onSuccess() })

    fun verify(validate: String, captchaId: String?) =
        requests.verifyCaptcha(UserInfoHelper.getInstance().userId, validate, captchaId, result<YiDunVerifyBean.Result> {
            // Only an explicit true result counts as a pass. False or null reports a failure with
            // code 0, while a pass hands an empty YiDunVerifyBean with code 200.
            if (it?.result == true) callback.onWithdrawResult(YiDunVerifyBean(), 200)
            else callback.onRequestFail("验证失败，请重新验证!", 0)
        })

    /**
     * The text to show comes from the backend's response and is null when the response is null.
     */
    fun onVerifyFailed() = requests.reportCaptchaError(result<YiDunVerifyErrorBean.Result> { callback.onMessage(it?.captcha_verify_out_text) })
}

/**
 * 一键认证：创建时就取本机号码的认证 token 交给回调，stop 之后不再回调
 */
class TokenHelper(activity: Activity, private val callback: WithdrawCallback) {
    /**
     * Checked inside the token callback, so calling stop before the token arrives causes the token
     * to be dropped.
     */
    private var stopped = false

    init {
        // Phone verification starts as soon as the helper is built, and an empty token never
        // reaches the callback.
        YiDunAuthUtil.getInstance().verifyPhone { _, token -> if (!stopped && token.isNotEmpty()) callback.onToken(token) }
    }

    fun stop() {
        stopped = true
    }
}

/**
 * 短信验证码：给手机号发验证码
 */
class AuthHelper(activity: Activity, private val callback: WithdrawCallback) {
    /**
     * Reports a fixed "code sent" message on success and does not use the response body.
     */
    fun sendCode(phone: String) = RequestManager().sendSmsCode(phone, RequestManagerFailKT<Any>(
        { callback.onMessage("验证码已发送") }, { callback.onRequestFail(it.errMsg, it.errCode) }))
}
