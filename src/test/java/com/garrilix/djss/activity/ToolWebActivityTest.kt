/*
 * Exercises ToolWebActivity, a web page whose address comes from the backend switch config, under
 * Robolectric with an in-process test backend. The tests cover the error view before and after the
 * config loads, how the title bar and progress bar react to page callbacks, the download and
 * file-chooser hand-offs, back navigation through WebView history, and the JavaScript bridge
 * registered as "android". Tests that need the URL call loadAppConfig first. The After hook resets
 * SwitchConfig so that a loaded URL does not leak into the next test.
 */
package com.garrilix.djss.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceError
import android.widget.ImageButton
import androidx.core.view.children
import backend.Backend
import com.garrilix.common.R
import com.garrilix.common.app.appViewModel
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.event.ShowTabEvent
import com.garrilix.common.webview.JsInteraction
import com.garrilix.feed.awaitMain
import com.garrilix.feed.idle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.weldeza.home.health.activity.ToolGuideActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SwitchConfig

@RunWith(RobolectricTestRunner::class)
class ToolWebActivityTest {
    /**
     * Set by onShowTab only while this test is registered on the default EventBus; otherwise it
     * stays null.
     */
    private var tab: Int? = null

    @Subscribe
    fun onShowTab(event: ShowTabEvent) {
        tab = event.tabIndex
    }

    @After
    fun reset() {
        // SwitchConfig.config is static, so a value loaded by one test would otherwise be seen by
        // the next.
        SwitchConfig.config = SwitchConfig()
    }

    /** Starts the app as its launcher does, which loads the backend's switches with the tool url. */
    private fun loadAppConfig(): String {
        Backend.start()
        Robolectric.buildActivity(ToolGuideActivity::class.java).setup()
        // Idles the main looper until tool_h5_url is non-null, failing after ten seconds through
        // awaitMain.
        return awaitMain { SwitchConfig.config.tool_h5_url }
    }

    /**
     * Sets up the activity and runs posted work once, so the outcome of the first load is already
     * visible.
     */
    private fun open() = Robolectric.buildActivity(ToolWebActivity::class.java).setup().get().also { idle() }

    private val ToolWebActivity.web get() = mDatabind.webView
    private val ToolWebActivity.errorShown get() = mDatabind.includeNetError.root.visibility == View.VISIBLE

    private fun ToolWebActivity.clickReload() {
        mDatabind.includeNetError.btnReload.performClick()
        idle()
    }

    @Test
    fun loadsTheToolPageFailsToTheErrorViewAndReloads() {
        val page = open()
        // When it is opened before loadAppConfig, the page is expected to show the error view.
        assertTrue(page.errorShown)

        val url = loadAppConfig()
        // A reload after the config arrives must hide the error view and load exactly tool_h5_url.
        page.clickReload()
        assertEquals(false to url, page.errorShown to shadowOf(page.web).lastLoadedUrl)

        // An error passed to the page's client must bring the error view back, and a second reload
        // must hide it again.
        page.web.webViewClient.onReceivedError(page.web, null, object : WebResourceError() {
            override fun getErrorCode() = -6
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })
        idle()
        assertTrue(page.errorShown)
        page.clickReload()
        assertFalse(page.errorShown)
    }

    @Test
    fun showTitleProgressDownloadsFileChoiceAndBackThroughTheHistory() {
        val url = loadAppConfig()
        val page = open()
        val titleBar = page.mDatabind.includeTitleBar.root
        // A started URL carrying showTitle=1 shows the title bar; a URL without it hides the bar
        // again.
        page.web.webViewClient.onPageStarted(page.web, "$url?showTitle=1", null)
        assertEquals(View.VISIBLE, titleBar.visibility)
        page.web.webViewClient.onPageStarted(page.web, url, null)
        assertEquals(View.GONE, titleBar.visibility)

        val chrome = page.web.webChromeClient!!
        // Progress below 100 is shown on a visible bar; at 100 the bar is hidden.
        chrome.onProgressChanged(page.web, 40)
        assertEquals(40 to View.VISIBLE, page.mDatabind.progressBar.run { progress to visibility })
        chrome.onProgressChanged(page.web, 100)
        assertEquals(View.GONE, page.mDatabind.progressBar.visibility)

        // A download is expected to go to another app as an ACTION_VIEW intent on the download
        // URL.
        shadowOf(page.web).downloadListener.onDownloadStart("$url.apk", "", "", "", 1)
        assertEquals(Intent.ACTION_VIEW to Uri.parse("$url.apk"), shadowOf(page).nextStartedActivity.run { action to data })

        var chosen: List<Uri>? = null
        // The chooser must start an activity for a result and pass the picked URI back to the
        // callback as a one-item list.
        chrome.onShowFileChooser(page.web, { chosen = it?.toList() }, object : FileChooserParams() {
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
        })
        val picked = Uri.parse("content://media/1")
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(picked), chosen)

        shadowOf(page.web).pushEntryToHistory(url)
        shadowOf(page.web).pushEntryToHistory("$url#next")
        // The back arrow is the toolbar's ImageButton child. The first press calls goBack once
        // without finishing the page, and the second press finishes it.
        val back = page.mDatabind.includeTitleBar.tbTitleBar.children.first { it is ImageButton }
        back.performClick()
        assertEquals(1 to false, shadowOf(page.web).goBackInvocations to page.isFinishing)
        back.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBridgeDoesWhatThePageAsks() {
        val url = loadAppConfig()
        val page = open()
        val android = shadowOf(page.web).getJavascriptInterface("android") as JsInteraction
        // The bridge exposes channel, version and version name as strings.
        assertEquals(listOf("official", "1", "1.0.0"), listOf(android.channel, android.version, android.versionName))

        // The test is registered only around showTab, so onShowTab sees just the event that this
        // call posts.
        EventBus.getDefault().register(this)
        android.showTab(2)
        EventBus.getDefault().unregister(this)
        assertEquals(2, tab)

        // Two calls in a row must show only one dialog, and its confirm opens the app-details
        // settings screen.
        android.recallAuth()
        android.recallAuth()
        idle()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)

        val logout = System.getProperty("backend.url") + "h5/logout.html"
        // destroyAccount is expected to start a BaseReplaceFragmentActivity that hosts
        // LogOutFragment, whose web view loads the given URL.
        android.destroyAccount(logout)
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idle()
        val fragment = host.supportFragmentManager.fragments.single() as LogOutFragment
        assertEquals(logout, shadowOf(fragment.mDatabind.webView).lastLoadedUrl)

        // back (and close, the same call) leaves the page at once, history or not
        shadowOf(page.web).pushEntryToHistory("$url#next")
        android.back()
        assertEquals(true to false, page.isFinishing to appViewModel.closeWebDirectly.value)
    }
}
