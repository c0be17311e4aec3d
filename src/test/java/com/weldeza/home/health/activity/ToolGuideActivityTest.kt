/*
 * Runs ToolGuideActivity against the local backend. The tests check that starting it fills
 * SwitchConfig from "secure/app_config", that its three guide pages mark only the third, and that
 * back goes to ToolHuaWeiMainActivity.
 */
package com.weldeza.home.health.activity

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import backend.Backend
import com.garrilix.feed.awaitMain
import com.weldeza.home.health.fragment.ToolGuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SwitchConfig

@RunWith(RobolectricTestRunner::class)
class ToolGuideActivityTest {

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun resetSwitches() {
        // SwitchConfig.config is global, so each test leaves it back at defaults for the next.
        SwitchConfig.config = SwitchConfig()
    }

    @Test
    fun startLoadsTheBackendSwitches() {
        Robolectric.buildActivity(ToolGuideActivity::class.java).setup()
        // tool_h5_url is built from the server's URL plus "h5/tool.html".
        assertTrue(awaitMain { SwitchConfig.config.tool_h5_url }.endsWith("h5/tool.html"))
    }

    @Test
    fun swipesThroughThreeGuidePagesAndFlagsTheThird() {
        val activity = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        val pager = activity.mDatabind.vpGuide
        assertEquals(3, pager.adapter!!.itemCount)
        val flags = (0..2).map { page ->
            pager.currentItem = page
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.fragments
                .filterIsInstance<ToolGuideFragment>().first { it.isResumed }
            val start = fragment.mDatabind.root.let { it as android.view.ViewGroup }.getChildAt(1) as Button
            // Waits for the guide image to load before the flags are read.
            awaitMain { fragment.mDatabind.ivToolGuide.drawable }
            fragment.mViewModel.isThirdTab.value!! to (start.visibility == View.VISIBLE)
        }
        // Only the page at index 2 has isThirdTab true and its start button visible.
        assertEquals(listOf(false to false, false to false, true to true), flags)
    }

    @Test
    fun backOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(ToolGuideActivity::class.java).setup().get()
        // Sends the back key up; the activity starts the main screen and finishes itself.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ToolHuaWeiMainActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
