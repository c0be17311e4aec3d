/*
 * Sets up a ViewPager2 for the main screen with three fragment pages. setupFullPager builds on
 * setupPager, turns swiping back on, and reports each selected page to the shared tabSelectEvent
 * so the bottom bar follows.
 */
package com.weldeza.home.health.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.app.appViewModel
import com.garrilix.feed.ui.fragment.FeedHomeFragment
import com.garrilix.feed.ui.fragment.ToolAboutUsFragment
import com.garrilix.feed.ui.fragment.UserSettingFragment
import com.garrilix.mvvm.ext.setupFragmentPager

/**
 * 主页面的页面：首页、设置、关于，只随底部栏切换
 */
fun ViewPager2.setupPager(activity: FragmentActivity) {
    // The list order fixes the page positions that tabSelectEvent carries.
    setupFragmentPager(activity, arrayListOf<Fragment>(FeedHomeFragment(), UserSettingFragment(), ToolAboutUsFragment()))
    isUserInputEnabled = false
}

/**
 * 新布局：同样的页面，也能左右滑动，底部栏跟着页面走
 */
fun ViewPager2.setupFullPager(activity: FragmentActivity) {
    setupPager(activity)
    // This must come after setupPager, which turns user input off.
    isUserInputEnabled = true
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // This fires for swipes and for programmatic page changes alike.
            appViewModel.tabSelectEvent.value = position
        }
    })
}
