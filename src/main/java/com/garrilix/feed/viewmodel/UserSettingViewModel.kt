/*
 * Fetches update info and user settings through RequestClientProvider and publishes each success
 * into its LiveData. The settings call also walks the returned aboutList and saves the url of each
 * entry with id 9, 7 or 5 under its own fixed PrefStore key.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PrefStore

class UserSettingViewModel : BaseViewModel() {

    /**
     * The public property is this same object, not a read-only view, so outside code can also set
     * values.
     */
    private val _resultLiveData = MutableLiveData<UserSettingModel.Result>()
    val resultLiveData: MutableLiveData<UserSettingModel.Result> = _resultLiveData

    private val _updateInfoLiveData = MutableLiveData<UpdateInfoBean>()
    val updateInfoLiveData: MutableLiveData<UpdateInfoBean> = _updateInfoLiveData
    fun requestNewVersion(version:String) {
        // The success callback uses setValue, which LiveData allows only on the main thread.
        RequestClientProvider.get(this).requestUpdate(version, true, RequestManagerFailKT<UpdateInfoBean>(onSuccess = {
            _updateInfoLiveData.value = it
        }))

    }



    fun requestUserSetting() {

        RequestClientProvider.get(this).requestSetting(RequestManagerFailKT<UserSettingModel.Result>(onSuccess = {
            if (it != null) {
                _resultLiveData.value = it
                // A null aboutList counts as empty, so the loop runs zero times.
                val aboutEntries = it.aboutList ?: arrayListOf()
                for (i in 0 until aboutEntries.size) {

                    // Entries are written in list order, so with two id-5 entries the later url is
                    // the one stored; other ids are skipped.
                    when (it.aboutList?.get(i)?.id) {
                        9 -> {
                            PrefStore.putString("注销", it.aboutList?.get(i)?.url ?: "")
                        }

                        7 -> {
                            PrefStore.putString(
                                "第三方SDK列表",
                                it.aboutList?.get(i)?.url ?: ""
                            )
                        }

                        5 -> {
                            PrefStore.putString(
                                "用户协议",
                                it.aboutList?.get(i)?.url ?: ""
                            )
                        }
                    }

                }


            }


        }))
    }
}
