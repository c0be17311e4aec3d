/*
 * Sets a toolbar's navigation icon to the back arrow and makes tapping it finish the given
 * activity.
 */
package com.garrilix.common.helper

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.garrilix.common.R

object ToolbarHelper {
    /**
     * 标题栏返回键：显示返回箭头，点击关闭页面
     */
    fun initToolbar(activity: Activity, toolbar: Toolbar) {
        toolbar.setNavigationIcon(R.mipmap.ic_back_arrow)
        toolbar.setNavigationOnClickListener { activity.finish() }
    }
}
