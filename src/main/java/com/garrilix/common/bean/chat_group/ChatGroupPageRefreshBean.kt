package com.garrilix.common.bean.chat_group

/**
 * 余额与两个提现任务：ew_tx_task 看视频打款任务，hb_tx_task 领红包提现任务
 */
data class ChatGroupPageRefreshBean(
        var user_money: String? = "0.00",
        var ew_tx_task: CashTask? = CashTask(),
        var hb_tx_task: ChatGroupWithdrawInfoBean? = null
) {
    /**
     * sy_dk_num 今日剩余打款次数，user_video_num/video_num 已看/需看视频数，has_de_tx 为 1 时已打款
     */
    data class CashTask(
            var sy_dk_num: Int? = 0,
            var user_video_num: Int? = 0,
            var video_num: Int? = 0,
            var has_de_tx: Int? = 0
    )
}
