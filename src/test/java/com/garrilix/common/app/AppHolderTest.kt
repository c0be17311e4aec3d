package com.garrilix.common.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppHolderTest {

    @Test
    fun splashShowsWhenTheAppReturnsToTheForeground() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, content.childCount)

        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val splash = content.getChildAt(content.childCount - 1) as ConstraintLayout
        assertEquals(View.VISIBLE, splash.visibility)
        assertEquals("开屏广告", (splash.getChildAt(0) as TextView).text)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GMSplashAd.COUNTDOWN_MS))
        assertEquals(View.GONE, splash.visibility)
    }
}
