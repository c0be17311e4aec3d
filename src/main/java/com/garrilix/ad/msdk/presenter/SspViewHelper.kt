/*
 * Adds a wrap-content FrameLayout to the activity's content view, pinned to the bottom-end corner,
 * then fills it with a closable small feed ad of type 1. Each call adds another such layer.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

/**
 * ssp 浮层：页面右下角一条可关闭的信息流广告
 */
object SspViewHelper {
    fun attach(activity: Activity) {
        val layer = FrameLayout(activity)
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(layer, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        FeedAdSmallPresenter(activity).apply {
            setAdConfig(1, "ssp浮层")
            setShowCloseButton(true)
            show(layer, activity)
        }
    }
}
