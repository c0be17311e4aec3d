/*
 * Both fields are non-null, defaulting to code 0 and an empty message.
 */
package com.garrilix.common.bean

/**
 * 请求失败：错误码与错误信息
 */
class RequestFailModel {
    var errCode: Int = 0
    var errMsg: String = ""
}
