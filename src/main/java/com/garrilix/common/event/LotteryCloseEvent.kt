package com.garrilix.common.event

/**
 * 群里的抽奖弹窗没看广告就点了关闭
 */
class LotteryCloseEvent(val closed: Boolean)
