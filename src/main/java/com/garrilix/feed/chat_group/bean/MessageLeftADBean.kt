package com.garrilix.feed.chat_group.bean

/**
 * 广告消息：发送人和一个信息流广告
 */
data class MessageLeftADBean(
        var name: String? = "",
        var touxiang: String? = ""
)
