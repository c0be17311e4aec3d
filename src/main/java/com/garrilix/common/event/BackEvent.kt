package com.garrilix.common.event

/**
 * 主页面的返回键交给当前页处理
 */
class BackEvent(val isBack: Boolean)
