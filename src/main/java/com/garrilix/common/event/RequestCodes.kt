/*
 * Distinct int request codes that let result and permission callbacks tell their origins apart.
 */
package com.garrilix.common.event

/**
 * 请求码：微信授权、激励视频、权限申请的位置标识
 */
object RequestCodes {
    const val WECHAT_LOGIN = 1001
    const val COIN_REWARD = 1002
    const val WITHDRAW = 1003
    const val PERMISSION_PHONE_CODE = 1004
    const val PHONE_STATE_CODE = 1009
}
