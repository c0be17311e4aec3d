package com.garrilix.common.bean.ltjb

/**
 * 主页面切到第 position 个 tab
 */
class ToolHomeTabBean(val position: Int)
