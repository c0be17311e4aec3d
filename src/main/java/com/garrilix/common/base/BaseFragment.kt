/*
 * Fragment base that calls onVisible on resume and onInvisible on pause. isFragmentInvalid is true
 * once the host activity is gone, finishing or destroyed, or the fragment is detached or not
 * added.
 */
package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * Fragment 基类：可见 / 不可见回调，状态栏设置，页面是否已失效
 */
abstract class BaseFragment : Fragment() {
    open fun onVisible() {}

    open fun onInvisible() {}

    open fun initStatusBar() {}

    fun isFragmentInvalid(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || isDetached
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }
}
