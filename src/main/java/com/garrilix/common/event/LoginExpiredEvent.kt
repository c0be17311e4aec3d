package com.garrilix.common.event

/**
 * 登录已过期（后台返回 80001）
 */
class LoginExpiredEvent
