/*
 * Checks common dialogs on a Robolectric AppCompat activity. The rules dialog shows its HTML as
 * plain text and closes on its button. The red packet dialog closes on back or on its close icon,
 * and it formats its three amounts. The task dialog runs its callback on confirm.
 */
package com.garrilix.common.dialog

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.feed.awaitMain
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.RedPackCallback

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun rulesDialogShowsItsRulesAndClosesOnItsButton() {
        val rules = RulesH5DialogFragment().apply { htmlContent = "每日<b>3</b>次" }
        rules.show(activity.supportFragmentManager, "rules")
        val view = awaitMain { rules.view }
        // The <b> tag is rendered instead of shown, so the text reads 每日3次 with no markup.
        assertEquals("每日3次", view.findViewById<TextView>(R.id.ruleContentTv).text.toString())
        view.findViewById<View>(R.id.closeTv).performClick()
        awaitMain { !rules.isAdded }
    }

    @Test
    fun redPackDialogClosesOnBack() {
        val redPack = ShowRedPackDialogFragment()
        redPack.show(activity.supportFragmentManager, "red")
        // Waits until the dialog is showing, then sends the back key to the dialog itself.
        awaitMain { redPack.dialog?.takeIf { it.isShowing } }.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        awaitMain { !redPack.isAdded }
    }

    @Test
    fun redPackDialogShowsItsAmountsAndReportsItsCloseButton() {
        var closed = 0
        // The amounts 0.3, 1.2 and 18.8 should appear with two decimals in their three labels.
        val redPack = ShowRedPackDialogFragment().apply { redPackage = RedPackageBean(0.3, 1.2, 18.8); callback = RedPackCallback { closed++ } }
        redPack.show(activity.supportFragmentManager, "red")
        val view = awaitMain { redPack.view }
        assertEquals(listOf("+0.30元", "余额：1.20元", "再赚18.80元即可提现"),
            listOf(R.id.cashTv, R.id.balanceTv, R.id.targetMoneyTv).map { view.findViewById<TextView>(it).text.toString() })
        view.findViewById<View>(R.id.closeIv).performClick()
        awaitMain { !redPack.isAdded }
        // The close icon runs the callback exactly once.
        assertEquals(1, closed)
    }

    @Test
    fun finishTaskDialogRunsItsCallbackOnConfirm() {
        var confirmed = 0
        val dialog = FinishTaskDialog(activity, 1) { confirmed++ }
        // The confirm control is found by position, as the third child of the popup's root view.
        XPopup.Builder(activity).asCustom(dialog).show()
        (awaitMain { dialog.popupImplView } as ViewGroup).getChildAt(2).performClick()
        assertEquals(1, confirmed)
    }
}
