/*
 * Installs a state adapter over a fixed fragment list and returns the pager so calls can be
 * chained.
 */
package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * 给 ViewPager2 装上一组固定的 Fragment 页面
 */
fun ViewPager2.setupFragmentPager(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        // Hands out the list's own instances, so each position always maps to the same fragment
        // object.
        override fun createFragment(position: Int) = fragments[position]
    }
    // All pages are kept beside the visible one. An empty list would set the limit to 0, which
    // ViewPager2 rejects with an exception.
    offscreenPageLimit = fragments.size
    return this
}
