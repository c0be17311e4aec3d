/*
 * Report response wrapped in Result; both fields stay null when absent.
 */
package com.garrilix.common.bean.qcjb

/**
 * 易盾验证码失败上报结果：次数是否用完，和给用户的提示
 */
class YiDunVerifyErrorBean {
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
