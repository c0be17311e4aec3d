/*
 * Item binders for the group chat list, one per message bean type: left text, right text, red
 * envelope and ad. The text and red envelope binders share MessageViewHolder, which fills in the
 * name, the message and the avatar. The ad binder uses a data-binding holder and loads a small
 * feed ad into the item's container. Each binder pairs a layout with a bean type for the multitype
 * adapter.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import com.garrilix.feed.databinding.ChatGroupLeftAdViewBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * 群聊消息一行：头像、名字和内容
 */
class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val avatar: ImageView = view.findViewById(R.id.iv_avatar)
    private val name: TextView = view.findViewById(R.id.tv_name)
    /**
     * Public so that RedEnvelopeItemBinder can dim it and catch clicks on it.
     */
    val msg: TextView = view.findViewById(R.id.tv_msg)

    fun bind(name: String?, touxiang: String?, msg: String?) {
        this.name.text = name
        this.msg.text = msg
        // The default head image serves as both placeholder and error image, so a null or broken
        // URL still shows an avatar.
        ImageBindingAdapter.loadImage(avatar, touxiang, AppCompatResources.getDrawable(avatar.context, R.drawable.chat_group_default_head_img))
    }
}

class LeftTextItemBinder : ItemViewBinder<MessageLeftTextBean, MessageViewHolder>() {
    /**
     * Passing false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        MessageViewHolder(inflater.inflate(R.layout.chat_group_left_text_item, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, item: MessageLeftTextBean) = holder.bind(item.name, item.touxiang, item.msg)
}

/**
 * Uses the same holder as the left side; only the layout differs.
 */
class RightTextItemBinder : ItemViewBinder<MessageRightTextBean, MessageViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        MessageViewHolder(inflater.inflate(R.layout.chat_group_right_text_item, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, item: MessageRightTextBean) = holder.bind(item.name, item.touxiang, item.msg)
}

/**
 * 红包：hb_status 1 可领，其余状态变暗并写明状态；点击交给 listener
 */
class RedEnvelopeItemBinder(private val listener: RedEnvelopeListener) : ItemViewBinder<MessageLeftRedEnvelopeBean, MessageViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        MessageViewHolder(inflater.inflate(R.layout.chat_group_red_envelope_item, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, item: MessageLeftRedEnvelopeBean) {
        holder.bind(item.name, item.touxiang, item.msg)
        // The labels are indexed by status minus one.
        val states = holder.itemView.resources.getStringArray(R.array.chat_group_red_status)
        // A null status counts as 1, and an index outside the array falls back to the first label.
        // Example: hb_status 3 picks states[2] when the array has three entries, while hb_status 0
        // gives index -1 and so states[0].
        holder.itemView.findViewById<TextView>(R.id.tv_status).text = states.getOrElse((item.hb_status ?: 1) - 1) { states[0] }
        // Only status 1 is fully opaque; any other value, null included, draws the text at half
        // alpha.
        holder.msg.alpha = if (item.hb_status == 1) 1f else 0.5f
        // The listener is set again on every bind, so a recycled row opens the envelope of the
        // item it now shows.
        holder.msg.setOnClickListener { listener.openRedEnvelope(item) }
    }
}

/**
 * 广告消息：发送人加一条信息流广告
 */
class LeftAdItemBinder : ItemViewBinder<MessageLeftADBean, LeftAdItemBinder.ViewHolder>() {
    class ViewHolder(val binding: ChatGroupLeftAdViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(DataBindingUtil.inflate(inflater, R.layout.chat_group_left_ad_view, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: MessageLeftADBean) {
        holder.binding.setBean(item)
        /**
         * Applies the bean now rather than on the next frame, so a recycled row does not briefly
         * show the previous sender.
         */
        holder.binding.executePendingBindings()
        /**
         * If the context is not an Activity, the cast passes null; the slot name is a fixed name
         * for this placement.
         */
        TaskReportHelper.showFeedAdSmall(holder.itemView.context as? Activity, holder.binding.flAdContainer, FeedAdParam(adId = "聊天群广告消息"))
    }
}
