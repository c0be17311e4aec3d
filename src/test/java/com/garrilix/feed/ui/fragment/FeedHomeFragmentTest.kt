/*
 * Opens FeedHomeFragment in its own BaseReplaceFragmentActivity through openPage, against the
 * in-process Backend, and checks what the home list and header do. The tests cover the header
 * texts and group rows, the click mark that survives a reload, the service, settings and withdraw
 * buttons, and the WeChat sign-in prompt enabled by a switch. The sign-in tests answer for the
 * WeChat app by sending its reply through the open SDK to WXEntryActivity. The After hook resets
 * SwitchConfig so that the switch does not reach other tests.
 */
package com.garrilix.feed.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import backend.User
import com.garrilix.feed.R
import com.garrilix.feed.awaitMain
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.feed.openPage
import com.garrilix.feed.ui.adapter.RedPaperAdapter
import com.garrilix.common.app.AppConstants
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weldeza.home.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SwitchConfig

@RunWith(RobolectricTestRunner::class)
class FeedHomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun resetSwitches() {
        SwitchConfig.config = SwitchConfig()
    }

    private fun FeedHomeFragment.list() = (mDatabind.rvRedPaper.adapter as RedPaperAdapter).data

    private fun FeedHomeFragment.row(position: Int) = mDatabind.rvRedPaper.findViewHolderForAdapterPosition(position)!!.itemView

    private fun FeedHomeFragment.text(id: Int) = mDatabind.root.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndGroupsAndAClickedRowStaysClickedOnRefresh() {
        val page = openPage(FeedHomeFragment())
        awaitMain { page.list().takeIf { it.isNotEmpty() } }
        // Money is shown as a Double's toString, so a balance of 50.00 reads 50.0.
        assertEquals(listOf(User.name, User.money.toDouble().toString()), listOf(page.text(R.id.tvName), page.text(R.id.tvMoney)))
        assertEquals(listOf("红包群", "福利群", "拼手速群"), page.list().map { it.name })

        page.row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 starts a page whose extras name ChatGroupFragment with chat_group_type 2.
        val group = shadowOf(app).nextStartedActivity
        assertEquals(ChatGroupFragment::class.java.name, group.getStringExtra("fragment_class"))
        assertEquals(2, group.getBundleExtra("fragment_args")!!.getInt("chat_group_type"))
        // After row 1 is clicked, only row 0 still shows its vRed dot.
        assertEquals(listOf(true, false), listOf(0, 1).map { page.row(it).findViewById<View>(R.id.vRed).isShown })

        val home = Backend.routes.getValue("home/main")
        // The wrapped route keeps the real reply but renames the user and sends an empty list;
        // finally restores the original route.
        Backend.routes["home/main"] = { p -> (home(p) as Map<*, *>) + mapOf("userName" to "新名字", "list" to emptyList<Any>()) }
        try {
            page.reload()
            awaitMain { page.text(R.id.tvName).takeIf { it == "新名字" } }
        } finally {
            Backend.routes["home/main"] = home
        }
        // Although the reload's list is empty, the adapter still holds three groups, and only the
        // clicked one keeps isClick.
        assertEquals(listOf(false, true, false), page.list().map { it.isClick })
    }

    @Test
    fun headerButtonsOpenCustomerServiceSettingsAndWithdraw() {
        val page = openPage(FeedHomeFragment())
        awaitMain { page.list().takeIf { it.isNotEmpty() } }
        page.mDatabind.ivService.performClick()
        assertEquals(true, shadowOf(app).nextStartedActivity.getStringExtra("Url")?.endsWith("h5/kefu.html"))
        page.mDatabind.root.findViewById<View>(R.id.tvSetting).performClick()
        assertEquals(UserSettingFragment::class.java.name, shadowOf(app).nextStartedActivity.getStringExtra("fragment_class"))
        page.mDatabind.root.findViewById<View>(R.id.tvWithdraw).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    /** The WeChat app answers the way it does: to this app's WXEntryActivity, with the code and the request's state. */
    private fun answerWeChat(request: Intent, code: String?) {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = Bundle().apply {
                SendAuth.Resp().apply {
                    this.code = code
                    errCode = if (code == null) BaseResp.ErrCode.ERR_USER_CANCEL else BaseResp.ErrCode.ERR_OK
                    // The state is read back from the request intent's extras, so it matches what
                    // the app sent.
                    state = SendAuth.Req(request.extras).state
                }.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        // Builds the entry activity from the intent that send started, so the response is handled.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun weChatLoginPromptRunsOnce() {
        SwitchConfig.config.isIs_show_wechat_sign_in = true
        val page = openPage(FeedHomeFragment())
        // The prompt starts an activity in the com.tencent.mm package as soon as the page opens.
        val request = shadowOf(app).nextStartedActivity
        awaitMain { page.list().takeIf { it.isNotEmpty() } }
        assertEquals("com.tencent.mm", request.component!!.packageName)

        answerWeChat(request, "wx-code")
        assertEquals("微信登录成功", awaitMain { ShadowToast.getTextOfLatestToast() })
        awaitMain { page.text(R.id.tvName).takeIf { it == "微信用户" } }

        // The next home load keeps the WeChat name, and the prompt does not come again.
        val next = openPage(FeedHomeFragment())
        // No second request is started after a login has succeeded.
        assertNull(shadowOf(app).nextStartedActivity)
        awaitMain { next.text(R.id.tvName).takeIf { it == "微信用户" } }
    }

    @Test
    fun aCancelledWeChatLoginEndsThePrompt() {
        SwitchConfig.config.isIs_show_wechat_sign_in = true
        val page = openPage(FeedHomeFragment())
        awaitMain { page.list().takeIf { it.isNotEmpty() } }
        // isLoginShown is true while the prompt is pending and false after the user cancels.
        assertEquals(true, AppConstants.state.isLoginShown())

        answerWeChat(shadowOf(app).nextStartedActivity, null)
        assertEquals("微信登录失败", awaitMain { ShadowToast.getTextOfLatestToast() })
        assertEquals(false, AppConstants.state.isLoginShown())
    }
}
