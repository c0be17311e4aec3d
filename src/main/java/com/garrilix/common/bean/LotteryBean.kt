/*
 * One class serves both the lottery load response and the draw response, so which fields are
 * filled depends on the call.
 */
package com.garrilix.common.bean

/**
 * 九宫格抽奖：加载时是格子、激励视频次数和剩余次数，抽奖时是抽中的格子和奖到的提现信息
 */
class LotteryBean {
    /** 大于 0 时抽中后先看激励视频 */
    var jlspNum: String? = null
    var remainNum: Int? = null
    var cjData: List<LotteryData>? = null
    var dataList: MutableList<LotteryData>? = null
    /**
     * Defaults to 0, so a response without index reads as cell 0.
     */
    var index: Int = 0
    var tixian: Tixian? = null

    /** 抽中现金时的提现信息，money 为 0 是红包格 */
    class Tixian {
        var money: Float? = null
        var withdrawId: String? = null
        var type: String? = null
        var bindZfb: Boolean? = null
        var bindWx: Boolean? = null
        var isVerifyCaptcha = false
        var isVerifyPhone = false
        var captchaId: String? = null
        var verifyMode: String? = null
    }
}
