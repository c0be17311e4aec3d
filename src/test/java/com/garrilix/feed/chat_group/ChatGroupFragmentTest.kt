/*
 * Opens chat groups through ChatGroupJumpHelper, the way the home page does, and drives
 * ChatGroupFragment against an in-process Backend whose route handlers the tests can swap. Each
 * test opens a group type and waits for the first page to stop loading. It then taps envelopes,
 * sends messages, pulls to refresh or changes the task state, and idles the main looper until the
 * list, dialogs or toasts follow. route saves a path's first handler before replacing it, and the
 * After hook puts every saved handler back.
 */
package com.garrilix.feed.chat_group

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.ApiError
import backend.Backend
import backend.Handler
import backend.User
import com.airbnb.lottie.LottieAnimationView
import com.common.withdraw.click
import com.common.withdraw.texts
import com.garrilix.common.network.Status
import com.garrilix.feed.R
import com.garrilix.feed.awaitMain
import com.garrilix.feed.idle
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupMoneyWithdrawTipDialog
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment
import com.garrilix.feed.ui.fragment.NineLotteryFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ChatGroupJumpHelper
import unnamed.PrefStore
import java.math.RoundingMode
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChatGroupFragmentTest {
    /**
     * Holds the original handler of each path replaced through route, keyed by path.
     */
    private val savedRoutes = HashMap<String, Handler>()

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun restoreRoutes() {
        // Restores only the paths that went through route. It is also called mid-test to undo a
        // failing route.
        Backend.routes.putAll(savedRoutes)
    }

    private fun route(path: String, handler: Handler) {
        // getOrPut keeps the first original, so replacing the same path twice still restores the
        // real handler; getValue throws if the path has no route.
        savedRoutes.getOrPut(path) { Backend.routes.getValue(path) }
        Backend.routes[path] = handler
    }

    /** Opens the group the way the home page does and waits for its first page. */
    private fun open(type: Int, name: String): ChatGroupFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ChatGroupJumpHelper.open(host, type, name)
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.fragments.single() as ChatGroupFragment
        // Waits until pageData holds a value whose status has left LOADING, whether it succeeded
        // or failed.
        awaitMain { fragment.mViewModel.pageData.value?.takeIf { it.status != Status.LOADING } }
        return fragment
    }

    private fun ChatGroupFragment.items() = (mDatabind.recyclerView.adapter as MultiTypeAdapter).items

    /**
     * Takes the first envelope of the given hb_type with hb_status 1. The tests below expect
     * status 2 after a take and 5 after an expired take.
     */
    private fun ChatGroupFragment.envelope(hbType: Int) =
        items().filterIsInstance<MessageLeftRedEnvelopeBean>().first { it.hb_type == hbType && it.hb_status == 1 }

    private fun ChatGroupFragment.tap(envelope: MessageLeftRedEnvelopeBean) {
        val index = items().indexOf(envelope)
        // Scrolls first so the row is bound and has a view holder; the click then goes to the
        // row's tv_msg view.
        mDatabind.recyclerView.scrollToPosition(index)
        idle()
        mDatabind.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.tv_msg).performClick()
    }

    /**
     * Returns the latest dialog that is showing and has any text containing the given fragment,
     * polled for up to ten seconds.
     */
    private fun shownDialog(text: String): Dialog =
        awaitMain { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.texts().any { t -> text in t } } }

    /** Takes the result page the group opened, presses its back arrow and hands its result back. */
    private fun ChatGroupFragment.comeBackFromResult(check: (ChatGroupResultFragment) -> Unit) {
        val page = shadowOf(requireActivity())
        // generateSequence ends when nextStartedActivityForResult returns null, so awaitMain keeps
        // polling until a request with a non-negative code has been started.
        val request = awaitMain { generateSequence { page.nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 } }
        val resultPage = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, request.intent).setup().get()
        val result = resultPage.supportFragmentManager.fragments.single() as ChatGroupResultFragment
        idle()
        check(result)
        result.mDatabind.ivHead.performClick()
        assertTrue(resultPage.isFinishing)
        // Hands the result page's code and intent back to the group's activity, as
        // onActivityResult would receive them.
        page.receiveResult(request.intent, shadowOf(resultPage).resultCode, shadowOf(resultPage).resultIntent)
    }

    /**
     * Matches the header's format of two decimals rounded half up, so a balance of 1.005 reads
     * 1.01.
     */
    private fun balance() = User.money.setScale(2, RoundingMode.HALF_UP).toPlainString()

    @Test
    fun opensTheGroupAndStreamsRandomAndFeedMessages() {
        val fragment = open(2, "福利群")
        assertTrue(PrefStore.getString("group_info").contains("福利群"))
        assertEquals("福利群(274)", fragment.mDatabind.tvTitle.text.toString())
        assertEquals(balance(), fragment.mDatabind.chatGroupMoneyBinding.tvMoney.text.toString())
        val first = fragment.items().size
        // A random message every ad_msg_rate (5) seconds; after appear_ad_msg_num (3) of them, an ad message.
        awaitMain { fragment.items().takeIf { it.size >= first + 4 } }
        val stream = fragment.items().drop(first).take(4)
        assertTrue(stream.take(3).none { it is MessageLeftADBean })
        assertTrue(stream[3] is MessageLeftADBean)
    }

    @Test
    fun aFeedMessageStaysAfterTheMessageThatAskedForItWhenTheUserSpeaksMeanwhile() {
        // asked opens when the feed route is called. answer holds that call back, so the user's
        // message is sent while the feed reply is still pending.
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        val feed = Backend.routes.getValue("chat_group/feed_message")
        // The wrapper blocks its caller for up to ten seconds before answering with the real
        // handler.
        route("chat_group/feed_message") { asked.countDown(); answer.await(10, TimeUnit.SECONDS); feed(it) }
        val fragment = open(2, "福利群")
        awaitMain { asked.count == 0L }
        fragment.mViewModel.notice.value = "你好"
        fragment.mDatabind.controller!!.onSendClick(2)
        answer.countDown()
        val ad = awaitMain { fragment.items().firstOrNull { it is MessageLeftADBean } }
        // The ad from the earlier request must sit before the user's own message and must not be
        // appended after it.
        assertTrue(fragment.items().indexOf(ad) < fragment.items().indexOfFirst { it is MessageRightTextBean })
    }

    @Test
    fun aFailedFirstPageShowsTheErrorPageWhoseRetryLoadsIt() {
        route("chat_group/page") { throw ApiError(500, "服务器错误") }
        val fragment = open(2, "福利群")
        val errorPage = fragment.mDatabind.layoutDefaultPageBinding
        awaitMain { errorPage.tvMessage.text.toString().takeIf { it == "网络连接失败\n请检查你的网络" } }
        assertEquals(View.VISIBLE, errorPage.tvRetry.visibility)
        // Only after the real page route is back is retry expected to fill the list and hide the
        // error layout.
        restoreRoutes()
        errorPage.tvRetry.performClick()
        awaitMain { fragment.items().takeIf { it.isNotEmpty() && errorPage.root.visibility == View.GONE } }
    }

    @Test
    fun openingAnEnvelopeShowsTheResultPageAndComingBackTheArrivedDialogThenTheNextEnvelope() {
        val fragment = open(3, "拼手速群")
        val envelope = fragment.envelope(1)
        fragment.tap(envelope)
        // In this group, tapping a type-1 envelope first shows an ad notice dialog, and the result
        // page opens after it.
        shownDialog("广告即将开始")
        fragment.comeBackFromResult { result ->
            assertTrue(result.mDatabind.tvWithdrawWay.visibility == View.VISIBLE)
            assertEquals(View.GONE, result.mDatabind.shapeRootLayout.visibility)
        }
        // Coming back from the result page marks the envelope as taken, with hb_status 2.
        assertEquals(2, envelope.hb_status)
        val arrived = shownDialog("恭喜获得")
        val count = fragment.items().size
        // When the arrival animation ends the balance is refreshed and the spell-speed group asks for its next envelope.
        // Robolectric gives no window a visible state, so the animation is told what a shown dialog tells it.
        arrived.findViewById<LottieAnimationView>(R.id.iv_animator).drawable.setVisible(true, false)
        // Waits for the arrival dialog to close itself once its animation ends.
        awaitMain { (!arrived.isShowing).takeIf { it } }
        awaitMain { fragment.takeIf { it.mDatabind.chatGroupMoneyBinding.tvMoney.text.toString() == balance() } }
        awaitMain { fragment.items().takeIf { it.size > count && it.last() is MessageLeftRedEnvelopeBean } }
    }

    @Test
    fun anExpiredEnvelopeIsMarkedAndNotTakenAgain() {
        // The take route fails with code 3, and the fragment is expected to turn this into
        // hb_status 5.
        route("chat_group/take_red") { throw ApiError(3, "红包已过期") }
        val fragment = open(2, "福利群")
        val envelope = fragment.envelope(2)
        fragment.tap(envelope)
        awaitMain { envelope.hb_status.takeIf { it == 5 } }
        // A second tap on the marked envelope only shows a toast.
        fragment.tap(envelope)
        assertEquals("该红包已领完！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theNewerUserEnvelopeIsCheckedTakenAndShownWithAnAd() {
        val fragment = open(1, "红包群")
        // An hb_type 4 envelope shows a result page with shapeRootLayout visible and the
        // withdraw-way line hidden, the reverse of the type-1 case.
        val envelope = fragment.envelope(4)
        fragment.tap(envelope)
        fragment.comeBackFromResult { result ->
            assertEquals(View.VISIBLE, result.mDatabind.shapeRootLayout.visibility)
            assertEquals(View.GONE, result.mDatabind.tvWithdrawWay.visibility)
        }
        shownDialog("恭喜获得")
        // Tapping the taken envelope again gives the already-taken toast instead of starting
        // another take.
        fragment.tap(envelope)
        assertEquals("该红包已领取！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendingAMessageAppendsItAndAReply() {
        val fragment = open(2, "福利群")
        // Clicking the input bar opens a dialog that holds et_input.
        fragment.mDatabind.chatGroupInputBinding.root.performClick()
        val input = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input)
        // The dialog's first binding pass runs now: with no soft keyboard in Robolectric the dialog
        // closes itself at the next layout pass.
        DataBindingUtil.findBinding<ViewDataBinding>(input)!!.executePendingBindings()
        input.setText("你好")
        // IME_ACTION_SEND submits the text. The user's own message is expected in the list at
        // once, and the reply comes later as one of five canned texts.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val sent = fragment.items().indexOfLast { it is MessageRightTextBean }
        assertEquals("你好", (fragment.items()[sent] as MessageRightTextBean).msg)
        awaitMain { fragment.items().drop(sent + 1).firstOrNull { it is MessageLeftTextBean && it.msg in listOf("欢迎新朋友", "一起抢红包", "说得对", "哈哈", "加油") } }
    }

    @Test
    fun aClosedInputBoxStopsWatchingThePageLayout() {
        val fragment = open(2, "福利群")
        val observer = fragment.requireActivity().window.decorView.viewTreeObserver
        // Reads the private listener list of the decor view's ViewTreeObserver by reflection;
        // watching returns 0 while that list is null.
        val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }
        fun watching() = listeners.get(observer)?.let { it.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(it) } ?: 0
        val before = watching()
        // Two open-and-close rounds must leave the count unchanged, so each dialog has to remove
        // any global layout listener it adds.
        repeat(2) {
            fragment.mDatabind.chatGroupInputBinding.root.performClick()
            awaitMain<Boolean> { !ShadowDialog.getLatestDialog().isShowing }
        }
        assertEquals(before, watching())
    }

    @Test
    fun pullingDownAddsOnlyTheMessagesBeforeThePage() {
        // Talk enough that the first page leaves the older messages out.
        val said = List(60) { Backend.routes.getValue("chat_group/random_message")(mapOf("group_type" to "2", "msg_type" to "2")) }
            .map { ((it as Map<*, *>)["list"] as List<*>).single() as Map<*, *> }.map { it["name"] to it["msg"] }
        // Returns the leading run of left text messages as name and text pairs.
        fun ChatGroupFragment.talk() = items().takeWhile { it is MessageLeftTextBean }.map { (it as MessageLeftTextBean).name to it.msg }
        val fragment = open(2, "福利群")
        val list = fragment.mDatabind.recyclerView
        list.scrollToPosition(0)
        idle()
        val count = fragment.talk().size
        val refresh = fragment.mDatabind.refreshLayout
        val x = refresh.width / 2f
        // A down, a small move, a long pull and an up are dispatched to the SwipeRefreshLayout so
        // that it enters the refreshing state.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 130f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f).forEach { (action, y) ->
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        assertTrue(refresh.isRefreshing)
        // The spinner calls the listener when its settle animation ends, which needs drawn frames.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val talk = awaitMain { fragment.talk().takeIf { it.size > count && !refresh.isRefreshing } }
        // Everything above the page after the refresh must equal the tail of said, in the same
        // order.
        assertEquals(said.takeLast(talk.size), talk)
    }

    @Test
    fun theCashTaskProgressClickFollowsTheTaskState() {
        val fragment = open(2, "福利群")
        val progress = fragment.mDatabind.chatGroupMoneyWithdrawBinding
        fun click(left: Int, watched: Int, needed: Int) {
            // Swaps the refresh route to report the given remaining payouts, watched videos and
            // needed videos, then waits until pageRefresh holds those exact numbers.
            route("chat_group/refresh") { mapOf("user_money" to "1.00", "ew_tx_task" to mapOf("sy_dk_num" to left, "user_video_num" to watched, "video_num" to needed, "has_de_tx" to 0)) }
            fragment.mViewModel.requestPageRefresh()
            awaitMain { fragment.mViewModel.pageRefresh.value?.ew_tx_task?.takeIf { it.sy_dk_num == left && it.video_num == needed && it.user_video_num == watched } }
            idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            progress.root.performClick()
            idle()
        }
        // With no payouts left, the click only shows a toast. With zero videos needed, it shows a
        // toast and the bar is hidden. With 1 of 3 videos watched, the bar reads 1/3 and a dialog
        // says two more videos are needed, with 2 chances left.
        click(0, 1, 3)
        assertEquals("今日打款机会已用完，请明日再来！", ShadowToast.getTextOfLatestToast())
        click(2, 0, 0)
        assertEquals("暂无现金打款任务！", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.root.visibility)
        click(2, 1, 3)
        assertEquals("1/3", progress.progressText.text.toString())
        assertTrue(shownDialog("再看2个视频即可打款").texts().contains("今日剩余打款机会2次"))
    }

    @Test
    fun theCashTaskTipRunsTheContinueActionItWasGiven() {
        var continued = false
        // The dialog is shown with 2 and 1 and asks for two more videos; its continue button must
        // run the action it was given.
        ChatGroupMoneyWithdrawTipDialog.show(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), 2, 1) { continued = true }
        shownDialog("再看2个视频即可打款").click(R.id.iv_continue)
        assertTrue(continued)
    }

    @Test
    fun envelopesTakenAfterTheirAdCompleteTheCashTaskWhoseLotteryDrawStartsItOver() {
        val taken = mutableSetOf<String?>()
        var fragment = open(1, "红包群")
        val task = fragment.mViewModel.pageData.value!!.data!!
        // Each envelope of type 1 opens after its ad: one video each.
        repeat(task.video_num!! - task.user_video_num!!) {
            // Picks the newest type-1 envelope not taken yet. Ids are tracked because each
            // reopened group brings new bean objects.
            val envelope = fragment.items().filterIsInstance<MessageLeftRedEnvelopeBean>().last { it.hb_type == 1 && it.hongbao_id !in taken }
            fragment.tap(envelope)
            awaitMain { envelope.hb_status.takeIf { it == 2 } }
            taken += envelope.hongbao_id
            fragment = open(1, "红包群")
        }
        fragment.mDatabind.chatGroupMoneyWithdrawBinding.root.performClick()
        // Clicking the finished task bar opens NineLotteryFragment under that tag in the parent
        // fragment manager.
        val lottery = awaitMain { fragment.parentFragmentManager.findFragmentByTag("NineLotteryFragment") as NineLotteryFragment? }
        awaitMain { lottery.mViewModel.beanLiveData.value }
        lottery.mDatabind.closeIv.performClick()
        // Closing the draw must reset watched videos to 0 and use up one payout chance.
        awaitMain { fragment.mViewModel.pageRefresh.value?.ew_tx_task?.takeIf { it.user_video_num == 0 && it.sy_dk_num == task.sy_dk_num!! - 1 } }
    }
}
