/*
 * Withdrawal page response with every field nullable; the tier list is mutable, so it can be
 * changed in place.
 */
package com.garrilix.common.bean

/**
 * 提现页：余额、档位、规则和明细地址、快速赚钱剩余次数、大额验证说明
 */
class WithdrawPageBean {
    var money: String? = null
    var withdrawList: MutableList<WithdrawItemBean>? = null
    var txguizeUrl: String? = null
    var txmx_url: String? = null
    var kszq_remain_num: Int? = null
    var yzsm: String? = null
}
