/*
 * Consumes long clicks on the given bottom bar item views so they do nothing. Ids with no matching
 * view are skipped.
 */
package com.garrilix.mvvm.ext

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 底部导航：这些项长按不弹提示
 */
fun BottomNavigationView.setupNavigation(vararg ids: Int) {
    ids.forEach { findViewById<View>(it)?.setOnLongClickListener { true } }
}
