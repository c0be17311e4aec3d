package com.garrilix.common.event

/**
 * 抽奖弹窗打开（false）或关闭（true）
 */
class LotteryDialogEvent(val dismissed: Boolean)
