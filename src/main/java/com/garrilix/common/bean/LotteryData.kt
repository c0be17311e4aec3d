/*
 * One grid cell; money is kept as text and isSelect starts false.
 */
package com.garrilix.common.bean

/**
 * 九宫格的一格：奖励金额（0 是红包格）和是否正转到这一格
 */
class LotteryData {
    var money: String? = null
    var isSelect = false
}
