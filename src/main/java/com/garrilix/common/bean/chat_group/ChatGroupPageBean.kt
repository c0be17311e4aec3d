package com.garrilix.common.bean.chat_group

/**
 * 群聊页面数据。pageActionType（1 整页替换，2 下拉刷新后合并）和 pullMoreAddPosition（1 插到顶部）
 * 不是服务端字段，由请求方填入。
 */
data class ChatGroupPageBean(
        var pageActionType: Int? = 0,
        var pullMoreAddPosition: Int? = 0,
        var list: List<ChatGroupMessageBean>? = emptyList(),
        var finish: Boolean? = false,
        var people_num: Int? = 0,
        var user_money: String? = "0.00",
        var sy_dk_num: Int? = 0,
        var user_video_num: Int? = 0,
        var video_num: Int? = 0,
        var has_de_tx: Int? = 0,
        var hb_tx_task: ChatGroupWithdrawInfoBean? = null,
        var cpad_switch_reward_run_view: Int? = 0,
        var cpad_switch_mrscjrhbqym: Int? = 0,
        var ad_msg_rate: Int? = 5,
        var appear_ad_msg_num: Int? = 3,
        var static_oper_time: Int? = 0
)
