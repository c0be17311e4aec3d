/*
 * Stores an agreement URL in PrefStore under "用户协议", opens ToolAboutUsFragment, and checks the
 * name and version labels. It then checks that a tap on the agreement label starts WebViewActivity
 * with that URL as its "Url" extra.
 */
package com.garrilix.feed.ui.fragment

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.openPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class ToolAboutUsFragmentTest {

    @Test
    fun showsNameAndVersionAndOpensTheStoredAgreement() {
        PrefStore.putString("用户协议", "http://127.0.0.1/agreement")
        val root = openPage(ToolAboutUsFragment()).mDatabind.root as ViewGroup
        // Runs the work posted to the main looper before the labels are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Children 1 to 5 of the root are read as TextViews, so texts[3] is child 4.
        val texts = (1..5).map { (root.getChildAt(it) as TextView) }
        assertEquals(listOf("点金圣手", "v1.0.0"), texts.take(2).map { it.text.toString() })
        texts[3].performClick()
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1/agreement", web.getStringExtra("Url"))
    }
}
