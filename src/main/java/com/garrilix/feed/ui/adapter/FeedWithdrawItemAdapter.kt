/*
 * Binds each withdrawal amount row in a list. It writes the amount, applies the item's selection
 * flag to the background, amount and unit views, and shows the check icon only on the selected
 * row. newer_tv is shown only when isNuser converts to 1.
 */
package com.garrilix.feed.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.feed.R

class FeedWithdrawItemAdapter : BaseQuickAdapter<WithdrawItemBean, BaseViewHolder>(R.layout.item_withdraw_feed) {
    override fun convert(helper: BaseViewHolder, item: WithdrawItemBean) {
        val flParent = helper.getView<View>(R.id.item_bg_view)
        val mMoneyTv = helper.getView<TextView>(R.id.item_money_tv)
        val mUnitTv = helper.getView<TextView>(R.id.item_unit_tv)
        val mNewerTv = helper.getView<TextView>(R.id.newer_tv)

         val selectIv = helper.getView<ImageView>(R.id.item_select_iv)
        // A null isNuser, or any value other than 1, hides newer_tv with GONE, so the tag takes no
        // space in the row.
        mNewerTv.visibility = if (item.isNuser?.toInt() == 1) View.VISIBLE else View.GONE
        mMoneyTv.text = item.money.toString()
        // The same isSelect flag goes to all three views, so their selected states always agree.
        flParent.isSelected = item.isSelect;
         mMoneyTv.isSelected = item.isSelect
        mUnitTv.isSelected = item.isSelect

         selectIv.visibility = if (item.isSelect) View.VISIBLE else View.GONE
    }

}
