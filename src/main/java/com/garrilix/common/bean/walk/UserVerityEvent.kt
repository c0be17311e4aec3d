package com.garrilix.common.bean.walk

/**
 * 短信认证完成：是否通过，和发起认证时带的位置标识
 */
class UserVerityEvent(val verified: Boolean, val position: String?)
