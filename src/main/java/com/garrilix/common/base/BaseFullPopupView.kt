/*
 * Popup base that, after the library sets up its content, switches both the outer content view and
 * the inner implementation view to match parent, so neither one wraps its content.
 */
package com.garrilix.common.base

import android.content.Context
import android.view.ViewGroup
import com.lxj.xpopup.core.BasePopupView

/**
 * 全屏弹窗：内容铺满整个屏幕
 */
open class BaseFullPopupView(context: Context) : BasePopupView(context) {
    override fun initPopupContent() {
        super.initPopupContent()
        for (view in listOf(popupContentView, popupImplView)) {
            view.layoutParams = view.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
