/*
 * Binds each ChatGroupResultBean.UserRedBean to one row inflated from chat_group_result_item and
 * hands the whole item to that row's data-binding variable.
 */
package com.garrilix.feed.chat_group.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.feed.R
import com.garrilix.feed.databinding.ChatGroupResultItemBinding

class ChatGroupResultAdapter : BaseQuickAdapter<ChatGroupResultBean.UserRedBean,BaseDataBindingHolder<ChatGroupResultItemBinding>>(R.layout.chat_group_result_item) {

    override fun convert(
        holder: BaseDataBindingHolder<ChatGroupResultItemBinding>,
        item: ChatGroupResultBean.UserRedBean
    ) {
        holder.dataBinding?.apply {
            setItem(item)
            // executePendingBindings applies the new item at once, so a recycled row does not
            // briefly show the previous item's values.
            executePendingBindings()
        }
    }

}
