package com.garrilix.feed.ui.dialog

import android.view.View
import com.common.withdraw.hostActivity
import com.common.withdraw.idleUntil
import com.common.withdraw.texts
import com.garrilix.feed.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LotteryPopupsTest {
    private val activity = hostActivity()
    private val calls = mutableListOf<String>()

    /** Shows the popup, taps [id] and returns the texts it showed. */
    private fun tap(popup: BasePopupView, id: Int): List<String> {
        XPopup.Builder(activity).asCustom(popup).show()
        idleUntil()
        val texts = popup.texts()
        popup.findViewById<View>(id).performClick()
        idleUntil()
        assertFalse(popup.isShow)
        return texts
    }

    @Test
    fun popupsReportTheirConfirmAndClose() {
        assertTrue(tap(NineLotteryResultDialog(activity) { calls += "lose $it" }, R.id.action_tv).contains("继续抽奖"))
        tap(NineLotteryResultDialog(activity) { calls += "lose $it" }, R.id.close_view)
        assertTrue(tap(ADPlanRedPaperDialog(activity, 3, 10, true) { calls += "plan" }, R.id.ivConfirm).contains("再领7个群红包后可提现"))
        tap(ADPlanRedPaperDialog(activity, 3, 10, true) { calls += "plan" }, R.id.ivClose)
        tap(ZeroRedPaperDialog(activity, false) { calls += "zero" }, R.id.ivConfirm)
        tap(ZeroRedPaperDialog(activity, false) { calls += "zero" }, R.id.ivClose)
        assertTrue(tap(WithdrawRedResultDialog(activity, "0.25", { calls += "red close" }, { calls += "red open" }), R.id.red_open_tv).contains("0.25元"))
        tap(WithdrawRedResultDialog(activity, "0.25", { calls += "red close" }, { calls += "red open" }), R.id.red_close_iv)
        val task = { WithdrawTaskDialog.Build().apply { setType(1); setCallback { calls += "task $it" } }.build(activity, "1.00", 1, 2) }
        assertTrue(tap(task(), R.id.task_confirm_tv).contains("提现1.00元需观看2个视频\n今日已观看1个"))
        tap(task(), R.id.task_close_iv)
        assertEquals(listOf("lose 1", "lose 0", "plan", "zero", "red open", "red close", "task 1", "task 0"), calls)
    }

    @Test
    fun goldDialogConfirmsThenCallsBackOrCancels() {
        listOf(R.id.gold_confirm_tv, R.id.gold_close_iv).forEach { id ->
            val gold = NineLotteryGoldDialogFragment.newInstance()
            gold.setListener(object : NineLotteryGoldDialogFragment.GoldDialogListener {
                override fun onConfirm() {
                    calls += "confirm"
                }

                override fun onCancel() {
                    calls += "cancel"
                }
            })
            gold.setCallback { calls += "callback" }
            gold.goldMode = true
            gold.show(activity.supportFragmentManager, "gold")
            idleUntil()
            assertFalse(gold.isCancelable)
            gold.dialog!!.findViewById<View>(id).performClick()
            idleUntil()
            assertFalse(gold.isAdded)
        }
        assertEquals(listOf("confirm", "callback", "cancel"), calls)
    }
}
