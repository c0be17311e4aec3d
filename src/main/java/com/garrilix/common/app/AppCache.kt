/*
 * In-memory global flags; isDebug re-reads the App's debuggable flag on every access.
 */
package com.garrilix.common.app

/**
 * 运行中的全局状态：加载中、验证码正在显示、是否调试包
 */
object AppCache {
    var loading = false
    var isCaptchaShowing = false
    val isDebug: Boolean
        get() = AppConstants.application.isDebug()
}
