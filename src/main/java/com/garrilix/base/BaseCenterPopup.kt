/*
 * Base for center popups; its showBottomAd either fills the given container with a small feed ad
 * or hides the container.
 */
package com.garrilix.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SwitchConfig

/**
 * 居中弹窗，底部可放一条信息流广告
 */
open class BaseCenterPopup(context: Context) : CenterPopupView(context) {

    /**
     * 弹窗底部广告：参数不要、开关关着或会员时不放；广告要 Activity
     */
    fun showBottomAd(container: ViewGroup, param: BottomADParam) {
        val activity = context as? Activity
        if (activity == null || !param.isShowAD || !SwitchConfig.config.isDialog_bottom_ad_switch || AppConstants.isVip()) {
            // INVISIBLE rather than GONE keeps the container's space in the popup layout.
            container.visibility = View.INVISIBLE
            return
        }
        FeedAdSmallPresenter(activity).apply {
            // An ad_type of "2" gives type 2, while text that is not a whole number gives 1.
            setAdConfig(param.ad_type.toIntOrNull() ?: 1, param.location_id)
            show(container, activity)
        }
    }
}
