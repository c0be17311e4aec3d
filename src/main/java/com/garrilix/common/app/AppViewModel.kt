/*
 * A single top-level AppViewModel shared across the app, holding the main tab switch event and a
 * web-close flag that starts false.
 */
package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * 全局共享的 ViewModel
 */
val appViewModel = AppViewModel()

class AppViewModel : BaseViewModel() {
    /**
     * 主页面要切到的 tab
     */
    val tabSelectEvent = EventLiveData<Int>()

    /**
     * 为 true 时网页关闭不再先退回上一页
     */
    val closeWebDirectly = MutableLiveData(false)
}
