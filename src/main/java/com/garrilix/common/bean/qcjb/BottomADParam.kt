package com.garrilix.common.bean.qcjb

/**
 * 弹窗底部广告：放不放、广告位置名、广告类型（空时为 1）
 */
class BottomADParam(val isShowAD: Boolean, val location_id: String, val ad_type: String)
