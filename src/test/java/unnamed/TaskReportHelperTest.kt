/*
 * Shows ads through TaskReportHelper on a bare Activity, runs the pending work with idle, and
 * checks that the reward video hands its position to onReward once and that the small feed ad adds
 * one view to its container.
 */
package unnamed

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.feed.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskReportHelperTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun rewardVideoRewardsItsPosition() {
        val rewarded = mutableListOf<Int>()
        TaskReportHelper.showRewardVideo(activity, RewardVideoParam(position = 7), onReward = { rewarded += it })
        idle()
        assertEquals(listOf(7), rewarded)
    }

    @Test
    fun feedAdLandsInItsContainer() {
        val container = FrameLayout(activity)
        TaskReportHelper.showFeedAdSmall(activity, container, FeedAdParam(adId = "首页"))
        idle()
        assertEquals(1, container.childCount)
    }
}
