package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.LazyThreadSafetyMode
import com.chad.library.adapter.base.util.getItemView

/**
 * Item 的基类Provider
 */
abstract class BaseItemProvider<T> {

    /**
     * Created on first access and never synchronized, so the ids must be added and read on one
     * thread, normally the main thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<@androidx.annotation.IdRes Int>() }
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<@androidx.annotation.IdRes Int>() }

    /**
     * Returns the live list rather than a copy, so ids added through it are the ones the adapter
     * later sees.
     */
    internal fun getLongClickViewIds() = longClickViewIds

    internal fun getClickViewIds() = clickViewIds

    /**
     * Not set here; reading it before a value is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Item的布局id
     * Item layout id
     */
    @LayoutRes abstract fun getLayoutId(): Int

    /**
     * 创建viewholder block。可用于重写替换自带的创建过程。
     * When a ViewHolder is created.
     */
    open fun createDefaultViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates getLayoutId() into parent, so overriding getLayoutId() is enough unless the
        // holder itself needs custom creation.
        return BaseViewHolder(parent.getItemView(getLayoutId()))
    }

    /**
     * 子控件点击事件回调
     */
    open fun onItemChildClick(helper: BaseViewHolder, v: View, data: T, position: Int) {}

    /**
     * 点击事件回调方法
     * When the view is clicked.
     */
    open fun onItemClick(helper: BaseViewHolder, v: View, data: T, position: Int) {}

    /**
     * 子控件长按事件回调
     */
    open fun onItemChildLongClick(helper: BaseViewHolder, v: View, data: T, position: Int): Boolean {
        // Returning false leaves the long press unconsumed, so the default does not block other
        // long-click handling.
        return false
    }

    /**
     * 长按事件回调方法
     * When the view is long clicked.
     */
    open fun onItemLongClick(helper: BaseViewHolder, v: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * 列表数据展示方法
     * Implement this method and use the helper to adapt the view to the given item.
     */
    abstract fun convert(helper: BaseViewHolder, data: T)

    /**
     * 所在 Adapter position 的回调
     * The adapter position was callback when it binds to a {@link ViewHolder}.
     */
    open fun onViewHolderBound(viewHolder: BaseViewHolder, position: Int) {
    }

    /**
     * 当 {@link ViewHolder} 被添加到 {@link RecyclerView} 时调用
     * Called when the {@link ViewHolder} is attached to the {@link RecyclerView}
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    /**
     * 当 {@link ViewHolder} 被从 {@link RecyclerView} 删除时调用
     * Called when the {@link ViewHolder} is detached from the {@link RecyclerView}
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    /**
     * Empty by default; a provider that wants partial updates from payloads must override this,
     * since nothing here falls back to convert.
     */
    open fun convertWithPayloads(helper: BaseViewHolder, data: T, payloads: List<Any>) {

    }

}
