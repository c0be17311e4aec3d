package com.garrilix.common.widget

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中对话框：转圈和一行文字
 */
class CustomProgressdialog(activity: Activity, message: String, cancelable: Boolean, touchOutside: Boolean) :
    Dialog(activity) {
    private val messageView = TextView(activity)

    init {
        setContentView(LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(40, 40, 40, 40)
            addView(ProgressBar(activity))
            addView(messageView)
        })
        setCancelable(cancelable)
        setCanceledOnTouchOutside(touchOutside)
        setMessage(message)
    }

    fun setMessage(message: String) {
        messageView.text = message
    }
}
