package com.garrilix.feed.chat_group.bean

/**
 * 群友发的红包。hb_type 1 看广告后开，2 直接到账（ad_status 为 1 时先看广告），3、4 新人红包；
 * hb_status 1 可领，2 已领取，3 已过期，4 已失效，5 已领完；expire 剩余秒数
 */
data class MessageLeftRedEnvelopeBean(
        var name: String? = "",
        var touxiang: String? = "",
        var msg: String? = "",
        var group_type: Int? = 0,
        var hongbao_id: String? = "",
        var hb_type: Int? = 0,
        var hb_status: Int? = 1,
        var ad_status: Int? = 0,
        var expire: Int? = 0
)
