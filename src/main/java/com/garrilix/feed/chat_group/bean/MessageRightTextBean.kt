package com.garrilix.feed.chat_group.bean

/**
 * 自己发的文字消息
 */
data class MessageRightTextBean(
        var name: String? = "",
        var touxiang: String? = "",
        var msg: String? = "",
        var type: Int? = 3
)
