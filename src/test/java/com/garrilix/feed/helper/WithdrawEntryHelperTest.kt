/*
 * Calls WithdrawEntryHelper.show with a host activity and an empty fragment page. Before each test
 * it resets the user's money, the wx binding, the newcomer flag and the quick-earn count. The
 * tests follow its branches: a prompt to collect more when too few group packets were taken or the
 * balance is zero, and the FeedWithdrawFragment dialog when enough were taken. From that dialog
 * they follow the payout and quick-earn paths. done counts how often the callback given to show is
 * run.
 */
package com.garrilix.feed.helper

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import backend.ApiError
import backend.Backend
import backend.User
import backend.Withdraw
import com.common.withdraw.hostActivity
import com.garrilix.feed.awaitMain
import com.garrilix.feed.idle
import com.common.withdraw.latestDialog
import com.common.withdraw.texts
import com.garrilix.common.app.AppConstants
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.feed.R
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawEntryHelperTest {
    private val activity = hostActivity()
    private val page = Fragment()
    private var done = 0

    @Before
    fun start() {
        Backend.start()
        User.money = BigDecimal("50.00")
        Withdraw.boundWx = true
        Withdraw.newcomerUsed = false
        Withdraw.quickEarnLeft = 3
        // The page must be attached so that show can place FeedWithdrawFragment in its child
        // fragment manager.
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
    }

    private fun show(money: Double, totalNum: Int, lqNum: Int, listType: Int?) {
        WithdrawEntryHelper.getInstance().show(activity, page, money, totalNum, lqNum, listType, "红包群") { done++ }
        idle()
    }

    private fun withdrawDialog(): FeedWithdrawFragment {
        // Waits until the dialog exists and its view model has loaded pages, because its withdraw
        // button ignores clicks before then.
        awaitMain { page.childFragmentManager.fragments.any { it is FeedWithdrawFragment && it.mViewModel.pages.value != null } }
        return page.childFragmentManager.fragments.filterIsInstance<FeedWithdrawFragment>().single()
    }

    @Test
    fun tooFewGroupRedPacketsOrNoBalanceSendTheUserToCollectThem() {
        show(0.5, 10, 3, 1)
        latestDialog().run {
            // With 10 packets in total and 3 taken, 7 are left to collect, which the prompt
            // states.
            assertTrue(texts().contains("再领7个群红包后可提现"))
            window!!.decorView.findViewById<View>(R.id.ivConfirm).performClick()
        }
        // From home the group page opens; inside the group (no list type) the caller is told.
        assertEquals(BaseReplaceFragmentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        show(0.0, 10, 10, null)
        latestDialog().run {
            assertTrue(texts().contains("红包余额0元\n快去群里领红包吧"))
            window!!.decorView.findViewById<View>(R.id.ivConfirm).performClick()
        }
        // Only the second prompt's confirm ran the callback, so done is 1.
        assertEquals(1, done)
    }

    @Test
    fun enoughRedPacketsOpenTheWithdrawDialogWhoseWithdrawalEndsInThePayout() {
        show(50.0, 10, 10, 1)
        val dialog = withdrawDialog()
        assertEquals("50.00", dialog.mDatabind.moneyTv.text.toString())
        dialog.mDatabind.viewLine.performClick()
        awaitMain { latestDialog().window?.decorView?.findViewById<View>(R.id.layAmountTv) != null }
        // Advances the looper two seconds before reading the payout dialog's texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val payout = latestDialog()
        // A payout of 0.30 from the 50.00 balance leaves 49.70, which is checked once both dialogs
        // have closed.
        assertTrue(payout.texts().joinToString("").contains("0.30"))
        payout.window!!.decorView.findViewById<View>(R.id.closeIv).performClick()
        dialog.mDatabind.closeIv.performClick()
        awaitMain { done == 1 }
        assertEquals(BigDecimal("49.70"), User.money)
    }

    @Test
    fun theWithdrawButtonDoesNothingWhileTheAmountsAreNotLoaded() {
        val amounts = Backend.routes.getValue("withdraw/page")
        // While the amounts route fails, the dialog has no pages, so clicking withdraw must leave
        // it added; finally puts the route back.
        Backend.routes["withdraw/page"] = { throw ApiError(500, "服务器错误") }
        try {
            show(50.0, 10, 10, 1)
            val dialog = page.childFragmentManager.fragments.filterIsInstance<FeedWithdrawFragment>().single()
            dialog.mDatabind.viewLine.performClick()
            assertTrue(dialog.isAdded)
            dialog.mDatabind.closeIv.performClick()
            awaitMain { done == 1 }
        } finally {
            Backend.routes["withdraw/page"] = amounts
        }
    }

    @Test
    fun aBalanceBelowTheAmountOffersQuickEarningUntilItIsUsedUp() {
        User.money = BigDecimal("0.10")
        Withdraw.quickEarnLeft = 0
        show(0.1, 10, 10, 1)
        val dialog = withdrawDialog()
        // A 0.10 balance makes the button offer quick earning. With quickEarnLeft at 0, its click
        // only shows a toast saying today's packets are used up.
        assertEquals("快速赚钱", dialog.mDatabind.withdrawTv.text.toString())
        dialog.mDatabind.viewLine.performClick()
        assertEquals("今日红包已发放完", ShadowToast.getTextOfLatestToast())
        awaitMain { done == 1 }
    }
}
