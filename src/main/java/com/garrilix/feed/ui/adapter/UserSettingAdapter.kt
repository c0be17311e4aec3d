/*
 * Binds a setting row's title and shows stv_small_red_dot only on the row whose id is 1, and only
 * while its notice is true.
 */
package com.garrilix.feed.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.feed.R

class UserSettingAdapter :
    BaseQuickAdapter<UserSettingModel.Result.About, BaseViewHolder>(R.layout.item_user_setting) {
    override fun convert(helper: BaseViewHolder, item: UserSettingModel.Result.About) {
        helper.setText(R.id.tvTitle, item.text)
        // notice == true counts null as false. The else branch clears the dot on recycled rows
        // with other ids.
        if(item.id == 1) helper.setVisible(R.id.stv_small_red_dot, item.notice == true)
        else helper.setVisible(R.id.stv_small_red_dot, false)
    }

}
