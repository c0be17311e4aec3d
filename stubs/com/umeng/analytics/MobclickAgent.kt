// Stands in for Umeng's MobclickAgent: custom events, written to the log once Umeng is initialised
// (and while its debug log is on), and the page collection mode (the stand-in collects no pages).
package com.umeng.analytics

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure

object MobclickAgent {
    enum class PageMode { LEGACY_MANUAL }

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {}

    @JvmStatic
    fun onEvent(context: Context, eventId: String, label: String?) = record(eventId, label.orEmpty())

    @JvmStatic
    fun onEvent(context: Context, eventId: String, map: Map<String, String>) = record(eventId, map.toString())

    private fun record(eventId: String, value: String) {
        if (UMConfigure.isInit && UMConfigure.isDebugLog) Log.d("MobclickAgent", "$eventId $value")
    }
}
