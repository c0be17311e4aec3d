package com.garrilix.common.event

/**
 * 抽奖结束：抽不了了（次数用完或请求失败），弹窗已关
 */
class LotteryFinishEvent
