package com.garrilix.common.bean.walk

/**
 * 微信授权回来：授权码和发起授权时带的位置标识
 */
class BindWXEvent(val code: String, val position: String)
