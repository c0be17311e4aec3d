package com.garrilix.common.bean.ccy

/**
 * 现金红包：本次红包、余额、还差多少可提现（元）
 */
data class RedPackageBean(
    var red: Double = 0.0,
    var balance: Double = 0.0,
    var difference: Double = 0.0
)
