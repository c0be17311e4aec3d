package com.garrilix.common.bean

/**
 * 激励视频的奖励（金币数由后台下发）
 */
class GoldBean
