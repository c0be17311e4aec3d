/*
 * Drives WebViewActivity through its static start helper from a plain host activity, then builds
 * the page from the intent that helper launched. The test checks the title and the loaded URL,
 * that a load error shows the network-error view and its reload button hides it again, and that
 * finishing hands RESULT_OK back.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.feed.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun startOpensTheUrlUnderItsTitleReloadsAfterAnErrorAndReportsBack() {
        val opener = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val url = "http://127.0.0.1/h5/rule.html"
        WebViewActivity.start(opener, url, "提现规则", isShowTitle = true, setResult = true)
        // With setResult true, start launches for a result, so the page is built from the captured
        // for-result intent.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(opener).nextStartedActivityForResult.intent).setup().get()
        idle()
        val binding = page.mDatabind
        assertEquals("提现规则" to url, binding.includeTitleBar.tvTitle.text to shadowOf(binding.webView).lastLoadedUrl)

        binding.webView.webViewClient.onReceivedError(binding.webView, null, null)
        idle()
        assertEquals(View.VISIBLE, binding.includeNetError.root.visibility)
        binding.includeNetError.btnReload.performClick()
        idle()
        assertEquals(View.GONE, binding.includeNetError.root.visibility)

        page.finish()
        assertEquals(true to Activity.RESULT_OK, page.isFinishing to shadowOf(page).resultCode)
    }
}
