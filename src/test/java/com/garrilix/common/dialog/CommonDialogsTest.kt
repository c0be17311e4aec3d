package com.garrilix.common.dialog

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R
import com.garrilix.feed.awaitMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun rulesDialogClosesOnItsButton() {
        val rules = RulesH5DialogFragment()
        rules.show(activity.supportFragmentManager, "rules")
        awaitMain { rules.view }.findViewById<View>(R.id.closeTv).performClick()
        awaitMain { !rules.isAdded }
    }

    @Test
    fun redPackDialogClosesOnBack() {
        val redPack = ShowRedPackDialogFragment()
        redPack.show(activity.supportFragmentManager, "red")
        awaitMain { redPack.dialog?.takeIf { it.isShowing } }.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        awaitMain { !redPack.isAdded }
    }
}
