package com.garrilix.common.app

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
}
