package com.garrilix.common.bean.chat_group

/**
 * 一条广告消息
 */
data class ChatGroupFeedMessageBean(
        var list: List<ChatGroupMessageBean>? = emptyList()
)
