package com.garrilix.common.bean

/**
 * 激励视频：广告位置和对应的任务
 */
class RewardVideoParam(val position: Int, val taskId: String? = null, val did: String? = null)
