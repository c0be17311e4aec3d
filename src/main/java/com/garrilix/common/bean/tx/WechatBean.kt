/*
 * Profile fields are nullable; bindState defaults to 0, the success value, when absent.
 */
package com.garrilix.common.bean.tx

/**
 * 微信用户资料，和绑定结果（0 为绑定成功）
 */
class WechatBean {
    var nickname: String? = null
    var headimgurl: String? = null
    var bindState: Int = 0
}
