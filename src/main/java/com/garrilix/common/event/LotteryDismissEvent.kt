package com.garrilix.common.event

/**
 * 抽奖弹窗关掉了
 */
class LotteryDismissEvent
