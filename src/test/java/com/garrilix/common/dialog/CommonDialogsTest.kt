package com.garrilix.common.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.feed.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun finishTaskDialogReportsConfirmAndCloses() {
        var confirmed = 0
        val dialog = FinishTaskDialog(activity, 1) { confirmed++ }
        dialog.show()
        idle()
        (dialog.popupImplView as ViewGroup).getChildAt(2).performClick()
        assertEquals(1, confirmed)
        assertFalse(dialog.isShow)
    }

    @Test
    fun rulesDialogShowsItsHtmlAndCloses() {
        val rules = RulesH5DialogFragment.newInstance("每日<b>3</b>次")
        rules.show(activity.supportFragmentManager, "rules")
        idle()
        assertEquals("每日3次", rules.requireView().findViewById<TextView>(R.id.ruleContentTv).text.toString())
        rules.requireView().findViewById<View>(R.id.closeTv).performClick()
        idle()
        assertFalse(rules.isAdded)
    }

    @Test
    fun redPackDialogShowsTheAmountsAndReportsItsClose() {
        var closed = 0
        val redPack = ShowRedPackDialogFragment.newInstance(RedPackageBean(0.3, 1.2, 18.8)) { closed++ }
        redPack.show(activity.supportFragmentManager, "red")
        idle()
        val view = redPack.requireView()
        assertEquals(listOf("+0.30元", "余额：1.20元", "再赚18.80元即可提现"),
            listOf(R.id.cashTv, R.id.balanceTv, R.id.targetMoneyTv).map { view.findViewById<TextView>(it).text.toString() })
        view.findViewById<View>(R.id.closeIv).performClick()
        idle()
        assertEquals(1, closed)
        assertFalse(redPack.isAdded)
    }
}
