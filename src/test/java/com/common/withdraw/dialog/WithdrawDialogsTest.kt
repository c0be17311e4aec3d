/*
 * Checks two withdraw dialogs by showing each one through XPopup on a Robolectric activity,
 * reading its visible text, and clicking its buttons.
 */
package com.common.withdraw.dialog

import com.common.withdraw.R
import com.common.withdraw.click
import com.common.withdraw.hostActivity
import com.garrilix.feed.idle
import com.common.withdraw.latestDialog
import com.common.withdraw.texts
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {

    @Test
    fun tipDialogTellsBalanceShortFromAttemptsUsedUp() {
        val activity = hostActivity()
        // Type 0 and type 1 select the message. Each confirm should hand back 0 exactly once, and
        // each dialog's texts are kept for the assertions below.
        val shown = listOf(0, 1).map { type ->
            val results = mutableListOf<Int>()
            XPopup.Builder(activity).asCustom(WithdrawTipDialog(activity, type) { results += it }).show()
            // Runs the popup's queued show work so that the dialog exists before it is read.
            idle()
            val dialog = latestDialog()
            val texts = dialog.texts()
            dialog.click(R.id.confirm_button)
            assertEquals(listOf(0), results)
            texts
        }
        assertTrue(shown[0].contains("账户红包余额不足"))
        assertTrue(shown[1].contains("可提现次数不足"))
    }

    @Test
    fun successDialogShowsTheAmountAndHandsBackCloseOrConfirm() {
        val activity = hostActivity()
        val results = mutableListOf<Int>()
        // Each button opens a fresh dialog. Close should report 0 and confirm should report 1,
        // which gives [0, 1] in that order.
        listOf(R.id.close_button, R.id.confirm_button).forEach { button ->
            XPopup.Builder(activity).asCustom(WithdrawSuccessNewDialog(activity, 5f, 2, "看3个视频", "预计24小时内到账") { results += it }).show()
            idle()
            // The amount of 5f is shown with a plus sign and one decimal place, as +5.0.
            assertTrue(latestDialog().texts().contains("+5.0"))
            latestDialog().click(button)
        }
        assertEquals(listOf(0, 1), results)
    }
}
