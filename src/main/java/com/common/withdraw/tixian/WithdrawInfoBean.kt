/*
 * Carries the details of one withdrawal request: the amount, the account type, the bind and
 * verification flags and the big-withdraw fields. All fields are mutable and start at the defaults
 * shown, so a new bean is a first-stage WeChat request of 0 money.
 */
package com.common.withdraw.tixian

/**
 * 提交一次提现的信息。prepay 1 是预提现，成功后置 2 再走验证与真正提现；txType 1 微信 2 支付宝
 */
class WithdrawInfoBean {
    var withdraw_id: String? = null
    var money: Float = 0f
    var type: String? = null
    var prepay: Int = 1
    var txType: Int = 1
    var bind_wx: Boolean = false
    var bind_zfb: Boolean = false
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var captcha_id: String? = null
    var verify_mode: String? = null
    /**
     * Nullable, unlike the other flags, so it can also be left unset as null.
     */
    var isNeedWithdrawVideo: Boolean? = null
    var isBig: Boolean = false
    var bigVerifyContent: String? = null
}
