package com.weldeza.home.health.activity

import android.os.Looper
import android.view.View
import backend.Backend
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ltjb.ToolHomeTabBean
import com.garrilix.common.event.ShowTabBarEvent
import com.garrilix.common.event.ShowTabEvent
import com.google.gson.Gson
import com.weldeza.home.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SwitchConfig
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ToolHuaWeiMainActivityTest {
    private val tabs = listOf(R.id.navigation_main, R.id.navigation_second, R.id.navigation_third)

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun resetSwitches() {
        SwitchConfig.config = SwitchConfig()
    }

    /** Runs each step on the main screen and gives the (page, bar item) it leaves. */
    private fun afterEach(vararg steps: ToolHuaWeiMainActivity.() -> Unit) =
        Robolectric.buildActivity(ToolHuaWeiMainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            steps.map { step ->
                activity.step()
                shadowOf(Looper.getMainLooper()).idle()
                activity.mDatabind.viewPager.currentItem to activity.mDatabind.bottomNavigation.selectedItemId
            }
        }

    @Test
    fun barPagerAndTabEventsMoveTogether() {
        val seen = afterEach(
            { findViewById<View>(R.id.navigation_third).performClick() },
            { appViewModel.tabSelectEvent.value = 1 },
            { EventBus.getDefault().post(ToolHomeTabBean(2)) },
            { EventBus.getDefault().post(ShowTabBarEvent(0)) },
            { thread { EventBus.getDefault().post(ShowTabEvent(1)) }.join() },
        )
        assertEquals(listOf(2, 1, 2, 0, 1).map { it to tabs[it] }, seen)
    }

    @Test
    fun newLayoutPagesBySwipeAndTheBarFollows() {
        SwitchConfig.config = Gson().fromJson("{\"new_layout\":true}", SwitchConfig::class.java)
        assertEquals(listOf(2 to tabs[2]), afterEach({ mDatabind.viewPager.currentItem = 2 }))
    }
}
