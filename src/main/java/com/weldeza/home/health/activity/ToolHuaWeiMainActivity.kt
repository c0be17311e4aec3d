/*
 * Main screen where a bottom navigation bar drives a ViewPager of up to four pages. Picking a nav
 * item moves the pager. ToolHomeTabBean and ShowTabEvent from EventBus, and
 * appViewModel.tabSelectEvent, move both the pager and the nav bar to an index. The pager setup is
 * chosen once in initView from SwitchConfig.config, so that config is read when this screen is
 * created. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.weldeza.home.health.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ltjb.ToolHomeTabBean
import com.garrilix.common.event.BackEvent
import com.garrilix.common.event.ShowTabBarEvent
import com.garrilix.common.event.ShowTabEvent
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupNavigation
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolHwMainBinding
import com.weldeza.home.health.ext.setupFullPager
import com.weldeza.home.health.ext.setupPager
import com.weldeza.home.health.viewmodel.MainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SwitchConfig

@Route(path = "/library_mvvm/ToolHuaWeiMainActivity")
class ToolHuaWeiMainActivity : BaseDbActivity<MainViewModel, ActivityToolHwMainBinding>(),
    NavigationBarView.OnItemSelectedListener {

    /**
     * The array index is the tab position, so 0 is navigation_main and 3 is navigation_four.
     * selectTab and onHomeTabBeanEvent both index into it, and onNavigationItemSelected maps ids
     * back to the same positions.
     */
    private val navItemIds = intArrayOf(
        R.id.navigation_main,
        R.id.navigation_second,
        R.id.navigation_third,
        R.id.navigation_four,
    )

    companion object {
        // Lives in the companion, so it is shared by every instance. When true, back posts
        // BackEvent(true) and consumes the key instead of the default behaviour.
        private var exitOnBack = false
        // Sets the page, then the nav item, with no bounds check, so index must be 0 to 3.
        // Assigning selectedItemId also fires onNavigationItemSelected, which sets the same page
        // again without smooth scrolling.
        private fun selectTab(mainActivity: ToolHuaWeiMainActivity, index: Int) {
            mainActivity.mDatabind.viewPager.setCurrentItem(index)
            mainActivity.mDatabind.bottomNavigation.selectedItemId = mainActivity.navItemIds[index]
        }
    }

    override fun createObserver() {
        super.createObserver()

        appViewModel.tabSelectEvent.observeInActivity(this) {
            selectTab(this, it)
        }

    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //去掉BottomNavigationView图标着色
        mDatabind.bottomNavigation.itemIconTintList = null
        // The config flag picks between the two pager setups.
        if (SwitchConfig.config.isNewLayout()) {
            mDatabind.viewPager.setupFullPager(this)
        } else {
            mDatabind.viewPager.setupPager(this)
        }
        //底部栏切换监听
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)


        //设置底部导航
        mDatabind.bottomNavigation.setupNavigation(*navItemIds)
        //底部栏切换监听
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)

        onInitComplete()
    }

    private fun onInitComplete() {

    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && exitOnBack) {
            EventBus.getDefault().post(BackEvent(true))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * execute runs after the poster's current work. Events that arrive after destruction are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNotifyShowTabBarEvent(entity: ShowTabBarEvent?) {
        entity?.let {
            if (isDestroyed) {
                return
            }
            it.execute()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeTabBeanEvent(entity: ToolHomeTabBean?) {
        entity?.let {
            if (isDestroyed) {
                return
            }
            // Position is checked separately against the nav ids and against the adapter's item
            // count. For example, with four nav ids and a three-page adapter, position 3 selects
            // navigation_four but skips the direct page change.
            val position = it.position
            if (position < navItemIds.size) {
                mDatabind.bottomNavigation.selectedItemId = navItemIds[position]
            }
            mDatabind.viewPager.let { vp ->
                if (position < (vp.adapter?.itemCount ?: 0)) {
                    vp.setCurrentItem(position, false)
                }
            }
        }
    }

    /**
     * 网页通过 JsInteraction.showTab 切换 tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTabEvent(entity: ShowTabEvent) = onHomeTabBeanEvent(ToolHomeTabBean(entity.tabIndex))

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true lets the bar mark the item as selected. Unknown ids return false and
        // leave the selection unchanged.
        return when (item.itemId) {
            R.id.navigation_main -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                true
            }

            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                true
            }

            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                true
            }

            R.id.navigation_four -> {
                mDatabind.viewPager.setCurrentItem(3, false)
                true
            }

            else -> false
        }
    }


}
