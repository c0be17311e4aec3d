package com.garrilix.common.network

import com.garrilix.common.network.mvvm.RequestManager

/**
 * 请求用户信息
 */
class UserInfoRequest {

    interface UserInfoCallback<T> {
        fun onError(error: Boolean, code: Int, msg: String)

        fun onSuccess(data: T?, code: Int, msg: String)
    }

    fun fetch(callback: UserInfoCallback<Any>) {
        RequestManager().postDefaultSecure(object : RequestManager.ResultCallback<Any> {
            override fun onSuccess(t: Any?, i: Int, str: String?) = callback.onSuccess(t, i, str ?: "")

            override fun onFailure2(isServer: Boolean, code: Int, msg: String?) =
                callback.onError(isServer, code, msg ?: "")
        })
    }
}
