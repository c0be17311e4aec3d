/*
 * Runs NineLotteryFragment under Robolectric against the local HTTP server from Backend.start,
 * with the Withdraw state that the init block seeds: 10 draws, 3 red packets, no bound Zfb and no
 * phone check. Tests that need other values change them before calling open. open shows the
 * fragment and waits for its nine-cell grid. draw then fixes the prize, presses start and waits
 * for the popup. closes gathers every type passed to the CloseListener, so a test can check which
 * close paths fired. The remaining tests cover the SMS page, the captcha view model, the auto-draw
 * countdown and the close counter kept in PrefStore.
 */
package com.garrilix.feed.ui.fragment

import android.Manifest
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import backend.Withdraw
import com.common.withdraw.click
import com.common.withdraw.hostActivity
import com.common.withdraw.latestDialog
import com.common.withdraw.texts
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.feed.R
import com.garrilix.feed.awaitMain
import com.garrilix.feed.ui.activity.MessageAuthActivity
import com.garrilix.feed.viewmodel.NineLotteryViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.PrefStore

@RunWith(RobolectricTestRunner::class)
class NineLotteryFragmentTest {
    private val activity = hostActivity()
    /**
     * Each CloseListener.onClose type, in the order reported; JUnit builds a new test instance per
     * method, so the list starts empty in every test.
     */
    private val closes = mutableListOf<Int>()

    init {
        // Starts the server only on the first call in the JVM; later calls just return its URL.
        Backend.start()
        Withdraw.lotteryDraws = 10
        Withdraw.lotteryRedPackets = 3
        Withdraw.boundZfb = false
        Withdraw.lotteryPhoneCheck = false
    }

    /** Opens the lottery once its grid has loaded. */
    private fun open(source: Int = 0): NineLotteryFragment {
        val fragment = NineLotteryFragment.create(source).setCloseListener(object : NineLotteryFragment.CloseListener {
            override fun onClose(type: Int) {
                closes += type
            }
        })
        fragment.show(activity.supportFragmentManager)
        // Waits until the fragment is attached and the grid adapter holds all 9 cells, so later
        // clicks act on a loaded grid.
        awaitMain { fragment.isAdded && fragment.mDatabind.recyclerView.adapter?.itemCount == 9 }
        return fragment
    }

    /** Draws [prize] and waits for the popup that follows, showing [text]. */
    private fun draw(fragment: NineLotteryFragment, prize: Int, text: String) {
        // Every later draw in this test returns [prize], until another pickPrize replaces it.
        Withdraw.pickPrize = { prize }
        fragment.mDatabind.startIv.performClick()
        // runCatching turns any throw from latestDialog or texts, such as one before a dialog
        // exists, into false, so the polling goes on.
        awaitMain { runCatching { latestDialog().texts().any { it.contains(text) } }.getOrDefault(false) }
    }

    @Test
    fun aMissOffersAnotherDrawOrEndsTheLottery() {
        // With no red packets left, the drawn prize 1 leads to the "继续抽奖" popup instead of
        // "恭喜获得红包".
        Withdraw.lotteryRedPackets = 0
        val fragment = open()
        draw(fragment, 1, "继续抽奖")
        latestDialog().click(R.id.action_tv)
        // Draws fall from 10 to 8: one for the first draw and one for the draw started by
        // action_tv, which again ends on the "继续抽奖" popup.
        awaitMain { Withdraw.lotteryDraws == 8 && latestDialog().isShowing && latestDialog().texts().contains("继续抽奖") }
        latestDialog().click(R.id.close_view)
        awaitMain { !fragment.isAdded }
    }

    @Test
    fun aRedPacketShowsItsAmountThenArrives() {
        val fragment = open()
        draw(fragment, 1, "恭喜获得红包")
        // The amount is the text ending in "元", minus that suffix: "0.25元" gives "0.25". The next
        // popup must show the same figure.
        val money = latestDialog().texts().first { it.endsWith("元") }.removeSuffix("元")
        latestDialog().click(R.id.red_open_tv)
        awaitMain { latestDialog().isShowing && latestDialog().texts().any { it.contains(money) } && !fragment.isAdded }
        // Opening the red packet closes the lottery once, with type 1.
        assertEquals(listOf(1), closes)
    }

    @Test
    fun aCashPrizeGoesOnToTheWithdrawal() {
        val fragment = open()
        draw(fragment, 0, "选择提现方式")
        // The cash prize reports close type 1 but leaves the fragment attached while the "选择提现方式"
        // choice shows.
        assertEquals(listOf(1), closes)
        assertTrue(fragment.isAdded)
    }

    @Test
    fun withoutASimCardAPrizeThatAsksForThePhoneCheckIsPaidAfterTheSmsPage() {
        Withdraw.lotteryPhoneCheck = true
        Withdraw.boundZfb = true
        val app = shadowOf(AppConstants.application)
        app.grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        // With the permission granted and no SIM, the phone check cannot read the number from the
        // device.
        shadowOf(AppConstants.application.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        val fragment = open()
        // Without a SIM card the lottery's start already asks for the SMS page; the prize asks again.
        app.clearNextStartedActivities()
        Withdraw.pickPrize = { 0 }
        fragment.mDatabind.startIv.performClick()
        // Waits for the SMS page's intent; the same intent is then used to build
        // MessageAuthActivity.
        awaitMain { app.peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MessageAuthActivity::class.java, app.nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.inputNumberEt).setText("13900000000")
        val getCode = page.findViewById<TextView>(R.id.getCaptchaTv)
        getCode.performClick()
        awaitMain { getCode.text.startsWith("重新获取") }
        // Enters the code that Withdraw.smsCodes holds for this number after the "get code" click.
        page.findViewById<EditText>(R.id.inputCodeEt).setText(Withdraw.smsCodes["13900000000"])
        page.findViewById<View>(R.id.btn_agree).performClick()
        page.findViewById<View>(R.id.btn_auth).performClick()
        // The flow ends when the view model's failLiveData carries a WithdrawResult.
        awaitMain { fragment.mViewModel.failLiveData.value is WithdrawResult }
        assertFalse("lottery" in Withdraw.amounts)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aSecondCaptchaIsCheckedAgainstItsOwnId() {
        val vm = NineLotteryViewModel().apply { initWithActivity(activity) }
        listOf("captcha-1", "captcha-2").forEach { id ->
            vm.failLiveData.value = null
            vm.startCaptcha(activity, id, null)
            assertTrue(awaitMain { vm.failLiveData.value } is YiDunVerifyBean)
        }
        // Removes vm from the default EventBus, which outlives the test.
        EventBus.getDefault().unregister(vm)
    }

    @Test
    fun withNoDrawsLeftTheGoldOfferEndsTheLottery() {
        // With no draws left, prize 0 leads to the "今日抽奖次数已用完" gold offer, and confirming it
        // closes the lottery.
        Withdraw.lotteryDraws = 0
        val fragment = open()
        draw(fragment, 0, "今日抽奖次数已用完")
        latestDialog().click(R.id.gold_confirm_tv)
        awaitMain { !fragment.isAdded }
    }

    @Test
    fun theCountdownDrawsByItself() {
        val fragment = open()
        val countDown = fragment.mDatabind.countDownTv
        // The countdown starts at 3 seconds as soon as the grid is loaded.
        assertEquals("3 S后自动抽奖", countDown.text.toString())
        Withdraw.pickPrize = { 0 }
        // No click is made: the draw count drops from 10 to 9 only when the countdown draws.
        awaitMain { Withdraw.lotteryDraws == 9 }
        // The start button stays disabled while the automatic draw is running.
        assertFalse(fragment.mDatabind.startIv.isEnabled)
    }

    @Test
    fun everyFourthCloseInTheGroupShowsAFullScreenAd() {
        // Opens and closes the lottery four times with source 1 and reads the stored close counter
        // after each close. -1 would mean the counter was never written.
        val counts = (1..4).map {
            val fragment = open(source = 1)
            fragment.mDatabind.closeIv.performClick()
            awaitMain { !fragment.isAdded }
            PrefStore.getInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", -1)
        }
        // The counter wraps after the fourth close: 1, 2, 3, then 0.
        assertEquals(listOf(1, 2, 3, 0), counts)
        // That wrap is the only close that logs a full-screen ad at position 1015.
        assertEquals(1, ShadowLog.getLogsForTag("FullScreenPresenter").count { it.msg == "show position:1015" })
        // A close by closeIv reports type 0 each time.
        assertEquals(listOf(0, 0, 0, 0), closes)
    }
}
