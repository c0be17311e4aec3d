/*
 * Wraps RequestManager.requestUserInfo behind UserInfoCallback. It builds a fresh RequestManager
 * for each fetch and turns null messages into empty strings.
 */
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
        RequestManager().requestUserInfo(object : RequestManager.ResultCallback<Any> {
            override fun onSuccess(data: Any?, status: Int, msg: String?) = callback.onSuccess(data, status, msg ?: "")

            // The failure's isServer flag is passed on as onError's error argument.
            override fun onFailed(isServer: Boolean, code: Int, msg: String?) =
                callback.onError(isServer, code, msg ?: "")
        })
    }
}
