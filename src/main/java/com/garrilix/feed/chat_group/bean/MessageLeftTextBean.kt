package com.garrilix.feed.chat_group.bean

/**
 * 群友的文字消息
 */
data class MessageLeftTextBean(
        var name: String? = "",
        var touxiang: String? = "",
        var msg: String? = ""
)
