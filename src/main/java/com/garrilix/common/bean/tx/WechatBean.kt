package com.garrilix.common.bean.tx

/**
 * 微信用户资料
 */
class WechatBean {
    var nickname: String? = null
    var headimgurl: String? = null
}
