// Stands in for hjq TitleBar (com.hjq.bar): a bar with a back control on the left and a centred
// title; a tap on the left reaches OnTitleBarListener.onLeftClick.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Layout attributes, a title included, go unread here, unlike TitleBar.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val titleView = TextView(context).apply { textSize = 17f }
    private var listener: OnTitleBarListener? = null

    init {
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(TextView(context).apply {
            text = "返回"
            textSize = 15f
            setOnClickListener { listener?.onLeftClick(this@TitleBar) }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) = apply { titleView.text = title }

    fun setOnTitleBarListener(listener: OnTitleBarListener) = apply { this.listener = listener }
}
