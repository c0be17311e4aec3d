package com.garrilix.common.bean.chat_group

/**
 * 新人红包是否已过期（或已领过）
 */
data class ChatGroupNewerRedExpireBean(
        var is_expire: Boolean? = true
)
