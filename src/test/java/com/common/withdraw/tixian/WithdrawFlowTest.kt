/*
 * Drives the withdrawal flow end to end through a minimal dialog built on the base withdraw dialog
 * fragment and its view model. The flow runs against a fake backend whose balance and
 * bound-account flags each test sets. Each test takes a tier from a freshly loaded page, starts a
 * withdrawal, and waits on the main thread for the amount in the result. The tests cover the
 * reward-video gate, the captcha and phone checks with an SMS fallback, account binding, and a
 * balance that is too low.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import backend.Backend
import backend.User
import backend.Withdraw
import com.common.withdraw.R
import com.common.withdraw.click
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.common.withdraw.hostActivity
import com.garrilix.feed.awaitMain
import com.garrilix.feed.idle
import com.common.withdraw.latestDialog
import com.common.withdraw.texts
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.feed.ui.activity.MessageAuthActivity
import com.garrilix.feed.viewmodel.FeedWithdrawViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.JsonUtil
import java.math.BigDecimal

/** The tixian base with any layout: the flow lives in the base and its view model. */
class TestWithdrawDialog : BaseWithdrawDialogFragment<FeedWithdrawViewModel, DialogWithdrawTipBinding>() {
    override fun layoutId() = R.layout.dialog_withdraw_tip
}

@RunWith(RobolectricTestRunner::class)
class WithdrawFlowTest {
    private lateinit var dialog: TestWithdrawDialog
    private lateinit var vm: FeedWithdrawViewModel

    @Before
    fun open() {
        // Resets the fake backend for each test: a balance of 50.00, both accounts bound, and
        // newcomerUsed set to false.
        Backend.start()
        User.money = BigDecimal("50.00")
        Withdraw.boundWx = true
        Withdraw.boundZfb = true
        Withdraw.newcomerUsed = false
        // The permission is granted up front for the phone-auth path, one of whose tests changes
        // the SIM state.
        shadowOf(AppConstants.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = hostActivity()
        dialog = TestWithdrawDialog()
        dialog.show(activity.supportFragmentManager, "withdraw")
        idle()
        // The view model is read only after idle, once the dialog has been shown.
        vm = dialog.mViewModel
    }

    // The withdraw dialog clears its view model when it closes; a left-over one would take the next
    // test's events.
    @After
    fun close() {
        dialog.dismissWithResult()
        vm.clear()
        idle()
    }

    /** A tier's submit info, from a fresh page, as the withdraw dialog makes it. */
    private fun info(id: String): WithdrawInfoBean {
        // Clearing the pages first lets the wait below tell a fresh load apart from the value
        // already held.
        vm.pages.value = null
        vm.loadData()
        awaitMain { vm.pages.value != null }
        val page = vm.pages.value!!
        // Finds the tier whose JSON contains its id as a quoted string, for example "w2". first
        // throws if no tier matches.
        val item = page.withdrawList!!.first { JsonUtil.toJson(it.tixian).contains("\"$id\"") }
        // Round-trips the tier through JSON to get a separate WithdrawInfoBean, then copies onto
        // it the page-level big flag and verify text.
        return JsonUtil.fromJson(JsonUtil.toJson(item.tixian), WithdrawInfoBean::class.java)!!.also {
            it.isBig = item.isBig ?: false
            it.bigVerifyContent = page.yzsm
        }
    }

    private fun awaitResult(): Float? {
        awaitMain { vm.withdrawResultLiveData.value != null }
        // Resets the value to null after reading it, so the next awaitResult waits for a new
        // result.
        return vm.withdrawResultLiveData.value!!.money.also { vm.withdrawResultLiveData.value = null }
    }

    @Test
    fun aRequiredVideoIsShownAndItsEndResumesTheWithdrawal() {
        // w2 asks for the reward video (request 999) after the prepay; its close posts ContinueEvent.
        vm.withdraw(info("w2"))
        assertEquals(1.0f, awaitResult())
    }

    @Test
    fun aBigWithdrawalPassesTheCaptchaThenOneTapPhoneAuth() {
        vm.withdraw(info("w4"))
        // w4 takes the big-withdrawal path, so the verify notice appears before any result.
        awaitMain { latestDialog() is VerifyDialog }
        val notice = latestDialog()
        assertTrue(notice.texts().contains("大额提现需完成验证"))
        notice.click(R.id.verify_btn)
        // After the captcha and phone auth both pass, the withdrawal pays out 20.0.
        assertEquals(20.0f, awaitResult())
    }

    @Test
    fun withoutASimCardPhoneAuthFallsBackToTheSmsPage() {
        val telephony = AppConstants.application.getSystemService(TelephonyManager::class.java)
        // With no SIM, one-tap phone auth cannot run, so the flow opens the SMS page instead.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        vm.withdraw(info("w4"))
        awaitMain { latestDialog() is VerifyDialog }
        latestDialog().click(R.id.verify_btn)
        val started = shadowOf(AppConstants.application)
        awaitMain { started.peekNextStartedActivity() != null }
        // The started intent is built into a real activity so that its fields can be filled and
        // its buttons clicked.
        val page = Robolectric.buildActivity(MessageAuthActivity::class.java, started.nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.inputNumberEt).setText("13800000000")
        page.findViewById<View>(R.id.getCaptchaTv).performClick()
        // The fake backend records each code it sends, keyed by phone number, and that code is
        // then typed into the page.
        awaitMain { Withdraw.smsCodes["13800000000"] != null }
        page.findViewById<EditText>(R.id.inputCodeEt).setText(Withdraw.smsCodes["13800000000"])
        page.findViewById<View>(R.id.btn_agree).performClick()
        page.findViewById<View>(R.id.btn_auth).performClick()
        assertEquals(20.0f, awaitResult())
        // The SMS page finishes itself once the auth succeeds.
        assertTrue(page.isFinishing)
    }

    @Test
    fun unboundAccountsAreBoundAndTheWithdrawalResumes() {
        // Alipay, chosen in the pay-type dialog: the bind prompt binds it and the withdrawal goes on.
        Withdraw.boundZfb = false
        // With the pay-type dialog switched on, the type is chosen in that dialog before the bind
        // prompt appears.
        vm.setShowPayTypeDialog(true)
        vm.verifyAndWithdrawBySelectType(info("w2"))
        idle()
        latestDialog().run {
            click(R.id.alipay_tab)
            click(R.id.confirm_button)
        }
        idle()
        latestDialog().click(R.id.btn_bind)
        // w2 pays out 1.0 once Alipay is bound, and the backend's flag confirms that the bind took
        // place.
        assertEquals(1.0f, awaitResult())
        assertTrue(Withdraw.boundZfb)

        // WeChat: the auth code comes back from WeChat's entry page as BindWXEvent.
        Withdraw.boundWx = false
        Withdraw.boundZfb = false
        vm.withdraw(info("w1"))
        // Posts the code that WeChat's entry page would send, tagged with the view model's simple
        // class name so that the view model recognises it as its own request.
        EventBus.getDefault().post(BindWXEvent("wx-code", FeedWithdrawViewModel::class.java.simpleName))
        // w1 pays out 0.3 after the WeChat bind.
        assertEquals(0.3f, awaitResult())
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefusedAndAsksForAReload() {
        User.money = BigDecimal("0.10")
        vm.withdraw(info("w1"))
        // A refused withdrawal sets the withdraw state to false, and that is the change the wait
        // watches for.
        awaitMain { vm.withdrawStateLiveData.value == false }
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
        // Besides the toast, the view model also asks the page to reload.
        assertEquals(true, vm.reloadEvent.value)
    }
}
