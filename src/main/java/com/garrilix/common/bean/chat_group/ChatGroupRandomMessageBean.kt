package com.garrilix.common.bean.chat_group

/**
 * 群聊随机消息（通常一条）
 */
data class ChatGroupRandomMessageBean(
        var list: List<ChatGroupMessageBean>? = emptyList()
)
