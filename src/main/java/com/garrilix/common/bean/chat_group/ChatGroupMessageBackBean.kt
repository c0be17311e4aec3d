package com.garrilix.common.bean.chat_group

/**
 * 发消息后群友的回复
 */
data class ChatGroupMessageBackBean(
        var list: List<ChatGroupMessageBean>? = emptyList()
)
