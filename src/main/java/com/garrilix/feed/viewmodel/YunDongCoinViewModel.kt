/*
 * Requests a random coin reward for a type and changjing value and reports the outcome through two
 * LiveData: the bean on success, or true on failure.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.tx.WithdrawCoinBean
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

open class YunDongCoinViewModel : BaseViewModel() {


    private val _withdrawCoinLiveData = MutableLiveData<WithdrawCoinBean>()
    val withdrawCoinLiveData: MutableLiveData<WithdrawCoinBean> = _withdrawCoinLiveData

    private val _failedLiveData = MutableLiveData<Boolean>()
    /**
     * This is only ever set to true here and never reset, so it keeps that value after a later
     * success.
     */
    val failedLiveData: MutableLiveData<Boolean> = _failedLiveData

    fun requestRandomCoin(type: Int, changjing: String) {

        RequestClientProvider.get(this).randomCoin(type, changjing, RequestManagerFailKT<WithdrawCoinBean>(onSuccess = {
            _withdrawCoinLiveData.value = it
        }
        , onFail = {
            _failedLiveData.value = true
        }))


    }
}
