/*
 * Wraps the NetEase Yidun one-tap phone authentication in a single shared instance. prepare starts
 * the SDK with a fixed business id and prefetches the number, reporting success as a Boolean.
 * verifyPhone runs the one-pass step and passes the resulting tokens on, or two empty strings on
 * failure. prepare is expected to run first, since it is where the SDK is initialised.
 */
package com.common.withdraw.util

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.QuickLoginTokenListener

/**
 * 易盾号码认证：prepare 预取号，verifyPhone 取一键认证的 token，失败时两个值都是空串
 */
class YiDunAuthUtil private constructor() {

    /**
     * init runs before every prefetch, so calling prepare again initialises the SDK again with the
     * same business id.
     */
    fun prepare(activity: Activity, callback: (Boolean) -> Unit) {
        QuickLogin.getInstance().init(activity, BUSINESS_ID)
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            // Only success or failure reaches the caller; the token and the number from the
            // prefetch are not passed on.
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) = callback(true)

            override fun onGetMobileNumberError(YDToken: String, msg: String) = callback(false)
        })
    }

    fun verifyPhone(callback: (accessToken: String, jtoken: String) -> Unit) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener {
            // The access code is passed first and the Yidun token second, which is the reverse of
            // the order the listener receives them in.
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) = callback(accessCode, YDToken)

            // The error code and message are dropped, so a caller can only detect failure by
            // checking for the two empty strings.
            override fun onGetTokenError(YDToken: String, code: Int, msg: String) = callback("", "")
        })
    }

    companion object {
        private const val BUSINESS_ID = "withdraw_phone_auth"
        /**
         * Created eagerly with the companion object, so each getInstance call returns this same
         * object.
         */
        private val instance = YiDunAuthUtil()

        fun getInstance() = instance
    }
}
