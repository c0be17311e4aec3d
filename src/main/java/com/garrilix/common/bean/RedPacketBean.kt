/*
 * Both amounts are strings, and each is null when the response omits it.
 */
package com.garrilix.common.bean

/**
 * 领到的红包金额和领后余额
 */
class RedPacketBean {
    var hongbaoMoney: String? = null
    var userMoney: String? = null
}
