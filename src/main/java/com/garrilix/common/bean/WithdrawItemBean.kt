/*
 * One withdrawal tier. tixian is typed Any, so its shape is decided where it is read, and isSelect
 * starts false.
 */
package com.garrilix.common.bean

/**
 * 提现档位：金额、是否新人档、是否大额、今日已看/需看视频数，tixian 是提交提现用的信息
 */
class WithdrawItemBean {
    var money: String? = null
    var isNuser: Int? = null
    var isBig: Boolean? = null
    var dayVideo: Int? = null
    var needVideo: Int? = null
    var tixian: Any? = null
    var isSelect = false
}
