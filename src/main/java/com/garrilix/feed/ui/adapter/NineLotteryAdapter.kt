/*
 * Binds each lottery entry to one grid cell. The entry's money chooses the cash or red-packet
 * image, and the selected entry shows the highlight and the flag.
 */
package com.garrilix.feed.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.LotteryData
import com.garrilix.feed.R
import com.garrilix.feed.databinding.ItemNineLotteryGridBinding

/**
 * 九宫格的格子：现金格和红包格各一种图，转到的格子高亮并带标记
 */
class NineLotteryAdapter(private val context: Context?, private val data: List<LotteryData>) :
    RecyclerView.Adapter<NineLotteryAdapter.Holder>() {

    class Holder(val binding: ItemNineLotteryGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemNineLotteryGridBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // Null or unparsable money counts as 0: "0.5" gives the cash image, while "abc" or "0"
        // gives the red-packet image.
        val cash = (item.money?.toFloatOrNull() ?: 0F) > 0F
        holder.binding.centerIv.setImageResource(if (cash) R.mipmap.nine_lottery_cash else R.mipmap.nine_lottery_red)
        holder.binding.itemContentBg.isSelected = item.isSelect
        // Both states are set on every bind because holders are reused. INVISIBLE keeps the flag's
        // space, so the cell does not shift.
        holder.binding.flagIv.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
    }
}
