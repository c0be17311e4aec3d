/*
 * Event holding a tab index; execute writes it to appViewModel.tabSelectEvent.
 */
package com.garrilix.common.event

import com.garrilix.common.app.appViewModel

/**
 * 让主页面切到第 index 个 tab，页面和底部栏一起切
 */
class ShowTabBarEvent(private val index: Int) {
    fun execute() {
        appViewModel.tabSelectEvent.value = index
    }
}
