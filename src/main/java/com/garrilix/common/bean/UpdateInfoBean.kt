/*
 * version defaults to 0 and force to false when the response omits them.
 */
package com.garrilix.common.bean

/**
 * 新版本信息：版本号、更新说明、下载地址、是否强制更新
 */
class UpdateInfoBean {
    var version: Int = 0
    var content: String? = null
    var url: String? = null
    var force: Boolean = false
}
