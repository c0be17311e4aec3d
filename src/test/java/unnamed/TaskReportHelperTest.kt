package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.RewardVideoParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskReportHelperTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun rewardVideoRewardsItsPosition() {
        val rewarded = mutableListOf<Int>()
        TaskReportHelper.showRewardVideo(activity, RewardVideoParam(position = 7), onReward = { rewarded += it })
        idle()
        assertEquals(listOf(7), rewarded)
    }

    @Test
    fun interstitialAndFullScreenShowThenClose() {
        val events = mutableListOf<String>()
        TaskReportHelper.showInteractionAd(activity, 10016, { events += "show $it" }, { events += "close $it" })
        idle()
        TaskReportHelper.showFullScreenAd(activity, 1015, { events += "show $it" }, { events += "close $it" })
        idle()
        assertEquals(listOf("show 10016", "close 10016", "show 1015", "close 1015"), events)
    }

    @Test
    fun feedAdLandsInItsContainerAndVipHidesIt() {
        val container = FrameLayout(activity)
        TaskReportHelper.showFeedAdSmall(activity, container, FeedAdParam(adId = "首页"))
        idle()
        assertEquals(1, container.childCount)

        val vipContainer = FrameLayout(activity)
        AppConstants.vip = true
        try {
            TaskReportHelper.showFeedAdNative(activity, vipContainer, NativeFeedBean("首页"))
            idle()
        } finally {
            AppConstants.vip = false
        }
        assertEquals(View.GONE, vipContainer.visibility)
        assertEquals(0, vipContainer.childCount)
    }
}
