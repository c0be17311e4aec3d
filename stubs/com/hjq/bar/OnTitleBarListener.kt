// Stands in for hjq TitleBar's OnTitleBarListener (com.hjq.bar).
package com.hjq.bar

interface OnTitleBarListener {
    fun onLeftClick(titleBar: TitleBar)
}
