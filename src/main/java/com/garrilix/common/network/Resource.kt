/*
 * Pairs page data with a Status. The companion factories set msg and hint only for ERROR and leave
 * both null otherwise.
 */
package com.garrilix.common.network

enum class Status { SUCCESS, ERROR, LOADING }

/**
 * 页面数据及其加载状态；出错时带提示文字
 */
class Resource<T>(val status: Status, val data: T?, val msg: String? = null, val hint: String? = null) {
    companion object {
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data)

        fun <T> loading(data: T?) = Resource(Status.LOADING, data)

        fun <T> error(msg: String, data: T?, hint: String) = Resource(Status.ERROR, data, msg, hint)
    }
}
