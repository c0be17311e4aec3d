/*
 * Home screen view model. refresh requests the main data and publishes it into mainModel as a
 * success or error Resource. userName, userMoney and showKefu are observable fields that nothing
 * in this class writes.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.Resource
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FeedHomeViewModel : BaseViewModel() {
    /** 首页数据；加载失败时保留上次的数据 */
    val mainModel = MutableLiveData<Resource<DDHLMainModel.Result>>()
    val userName = MutableLiveData<String?>()
    val userMoney = MutableLiveData<String>()
    val showKefu = MutableLiveData<Boolean?>()

    fun refresh() {
        // On failure the error Resource carries the previous data, which is null on the first
        // load, plus a retry label, so the page can keep showing old content.
        RequestClientProvider.get(this).requestHomeMain(RequestManagerFailKT<DDHLMainModel.Result>(
            onSuccess = { mainModel.value = Resource.success(it) },
            onFail = { mainModel.value = Resource.error(it.errMsg, mainModel.value?.data, "点击重试") }
        ))
    }
}
