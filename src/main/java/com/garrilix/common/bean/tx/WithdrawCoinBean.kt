package com.garrilix.common.bean.tx

/**
 * 随机金币奖励：本次金额与领取后的余额（元）
 */
data class WithdrawCoinBean(
    var money: String? = null,
    var user_money: String? = null
)
