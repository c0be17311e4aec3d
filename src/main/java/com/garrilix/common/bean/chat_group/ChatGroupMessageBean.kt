package com.garrilix.common.bean.chat_group

/**
 * One chat message as the server sends it. type: 1 red envelope, 2 member text, 3 own text,
 * 4 ad. The envelope fields (hongbao_id, hb_type, hb_status, ad_status, expire in seconds) are
 * set only for type 1.
 */
data class ChatGroupMessageBean(
        var type: Int? = 0,
        var name: String? = "",
        var touxiang: String? = "",
        var msg: String? = "",
        var group_type: Int? = 0,
        var hongbao_id: String? = "",
        var hb_type: Int? = 0,
        var hb_status: Int? = 0,
        var ad_status: Int? = 0,
        var expire: Int? = 0
)
