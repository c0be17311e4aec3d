/*
 * Checks that ToolHuaWeiMainActivity keeps its pager page and its bottom bar item in step, whether
 * the change comes from the bar, appViewModel, EventBus or a swipe. afterEach runs the steps on
 * one activity and records a (page, bar item id) pair after each step. The last test checks that
 * the home content is the same after the splash shown on return from the background.
 */
package com.weldeza.home.health.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.Backend
import backend.User
import com.common.withdraw.texts
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.ltjb.ToolHomeTabBean
import com.garrilix.common.event.ShowTabBarEvent
import com.garrilix.common.event.ShowTabEvent
import com.garrilix.feed.awaitMain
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
    /**
     * Bar item ids in page order: tabs[i] is the item for page i.
     */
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
                // Idling delivers whatever the step posted before the pair is read.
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
        // Expected pages 2, 1, 2, 0, 1, one per step, each paired with its bar item.
        assertEquals(listOf(2, 1, 2, 0, 1).map { it to tabs[it] }, seen)
    }

    @Test
    fun newLayoutPagesBySwipeAndTheBarFollows() {
        // The "new_layout" switch on; setting the pager's page directly must also move the bar.
        SwitchConfig.config = Gson().fromJson("{\"new_layout\":true}", SwitchConfig::class.java)
        assertEquals(listOf(2 to tabs[2]), afterEach({ mDatabind.viewPager.currentItem = 2 }))
    }

    @Test
    fun afterTheSplashOnReturnFromTheBackgroundTheHomeShowsAgain() {
        val controller = Robolectric.buildActivity(ToolHuaWeiMainActivity::class.java).setup()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        // Waits until the content shows the user's name, then keeps its texts to compare with
        // later.
        val home = awaitMain { content.texts().takeIf { User.name in it } }
        // Takes the activity through background and back, which brings up the splash.
        controller.pause().stop().restart().resume()
        val splash = awaitMain { InnerSplashPresenter.getInstance(controller.get()).splashView?.takeIf { it.isShown } }
        // The splash dismisses itself after its countdown: the clock runs on until it is gone.
        awaitMain { splash.visibility == View.GONE }
        assertEquals(home, content.texts())
    }
}
