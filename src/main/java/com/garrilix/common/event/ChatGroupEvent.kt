package com.garrilix.common.event

/**
 * 群聊里看完广告的结果：target 为发起页面的 hashCode，type 24002 领红包，code 区分红包类型，
 * tag 为 take_newer_red 时是新人红包
 */
class ChatGroupEvent(val target: Int?, val type: Int, val code: Int, val tag: String? = null)
