package com.garrilix.common.event

/**
 * 短信认证页没有认证就返回了
 */
class CloseEvent(val closed: Boolean)
