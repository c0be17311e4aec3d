/*
 * Tests RequestManager against a fake backend. It covers payloads that arrive in result or in
 * data, server failures with their status and message, the login-expired event, transport errors,
 * and cancelAll. Each callback is recorded and awaited on the main thread. A route can be swapped
 * out for one call and is restored afterwards.
 */
package com.garrilix.common.network.mvvm

import android.os.Looper
import backend.ApiError
import backend.Backend
import backend.Handler
import com.garrilix.common.R
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.event.LoginExpiredEvent
import com.garrilix.feed.awaitMain
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestManagerTest {

    /** Records what reached the callback: ("ok", payload, status) or (isServer, code, msg). */
    private class Outcome : RequestManager.ResultCallback<Any> {
        /**
         * Stays null until a callback arrives, and the outcome helper waits for it to become
         * non-null.
         */
        var value: List<Any?>? = null
        override fun onSuccess(data: Any?, status: Int, msg: String?) { value = listOf("ok", data, status) }
        override fun onFailed(isServer: Boolean, code: Int, msg: String?) { value = listOf(isServer, code, msg) }
    }

    private var loginExpiredEvents = 0

    /**
     * Counts login-expired events only while the test is registered with EventBus.
     */
    @Subscribe
    fun onLoginExpired(event: LoginExpiredEvent) {
        loginExpiredEvents++
    }

    @Before
    fun startBackend() {
        Backend.start()
    }

    /**
     * Runs the request with a new Outcome, then waits for and returns the list that the callback
     * recorded.
     */
    private fun outcome(request: (Outcome) -> Unit): List<Any?> = Outcome().also(request).let { o -> awaitMain { o.value } }

    private fun <T> withRoute(path: String, handler: Handler?, block: () -> T): T {
        // getValue throws if the route is missing, so only routes that already exist can be
        // swapped.
        val saved = Backend.routes.getValue(path)
        // A null handler removes the route, so the backend answers as it does for an unknown path.
        if (handler == null) Backend.routes.remove(path) else Backend.routes[path] = handler
        try {
            return block()
        } finally {
            // The saved handler is put back even when the block throws.
            Backend.routes[path] = saved
        }
    }

    @Test
    fun aRequestGoesToTheBackendAndItsPayloadArrivesFromResultOrData() {
        var bean: ChatGroupRandomMessageBean? = null
        RequestManager().postChatGroupRandom("2", "2", RequestManagerFailKT({ bean = it }, { fail(it.errMsg) }, false))
        // The backend answers with exactly one message of type 2 in group 2; single throws if
        // there are more or none.
        val message = awaitMain { bean }.list!!.single()
        assertEquals(listOf(2, 2), listOf(message.type, message.group_type))

        // The secure paths answer in data instead of result.
        var user: Map<String, Any>? = null
        RequestManager().requestUserInfo(RequestManagerFailKT<Map<String, Any>>({ user = it }))
        // The uid is read from the data field of the secure path's response.
        assertEquals("10001", awaitMain { user }["uid"])
    }

    @Test
    fun answeredFailuresReachOnFailedWithTheirStatusAndMessage() {
        // An unknown red packet id gives server status 1 together with its message.
        assertEquals(listOf(true, 1, "红包不存在"), outcome { RequestManager().takeRed("none", "1", it) })
        // Without a msg the result's text stands in.
        assertEquals(listOf(true, 5, "今日已领完"), withRoute("chat_group/next_red", { throw ApiError(5, "", "今日已领完") }) {
            outcome { RequestManager().requestNextRed("3", it) }
        })
        // Without either the empty msg is passed on.
        assertEquals(listOf(true, 5, ""), withRoute("chat_group/next_red", { throw ApiError(5, "") }) {
            outcome { RequestManager().requestNextRed("3", it) }
        })
        // A removed route gives a non-server failure with HTTP status 404 and its reason phrase.
        assertEquals(listOf(false, 404, "Not Found"), withRoute("chat_group/refresh", null) {
            outcome { RequestManager().requestGroupRefresh(it) }
        })

        // Registers only around the expired call, so the count covers that one call.
        EventBus.getDefault().register(this)
        Backend.loginExpired = true
        try {
            assertEquals(listOf(true, 80001, "登录已过期，请重新登录"), outcome { RequestManager().requestGroupRefresh(it) })
        } finally {
            Backend.loginExpired = false
            EventBus.getDefault().unregister(this)
        }
        // Exactly one LoginExpiredEvent is posted for the expired response.
        assertEquals(1, loginExpiredEvents)
    }

    @Test
    fun transportFailuresGiveTheNetworkErrorAndCancelAllSilencesPendingCalls() {
        val networkError = AppConstants.application.getString(R.string.network_error)
        // An exception thrown in the handler counts as a transport failure: not a server failure,
        // code -1, and the network_error string.
        assertEquals(listOf(false, -1, networkError), withRoute("chat_group/feed_message", { throw IllegalStateException("dropped") }) {
            outcome { RequestManager().requestFeedMessage(it) }
        })

        val cancelled = Outcome()
        // cancelAll runs straight after the call, so the first callback should never run.
        RequestManager().apply { requestGroupRefresh(cancelled); cancelAll() }
        // A later call on the same single-threaded backend has answered, so the first has too.
        assertEquals("ok", outcome { RequestManager().requestGroupRefresh(it) }[0])
        // Drains the main looper so that any late callback would already have landed before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(cancelled.value)
    }
}
