/*
 * Sets the layout manager and adapter, toggles nested scrolling, and returns the same RecyclerView
 * so calls can be chained.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 装上布局管理器和适配器；isScroll 为 false 时列表随外层一起滚动
 */
fun RecyclerView.setupRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}
