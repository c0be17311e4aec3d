package com.garrilix.common.event

/**
 * 用户信息（余额等）有变化，首页重新加载
 */
class UpdateUserInfoEvent
