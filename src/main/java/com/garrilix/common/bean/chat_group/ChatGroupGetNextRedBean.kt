package com.garrilix.common.bean.chat_group

/**
 * 拼手速群的下一个红包；finish 为 true 时红包已发完
 */
data class ChatGroupGetNextRedBean(
        var finish: Boolean? = false,
        var list: List<ChatGroupMessageBean>? = emptyList()
)
