/*
 * The check result sits in Result and stays null when the server omits it.
 */
package com.garrilix.common.bean.qcjb

/**
 * 易盾验证码校验结果
 */
class YiDunVerifyBean {
    class Result {
        var result: Boolean? = null
    }
}
