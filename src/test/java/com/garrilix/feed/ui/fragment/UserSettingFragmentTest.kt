/*
 * Drives UserSettingFragment against the local backend, whose "user/setting" reply lists rows with
 * ids 1, 3, 5, 7, 8 and 9. The helpers click a row by its id and read the next started Intent, so
 * each assertion takes the Intent started by the click just before it. The second test reopens the
 * page to check that the voice switch keeps its state.
 */
package com.garrilix.feed.ui.fragment

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import backend.Backend
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.R
import com.garrilix.feed.awaitMain
import com.garrilix.feed.openPage
import com.garrilix.feed.ui.adapter.UserSettingAdapter
import com.garrilix.feed.ui.dialog.UpdateDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppInfo

@RunWith(RobolectricTestRunner::class)
class UserSettingFragmentTest {

    @Before
    fun startBackend() {
        Backend.start()
    }

    /**
     * The page is ready only once the adapter holds the rows from the settings reply.
     */
    private fun openSettings() = openPage(UserSettingFragment()).also { page -> awaitMain<Any> { page.rows().takeIf { it.isNotEmpty() } } }

    private fun UserSettingFragment.rows() = (mDatabind.recyclerView.adapter as UserSettingAdapter).data

    private fun UserSettingFragment.row(id: Int) =
        mDatabind.recyclerView.findViewHolderForAdapterPosition(rows().indexOfFirst { it.id == id })!!.itemView

    private fun UserSettingFragment.clickRow(id: Int) = row(id).tap()

    private fun View.tap() {
        performClick()
        // Idling the main looper lets the click's posted work run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric removes the Intent from the queue of started activities, so each call returns
     * the next one.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun eachRowDoesItsAction() {
        val page = openSettings()
        // With the newest version set to the app's own versionCode, "secure/update" answers no
        // payload, and the row only shows the up-to-date toast.
        System.setProperty("backend.latestVersion", AppInfo.versionCode().toString())
        try {
            page.clickRow(1)
            assertEquals("当前已是最新版本", awaitMain { ShadowToast.getTextOfLatestToast() })
        } finally {
            // Once the property is cleared, the route falls back to its default newest version of
            // 2, so the next click offers an update.
            System.clearProperty("backend.latestVersion")
        }
        page.clickRow(1)
        val update = awaitMain { (page.childFragmentManager.findFragmentByTag("update") as? UpdateDialogFragment)?.view }
        // When an update is available, row 1 also shows its red dot.
        assertTrue(page.row(1).findViewById<View>(R.id.stv_small_red_dot).visibility == View.VISIBLE)
        update.findViewById<View>(R.id.update_confirm_tv).tap()
        // Backend.start returns the server's base URL, so this is the "download" page that the
        // update reply links to.
        assertEquals("${Backend.start()}h5/download.html", started().dataString)

        page.clickRow(3)
        assertEquals(ToolAboutUsFragment::class.java.name, started().getStringExtra("fragment_class"))
        page.clickRow(9)
        assertEquals(LogOutFragment::class.java.name, started().getStringExtra("fragment_class"))

        // Row 8 first asks for confirmation; only tvConfirm opens the app's system details screen.
        page.clickRow(8)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).tap()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)

        page.clickRow(5)
        val web = started()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Row 5 opens the web page with the row's own text and URL from the settings reply.
        assertEquals(listOf("用户协议", "${Backend.start()}h5/agreement.html"), listOf(web.getStringExtra("Title"), web.getStringExtra("Url")))
    }

    @Test
    fun voiceSwitchPersists() {
        val switch = openSettings().mDatabind.voiceSwitch
        assertFalse(switch.isSelected)
        switch.performClick()
        // A fresh page shows the switch selected, so the click's state is kept beyond the first
        // fragment.
        assertTrue(openSettings().mDatabind.voiceSwitch.isSelected)
    }
}
