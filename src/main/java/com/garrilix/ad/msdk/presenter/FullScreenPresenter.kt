/*
 * Runs the same load-then-show flow as InterFullSinglePresenter, but passes the ad unit id from
 * AdIds.fullScreenId().
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdIds
import unnamed.SingletonHolder

/**
 * 全屏广告：和插全屏同一套展示，用全屏广告位
 */
class FullScreenPresenter private constructor() : InterFullSinglePresenter(AdIds.fullScreenId()) {
    companion object : SingletonHolder<FullScreenPresenter, Activity>({ FullScreenPresenter() })
}
