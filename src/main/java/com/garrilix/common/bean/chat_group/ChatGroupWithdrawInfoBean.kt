/*
 * Holds two nullable, mutable counts that default to zero; as a plain class it gets no generated
 * equals or copy.
 */
package com.garrilix.common.bean.chat_group

class ChatGroupWithdrawInfoBean(
        var total_num: Int? = 0,
        var lq_num: Int? = 0
)
