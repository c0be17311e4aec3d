/*
 * Shows a chat group as a scrolling message list fed by ChatGroupViewModel LiveData, and runs the
 * red envelope claim flow inside it. initView registers the result launcher, the network receiver,
 * EventBus and the adapter binders. The first onResume loads the page, and renderPage then starts
 * a loop that fetches one random message after another. Every claim goes through
 * currentRedEnvelope and, for ad-gated types, an ad transition or an EventBus event. It ends in
 * either the result screen, whose return comes back through resultLauncher, or the arrival dialog
 * directly. messageItems is the list handed to the adapter, and the flags below decide when random
 * messages, feed messages and the next red envelope may be requested for group types 1, 2 and 3.
 */
package com.garrilix.feed.chat_group.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garrilix.common.bean.chat_group.ChatGroupMessageBackBean
import com.garrilix.common.bean.chat_group.ChatGroupMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ChatGroupEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Reloadable
import com.garrilix.common.network.Status
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupInputDialog
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupMoneyWithdrawTipDialog
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import com.garrilix.feed.databinding.FragmentChatGroupBinding
import com.garrilix.feed.helper.WithdrawEntryHelper
import com.garrilix.feed.ui.fragment.NineLotteryFragment
import com.garrilix.feed.viewmodel.ChatGroupViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClickThrottle
import unnamed.TimeUtils
import unnamed.ForegroundHelper
import unnamed.LeftAdItemBinder
import unnamed.LeftTextItemBinder
import unnamed.Logger
import unnamed.LoadingDialogHelper
import unnamed.NetworkChangeReceiver
import unnamed.PrefStore
import unnamed.RedEnvelopeItemBinder
import unnamed.RedEnvelopeListener
import unnamed.RightTextItemBinder
import unnamed.StatusBarHelper
import unnamed.TaskReportHelper
import unnamed.UserInfoHelper
import unnamed.ViewPaddingHelper

/**
 * initData hands this fragment to the binding as its network result handler, and reload repeats
 * the same full first-page load that the first onResume does.
 */
class ChatGroupFragment : BaseVmDbFragment<ChatGroupViewModel, FragmentChatGroupBinding>(), Reloadable {

    /**
     * The last page response from pageData, with its server switches (ad_msg_rate,
     * appear_ad_msg_num, static_oper_time, the reward thresholds) read by the methods below.
     */
    private var pageBean: ChatGroupPageBean? = null
    /**
     * Set when a claim result arrives while the fragment is not resumed, so onResume shows it
     * instead.
     */
    private var pendingResultOnResume = false

    private val adapterLazy = lazy { MultiTypeAdapter() }
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Makes onResume issue the initial page load only once per fragment instance.
     */
    private var firstResume = true
    /**
     * Set and consumed within the same renderPage pass; it only routes group 1 to the delayed
     * start of random messages.
     */
    private var hasNewerRedOnPage = false
    private var networkReceiver: NetworkChangeReceiver? = null

    /**
     * Read from the arguments in readArguments; the branches below handle 1, 2 and 3, and any
     * other value skips every group-specific step.
     */
    private var groupType: Int? = -1
    private var groupName: String? = ""
    /**
     * The same list is kept and re-assigned to mAdapter.items after each change, so rows are
     * always added here first and then announced to the adapter.
     */
    private var messageItems: MutableList<Any>? = ArrayList()
    private val gsonLazy = lazy { Gson() }
    /**
     * Holds the money and withdraw task figures shown in the header; renderPage copies them from
     * the page response and pageRefresh replaces the whole bean.
     */
    private var refreshBean: ChatGroupPageRefreshBean? = ChatGroupPageRefreshBean()
    /**
     * Gate for startDelayOneRandomMessage: true from initView for groups other than 1, and for
     * group 1 only once renderPage or the arrival dialog allows it.
     */
    private var allowRandomMessage = false
    @Volatile
    private var waitingRandomMessage = false
    /**
     * The envelope the user last tapped; every claim, status update and result branch reads this
     * one bean.
     */
    private var currentRedEnvelope: MessageLeftRedEnvelopeBean? = null
    private var delayRandomMessageJob: Job? = null
    /**
     * The reward threshold persisted by checkBackResultCount, loaded once at construction so a
     * changed server threshold can be detected.
     */
    private var lastRewardRunViewCount = PrefStore.getInt("KEY_CHAT_GROUP_REWARD_RUN_VIEW", 0)
    private var inputDialog: BasePopupView? = null
    /**
     * A pending wish to fetch the next red envelope; tryRequestNextRed clears it only when it
     * actually sends the request, so a blocked attempt is retried later.
     */
    private var needRequestNextRed = false
    /**
     * Window Y of the money header, measured once in showRedArrivedDialog; 0 means not yet
     * measured.
     */
    private var moneyRegionTop = 0

    /**
     * Posted 10 s after a group 1 page that holds a newer red envelope (hb_type 3 or 4); it opens
     * the random message gate and starts the first delay.
     */
    private val startRandomMessageRunnable = Runnable {
        allowRandomMessage = true
        startDelayOneRandomMessage(1)
    }

    @Volatile
    private var allowSuperScroll = true
    private val scrollToEndRunnable = Runnable { allowSuperScrollMsg() }

    /**
     * Row at which the next feed message is placed, set by the adapter observer when the insert
     * threshold is reached; -1 means append at the end.
     */
    private var feedInsertPosition = -1
    private var countDownJob: Job? = null
    /**
     * When true, the next OK return from the result screen shows the arrival dialog with its
     * follow-up (next random message in group 1, next red envelope in group 3).
     */
    private var awaitingWithdrawResult = false

    /**
     * Bound to every red envelope row. A tap passes through the host and canOpenRedEnvelope
     * checks, becomes currentRedEnvelope, and then branches on hb_type. Types 1 and 3 go through
     * the ad transition, type 4 goes straight to the expiry check, type 2 shows the transition
     * only when ad_status is 1, and any other type is claimed at once.
     */
    private val groupRedEnvelopeListener = object : RedEnvelopeListener {
        override fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean) {
            if (isHostInvalid()) {
                return
            }
            if (!canOpenRedEnvelope(redEnvelopeBean)) {
                return
            }
            currentRedEnvelope = redEnvelopeBean
            // In groups 1 and 2 a pending random message request is cancelled once, on the first
            // tap, so no new message lands while this claim is running.
            if (groupType == 1 || groupType == 2) {
                if (!waitingRandomMessage) {
                    mViewModel.cancelRandomMessageRequest()
                }
                waitingRandomMessage = true
            }

            val isNewerRed = redEnvelopeBean.hb_type == 3 || redEnvelopeBean.hb_type == 4

            Logger.debug(
                "ChatGroupFragment",
                "is_newer:$isNewerRed" + "  red_type:${redEnvelopeBean.hb_type}"
            )
            when (groupType) {
                1 -> {
                    if (isNewerRed) {
                        // A newer red envelope in group 1 holds back the delayed start of random
                        // messages until the claim flow clears waitingRandomMessage.
                        mDatabind.recyclerView.removeCallbacks(startRandomMessageRunnable)
                        if (redEnvelopeBean.hb_type == 4) {
                            // Type 4 skips the ad transition; the expiry check decides whether the
                            // claim goes on.
                            checkNewerRedExpire(1)
                            return
                        }
                    }
                }

                3 -> {
                    var job = countDownJob
                    // Cancels the running spell-speed countdown unless it already ended by
                    // cancellation, so tapping an envelope in group 3 stops the expiry timer of
                    // the open one.
                    if (job?.isCompleted != true || job?.isActive == true || job?.isCancelled != true) {
                        job?.cancel()
                    }
                }
            }

            when (redEnvelopeBean.hb_type) {
                1, 3 -> {
                    // After the ad transition, a newer envelope (type 3) is first checked for
                    // expiry, while type 1 is claimed directly; the numbers passed to both methods
                    // only appear in their log lines.
                    ADTransitionDialog.show(mActivity, null) {
                        if (isNewerRed) {
                            checkNewerRedExpire(2)
                        } else {
                            takeCurrentRed(3)
                        }
                    }
                }

                2 -> {
                    // Only with ad_status 1 does a type 2 envelope wait for the ad transition with
                    // the 5-second text; otherwise it is claimed at once.
                    if (redEnvelopeBean.ad_status == 1) {
                        ADTransitionDialog.show(
                            mActivity,
                            "观看5s广告即可到账"
                        ) {
                            takeCurrentRed(4)
                        }
                    } else {
                        takeCurrentRed(2)
                    }
                }

                else -> {
                    takeCurrentRed(2)
                }
            }
        }
    }


    private fun readArguments() {
        // A recreated page gets its arguments back, so they are read on every start.
        groupType = arguments?.getInt("chat_group_type", -1)
        groupName = arguments?.getString("chat_group_name", "")
        val jump = arguments?.getBoolean("chat_group_is_legal_jump", false)
        // Only an explicit false flag throws, which keeps the page from being opened with
        // arguments set by hand.
        if (jump == false) throw IllegalAccessError("Please use 'ChatGroupJumpHelper' to jump!")
    }

    /**
     * Refuses a second tap on the same envelope when currentRedEnvelope's status is 2, 3, 4 or 5,
     * showing the matching toast; status 1 and unknown statuses pass. It also refuses while a
     * newer-envelope expiry check or any claim request is in flight. The checks read
     * currentRedEnvelope, so they guard against repeating the claim that is already running.
     */
    private fun canOpenRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean?): Boolean {
        if (redEnvelopeBean?.hongbao_id == currentRedEnvelope?.hongbao_id) {
            val tipStr = when (currentRedEnvelope?.hb_status) {
                3 -> ("该红包已过期！")
                2 -> ("该红包已领取！")
                5 -> ("该红包已领完！")
                4 -> ("该红包已失效！")
                else -> ("")
            }
            if (!TextUtils.isEmpty(tipStr)) {
                ToastHelper.showToast(tipStr)
                return false
            }
        }
        // Blocks only when the current envelope is a newer one (type 3 or 4) and its expiry
        // request has not returned.
        if ((currentRedEnvelope?.hb_type == 3 || currentRedEnvelope?.hb_type == 4) && mViewModel.isNewerRedOutDateRequesting) {
            ToastHelper.showToast("该红包检测中，请勿重复操作！")
            return false
        }
        if (mViewModel.isNewerRedTaking || mViewModel.isRedEnvelopeTaking) {
            ToastHelper.showToast("该红包领取中，请勿重复领取！")
            return false
        }
        return true
    }

    private fun checkBackResultCount() {
        // Only runs when the server sets a positive threshold. Each return from the result screen
        // bumps a persisted counter; at the threshold the task is reported and the counter
        // restarts. With a threshold of 3, the 3rd, 6th, ... returns report. A threshold other
        // than the one persisted last resets the counter to 0 first.
        pageBean?.cpad_switch_reward_run_view?.takeIf { it > 0 }?.let {
            var backCount = PrefStore.getInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", 0)
            if (lastRewardRunViewCount != it) {
                lastRewardRunViewCount = it
                PrefStore.putInt("KEY_CHAT_GROUP_REWARD_RUN_VIEW", it)
                backCount = 0
            }
            backCount++
            if (backCount >= it) {
                TaskReportHelper.showInteractionAd(mActivity, 10015)
                backCount = 0
            }
            PrefStore.putInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", backCount)
        }
    }

    private fun refreshPageInfo() {
        mViewModel.requestPageRefresh()
    }

    /**
     * Only groups 1 and 2 do this. Before a new red envelope row arrives, the first still-open
     * envelope (status 1) is set to status 5, one of the statuses canOpenRedEnvelope refuses, so
     * there is at most one open envelope in those groups.
     */
    private fun removeExpireRed() {
        if (groupType != 1 && groupType != 2) return
        Logger.debug("ChatGroupFragment", "finish_took_last_red start")
        for (i in 0 until mAdapter.items.size) {
            if (mAdapter.items[i] !is MessageLeftRedEnvelopeBean) continue
            val redPacketBean = mAdapter.items[i] as MessageLeftRedEnvelopeBean
            if (redPacketBean.hb_status == 1) {
                Logger.debug("ChatGroupFragment", "finish_took_last_red position=$i")
                updateRedEnvelopeStatus(redPacketBean, 5)
                // Stops after the first match; any later open envelopes keep status 1.
                break
            }
        }
    }

    private fun onRefreshRequested() {
        if (isHostInvalid()) {
            return
        }
        // Pull-to-refresh asks for action type 2 on page 1, which renderPage treats as a batch to
        // merge into the current list.
        requestGroupInfo(2, 1)
    }

    /**
     * Adds one server message to messageList as the row class for its type: the bean is stamped
     * with the group type, serialised with Gson, and parsed back into that class. Types 1 to 4 map
     * to the four row beans; any other type is parsed as a plain object. A parse failure adds
     * nothing. The same list is returned, or null when messageBean is null.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun appendMessage(
        messageBean: ChatGroupMessageBean?, messageList: MutableList<Any>
    ): MutableList<Any>? {
        if (messageBean == null) return null

        with(messageBean) {
            // A red envelope row always starts open (status 1), whatever the server sent.
            if (type == 1) {
                hb_status = 1
            }
            group_type = groupType
            val json = gson.toJson(this)
            val messageType = when (type) {
                1 -> MessageLeftRedEnvelopeBean::class.java
                2 -> MessageLeftTextBean::class.java
                3 -> MessageRightTextBean::class.java
                4 -> MessageLeftADBean::class.java
                else -> Any::class.java
            }
            kotlin.runCatching {
                gson.fromJson(json, messageType)
            }.onSuccess {
                messageList.add(it)
            }
            return messageList
        }
    }

    /**
     * Runs the random message loop one step. If the view model is idle, the page is loaded, the
     * fragment is visible, the app is in the foreground and the gate is open, it replaces any
     * pending delay with a new one. That delay is ad_msg_rate seconds (5 when unset) and then
     * sends one request. The randomMessage observer calls this again on every reply, so each
     * answer schedules the next request.
     */
    @Synchronized
    private fun startDelayOneRandomMessage(callPosition: Int) {
        if (mActivity == null) return
        Logger.debug("ChatGroupFragment", "start_one_random_message_call_position:$callPosition")
        val page = mViewModel.pageData.value?.data
        Logger.debug(
            "ChatGroupFragment",
            "start_one_random_message:" + mViewModel.isRandomMessageLoading + " " + (page != null) + "   isVisible=" + isVisible + "  isResumed=" + isResumed + " isHidden=" + isHidden + ForegroundHelper.isForeground(
                mActivity!!
            ) + "  " + allowRandomMessage
        )
        if (isHostInvalid() || (mViewModel.isRandomMessageLoading || page == null || !isVisible || (!ForegroundHelper.isForeground(
                mActivity!!
            ) || !allowRandomMessage))
        ) return
        // Cancels the previous delay unless it already ended by cancellation, so only one delayed
        // request is ever pending.
        if (delayRandomMessageJob?.isCompleted != true || delayRandomMessageJob?.isActive == true || delayRandomMessageJob?.isCancelled != true) {
            delayRandomMessageJob?.cancel()
        }
        delayRandomMessageJob = lifecycleScope.launch {
            val randomMsgDelayTime = pageBean?.ad_msg_rate ?: 5
            delay(randomMsgDelayTime.toLong() * 1000)
            // The fragment may have been hidden or detached during the delay, so the gate is
            // checked again before sending.
            if (!isVisible || isHostInvalid()) return@launch

            val isRandom = when (groupType) {
                // Group 3 always sends "2"; other groups send "2" only while a claim is waiting
                // and "0" otherwise.
                3 -> "2".takeIf { waitingRandomMessage } ?: "2"
                else -> "2".takeIf { waitingRandomMessage } ?: "0"
            }
            mViewModel.requestOneRandomMessage(groupType.toString(), isRandom)
        }
    }

    /**
     * Handles the reply to a message the user sent. Every returned message is appended, the whole
     * list is redrawn and jumped to the last row, and a red envelope among them restarts the group
     * 3 countdown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onMessageBack(bean: ChatGroupMessageBackBean?) {
        if (isHostInvalid() || bean == null) {
            return
        }
        val redIndex = bean.list?.indexOfFirst { it.type == 1 }
        // A red envelope in the reply first closes the previous open one in groups 1 and 2.
        if (redIndex != -1) {
            removeExpireRed()
        }
        bean.list?.takeIf { it.isNotEmpty() }?.let { messages ->
            for (i in messages.indices) {
                messageItems = appendMessage(messages[i], messageItems!!)
            }
        }
        mAdapter.items = messageItems!!
        mAdapter.notifyDataSetChanged()
        mDatabind.recyclerView.scrollToPosition((messageItems?.size ?: 0) - 1)
        if (groupType == 3 && redIndex != -1) {
            goCountDownForSpellSpeedGroup()
        }
    }

    /**
     * Finds the row by equality in the adapter list, writes the new status into it and redraws
     * just that row; a bean that is not in the list changes nothing.
     */
    private fun updateRedEnvelopeStatus(bean: MessageLeftRedEnvelopeBean?, status: Int) {
        val targetIndex = mAdapter.items.indexOf<Any?>(bean)
        if (targetIndex != -1 && mAdapter.items[targetIndex] is MessageLeftRedEnvelopeBean) {
            (mAdapter.items[targetIndex] as MessageLeftRedEnvelopeBean).hb_status = status
            mAdapter.notifyItemChanged(targetIndex)
        }
    }

    /**
     * Creates the launcher that showResultFragment uses. On an OK return it reads the claimed
     * amount (defaulting to "0.00") and shows the arrival dialog; the follow-up step runs only if
     * awaitingWithdrawResult was set before the screen opened. The flag is cleared here, so it
     * covers exactly one return.
     */
    private fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val money = result.data?.getStringExtra("chat_group_get_money") ?: "0.00"
                if (awaitingWithdrawResult) {
                    awaitingWithdrawResult = false
                    showRedArrivedDialog(money, true)
                } else {
                    showRedArrivedDialog(money)
                }
            }
        }
    }

    /**
     * Passes the result, stamped with the group type, to ChatGroupResultFragment as JSON under one
     * argument key and starts it through resultLauncher.
     */
    private fun showResultFragment(resultBean: ChatGroupResultBean) {
        resultBean.group_type = groupType
        val fragment: Fragment = ChatGroupResultFragment()
        fragment.arguments = bundleOf("chat_group_take_red_result" to gson.toJson(resultBean))
        BaseReplaceFragmentActivity.startForResult(fragment, mActivity, resultLauncher)
    }

    /**
     * Shows the arrival dialog between the old balance from refreshBean and the amount just
     * received, anchored at the money header. The first callback refreshes the balance, counts the
     * return for the reward task and, when needSendNewMsg is true, resumes group 1 random messages
     * or asks for the next group 3 envelope. The trailing callback opens withdraw.
     */
    private fun showRedArrivedDialog(money: String, needSendNewMsg: Boolean? = false) {
        // The header position is measured only while the cached value is not positive; a header
        // not yet laid out reports 0 and is measured again on the next call.
        if (moneyRegionTop <= 0) {
            val location = intArrayOf(0, 0)
            mDatabind.chatGroupMoneyBinding.root.getLocationInWindow(location)
            moneyRegionTop = location[1]
            PrefStore.putInt("KEY_CHAT_GROUP_MONEY_REGION_TOP", moneyRegionTop)
            Logger.debug(
                "ChatGroupFragment",
                "money_region_x:" + location[0] + ",y:" + location[1]
            )
        }
        ChatGroupRedArrivedDialog.show(
            mActivity,
            refreshBean?.user_money ?: "0.00",
            money,
            moneyRegionTop,
            {
                refreshPageInfo()
                checkBackResultCount()
                if (needSendNewMsg == true) {
                    when (groupType) {
                        1 -> {
                            allowRandomMessage = true
                            startDelayOneRandomMessage(7)
                        }

                        3 -> {
                            needRequestNextRed = true
                            tryRequestNextRed()
                        }
                    }
                }
            }
        ) {
            mDatabind.controller?.withdraw()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.pageData.observe(this) { resource ->
            mDatabind.setNetworkState(resource)
            if (isHostInvalid() || resource == null) {
                return@observe
            }
            // pageBean follows resource.data for every status, not only on success.
            pageBean = resource.data
            when (resource.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    renderPage()
                }

                else -> {}
            }

        }

        mViewModel.redEnvelopeExpired.observe(this) {
            if (isHostInvalid() || !it) {
                return@observe
            }
            Logger.debug("ChatGroupFragment", "get_one_random_msg333:expire")
            // Only groups 1 and 2 react: the open envelope is closed and random messages go back
            // to "0" requests.
            when (groupType) {
                1 -> {
                    removeExpireRed()
                    waitingRandomMessage = false
                }

                2 -> {
                    removeExpireRed()
                    waitingRandomMessage = false
                }

                3 -> {}
                else -> {}
            }
        }

        mViewModel.nextRed.observe(this) { newBean ->
            if (isHostInvalid()) {
                return@observe
            }

            // The server reports no envelopes left; the toast is shown and no row is added.
            if (newBean?.finish == true) {
                getString(R.string.chat_group_tip_red_run_out).let {
                    ToastHelper.showToast(it)
                }
            } else {
                val size = newBean?.list?.size ?: 0
                if (newBean != null && size > 0) {
                    // Only the first message of the reply is appended.
                    messageItems = appendMessage(newBean.list?.get(0), messageItems!!)
                    mAdapter.items = messageItems!!
                    val itemCount = messageItems?.size ?: 0
                    // The new last row is announced as inserted, which also feeds the feed-message
                    // counter in the adapter observer. The list follows it only while the user is
                    // not touching it.
                    if (itemCount > 1) {
                        mAdapter.notifyItemInserted(itemCount - 1)
                        mAdapter.notifyItemRangeChanged(itemCount - 2, itemCount - 1)
                        if (allowSuperScroll) {
                            mDatabind.recyclerView.smoothScrollToPosition(itemCount - 1)
                        }
                    }
                    if (groupType == 3 && newBean.list?.indexOfFirst { it.type == 1 } != -1) {
                        goCountDownForSpellSpeedGroup()
                    }
                } else {
                    // An empty reply leaves a pending request that tryRequestNextRed sends on the
                    // next network change or arrival dialog.
                    needRequestNextRed = true
                }
            }
        }

        mViewModel.randomMessage.observe(this) {
            if (isHostInvalid()) {
                return@observe
            }

            val size = it?.list?.size ?: 0
            if (it != null && size > 0) {
                // A red envelope in the message first closes the previous open one in groups 1 and
                // 2 and, after insertion, restarts the group 3 countdown.
                val redIndex = it.list?.indexOfFirst { it.type == 1 }
                if (redIndex != -1) {
                    removeExpireRed()
                }
                messageItems = appendMessage(it.list?.get(0), messageItems!!)
                mAdapter.items = messageItems!!
                val itemCount = messageItems?.size ?: 0
                if (itemCount > 1) {
                    mAdapter.notifyItemInserted(itemCount - 1)
                    mAdapter.notifyItemRangeChanged(itemCount - 2, itemCount - 1)
                    if (allowSuperScroll) {
                        mDatabind.recyclerView.smoothScrollToPosition(itemCount - 1)
                    }
                }

                if (groupType == 3 && redIndex != -1) {
                    goCountDownForSpellSpeedGroup()
                }
                // Either branch schedules the next random message, which keeps the loop running;
                // an empty reply simply waits another ad_msg_rate seconds.
                startDelayOneRandomMessage(4)
            } else {
                startDelayOneRandomMessage(3)
            }
        }

        mViewModel.feedMessage.observe(this) {
            if (isHostInvalid() || it == null) {
                return@observe
            }

            val size = it.list?.size ?: 0

            if (size <= 0) {
                return@observe
            }
            messageItems = appendMessage(it.list?.get(0), messageItems!!)
            mAdapter.items = messageItems!!
            val itemCount = messageItems?.size ?: 0
            if (itemCount > 1) {
                val lastIndex = itemCount - 1
                // feedInsertPosition is the row after the insertion that triggered the feed
                // request; the feed message is moved there from the end, so rows that came in
                // meanwhile stay after it.
                var insertPosition = feedInsertPosition
                // With no recorded position, the feed message stays at the end where it was
                // appended.
                if (insertPosition == -1) {
                    insertPosition = lastIndex
                }
                // The move is made only while the recorded position is inside the list; otherwise
                // the message stays appended at the end.
                if (insertPosition < mAdapter.items.size) {
                    messageItems!!.add(insertPosition, messageItems!!.removeAt(lastIndex))
                    mAdapter.notifyItemInserted(insertPosition)
                    mAdapter.notifyItemRangeChanged(insertPosition - 1, lastIndex)
                }
                if (allowSuperScroll) {
                    mDatabind.recyclerView.smoothScrollToPosition(lastIndex)
                }
            }
        }

        mViewModel.pageRefresh.observe(this) {
            if (isHostInvalid() || it == null) {
                return@observe
            }

            // The whole refresh bean is replaced, so the header shows only what the latest refresh
            // returned.
            refreshBean = it
            updateMoneyProgress()
        }

        mViewModel.messageBack.observe(this) {
            onMessageBack(it)
        }

        mViewModel.redEnvelopeResult.observe(this) {
            if (isHostInvalid() || it == null) {
                return@observe
            }

            // The status is written on the bean and then on its row, so canOpenRedEnvelope refuses
            // a repeat tap even if the row is not found.
            currentRedEnvelope?.hb_status = 2
            updateRedEnvelopeStatus(currentRedEnvelope, 2)
            if (isResumed) {
                onTakeRedResult(it)
            } else {
                pendingResultOnResume = true
            }
            if (groupType == 1 || groupType == 2) {
                waitingRandomMessage = false
            }
        }

        mViewModel.newerRedExpire.observe(this) { expireBean ->
            if (isHostInvalid() || expireBean == null) {
                return@observe
            }

            // A newer envelope that is still valid is claimed with a loading dialog; an expired
            // one is marked status 3 and the waiting flag is released.
            if (expireBean.is_expire == false) {
                getActivity()?.let { LoadingDialogHelper.show(it, "正在领取中") }
                mViewModel.requestTakeNewerRedResult()
            } else {
                waitingRandomMessage = false
                updateRedEnvelopeStatus(currentRedEnvelope, 3)
            }
        }

        mViewModel.newerRedResult.observe(this) {
            if (isHostInvalid() || it == null) {
                return@observe
            }
            waitingRandomMessage = false
            currentRedEnvelope?.hb_status = 2
            updateRedEnvelopeStatus(currentRedEnvelope, 2)
            // A newer envelope always goes through the result screen, and its return runs the
            // arrival dialog with the follow-up step.
            awaitingWithdrawResult = true
            it.is_newer_red = true
            showResultFragment(it)
        }
    }

    /**
     * Shows the checking dialog and asks the view model whether the current newer envelope has
     * expired; the answer arrives in newerRedExpire. The position is only logged.
     */
    private fun checkNewerRedExpire(position: Int) {
        Logger.debug("ChatGroupFragment", "check_newer_red_expire:call_position=$position")
        mActivity?.let { LoadingDialogHelper.show(it, "检测中") }
        mViewModel.requestNewerRedOutDate()
    }

    @SuppressLint("SetTextI18n")
    private fun updateMoneyProgress() {
        mViewModel.displayText.value = refreshBean?.user_money.toString()
        if (refreshBean?.ew_tx_task?.has_de_tx == 1) {
            mDatabind.chatGroupMoneyWithdrawBinding.root.gone()
            return
        } else {
            val videoTarget = refreshBean?.ew_tx_task?.video_num ?: 0
            val videosWatched = refreshBean?.ew_tx_task?.user_video_num ?: 0
            if (videoTarget > 0) {
                mDatabind.chatGroupMoneyWithdrawBinding.apply {
                    if (root.visibility != View.VISIBLE) {
                        root.visible()
                    }
                    progressBar.max = videoTarget
                    progressBar.progress = videosWatched
                    progressText.text = "${progressBar.progress}/${progressBar.max}"
                }
            } else {
                mDatabind.chatGroupMoneyWithdrawBinding.root.gone()
            }
        }
    }

    /**
     * Action type 1 is the full load from onResume and reload, and 2 is the pull-to-refresh merge;
     * the page number passed is always 1.
     */
    private fun requestGroupInfo(actionType: Int, currentPage: Int?) {
        mViewModel.requestGroupPage(actionType.toString(), groupType.toString(), currentPage)
    }

    /**
     * Opens the input dialog, or closes it if it is already showing. Typing toggles the send
     * button and stores the trimmed text in notice, and the dialog's send action calls
     * onSendClick(2).
     */
    private fun showInputDialog() {
        inputDialog?.requestFocus()
        // A closed dialog is gone for good (destroyed on dismiss), so each tap opens a new one;
        // when one is showing, a second tap on the bar closes it.
        if (inputDialog?.isShow != true) {
            inputDialog = ChatGroupInputDialog.show(getActivity(), {
                mDatabind.chatGroupInputBinding.tvAction.isActivated = !TextUtils.isEmpty(it)
                mViewModel.notice.value = it.trim()
            }) {
                mDatabind.controller?.onSendClick(2)
                Logger.debug("ChatGroupFragment", "send_content:$it")
            }
        } else if (inputDialog?.isShow == true) {
            inputDialog?.dismiss()
        }

    }

    /**
     * Sets up everything the later callbacks depend on: arguments, EventBus, the result launcher,
     * the network receiver, the row binders, the insert counter and the touch handling.
     */
    override fun initView(savedInstanceState: Bundle?) {
        readArguments()
        Logger.debug("ChatGroupFragment", "groupType:$groupType  groupName:$groupName")

        // Groups other than 1 may fetch random messages at once; group 1 waits for renderPage to
        // decide.
        if (groupType != 1) {
            allowRandomMessage = true
        }

        // Pull-to-refresh stays off until renderPage has shown a page.
        mDatabind.refreshLayout.setEnabledRefresh(false)

        EventBus.getDefault().apply {
            if (!isRegistered(this@ChatGroupFragment)) {
                register(this@ChatGroupFragment)
            }
        }

        initStatusBar()
        registerResultLauncher()

        networkReceiver = NetworkChangeReceiver().also {
            it.setOnNetworkChangeListener { onNetworkChanged() }
            // Registered on the activity for connectivity broadcasts and unregistered in
            // onDestroyView.
            mActivity?.registerReceiver(it, IntentFilter().also { f ->
                f.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            })
        }

        mDatabind.refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

        mDatabind.chatGroupInputBinding.root.setOnClickListener {
            onBottomClick(it)
        }

        mAdapter.register(MessageLeftTextBean::class.java, LeftTextItemBinder())
        mAdapter.register(MessageRightTextBean::class.java, RightTextItemBinder())
        mAdapter.register(
            MessageLeftRedEnvelopeBean::class.java, RedEnvelopeItemBinder(groupRedEnvelopeListener)
        )
        mAdapter.register(MessageLeftADBean::class.java, LeftAdItemBinder())
        // Counts rows announced as inserted. Once appear_ad_msg_num rows (3 when unset) have come
        // in, it asks for one feed message to be placed after the row just inserted. Full redraws
        // from renderPage and onMessageBack use notifyDataSetChanged, so they do not reach this
        // counter.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                Logger.debug(
                    "ChatGroupFragment",
                    "has_data_insert:itemCount=$positionStart  itemCount=$itemCount currentInsertMsgCount=$currentInsertMsgCount appear_ad_msg_num=${pageBean?.appear_ad_msg_num}"
                )

                // ad items do not count toward the next feed message
                if (mAdapter.items[positionStart] !is MessageLeftADBean) {
                    currentInsertMsgCount += itemCount
                    Logger.debug(
                        "ChatGroupFragment",
                        "final_currentInsertMsgCount=${currentInsertMsgCount}"
                    )

                    if (currentInsertMsgCount >= (pageBean?.appear_ad_msg_num ?: 3)) {
                        Logger.debug("ChatGroupFragment", "final_current_insert_position=${currentInsertMsgCount}")
                        // For example, with a threshold of 3 and the third row inserted at
                        // position 10, the feed message is later moved to row 11.
                        feedInsertPosition = positionStart + 1
                        requestOneFeedMessage()
                        currentInsertMsgCount = 0
                    }
                }
            }
        })
        val recyclerView = mDatabind.recyclerView
        val llLayoutMgr = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        with(recyclerView) {
            layoutManager = llLayoutMgr
            // With no item animator, the insert and range-change calls redraw rows without
            // animation.
            itemAnimator = null
            adapter = mAdapter
        }

        mDatabind.recyclerView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Logger.debug("ChatGroupFragment", "list_down_can_not_scroll")
                    mDatabind.root.removeCallbacks(scrollToEndRunnable)
                    allowSuperScroll = false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Logger.debug("ChatGroupFragment", "list_up_can_not_scroll")
                    // Auto-scroll returns static_oper_time seconds after the finger lifts; with no
                    // value it is posted with no delay.
                    mDatabind.root.postDelayed(
                        scrollToEndRunnable, (pageBean?.static_oper_time ?: 0).toLong() * 1000
                    )
                }
            }
            // Returning false lets the list keep handling the touch and scroll normally.
            return@setOnTouchListener false
        }

    }

    /**
     * Rows counted toward the next feed message; reset to 0 each time a feed request is made.
     */
    private var currentInsertMsgCount = 0

    /**
     * Sends one feed request only while no feed request is loading, the page is loaded, the
     * fragment is visible and the app is in the foreground; otherwise that threshold crossing
     * produces no feed message.
     */
    private fun requestOneFeedMessage() {
        if (mActivity == null) return
        Logger.debug(
            "ChatGroupFragment",
            "request_one_feed_message:" + mViewModel.isFeedMessageLoading + " " + (mViewModel.pageData.value?.data != null) + "   " + isVisible + "  " + ForegroundHelper.isForeground(
                mActivity!!
            )
        )
        if (isHostInvalid() || (mViewModel.isFeedMessageLoading || (mViewModel.pageData.value?.data == null || !isVisible) || ForegroundHelper.isForeground(
                mActivity!!
            ).not())
        ) {
            return
        }
        mViewModel.requestOneFeedMessage()
    }

    override fun layoutId(): Int = R.layout.fragment_chat_group

    override fun initData() {
        mDatabind.setNetworkResult(this)
        mDatabind.controller = Controller()
        mDatabind.setViewModel(mViewModel)

        mDatabind.tvTitle.text = groupName
    }

    /**
     * Stops both coroutines and releases the EventBus subscription and the receiver before the
     * view goes, so no callback reaches a destroyed binding.
     */
    override fun onDestroyView() {
        LoadingDialogHelper.dismiss()
        countDownJob?.takeIf { !it.isCancelled }?.cancel()
        delayRandomMessageJob?.takeIf { !it.isCancelled }?.cancel()
        EventBus.getDefault().apply {
            if (isRegistered(this@ChatGroupFragment)) {
                unregister(this@ChatGroupFragment)
            }
        }
        networkReceiver?.let { mActivity?.unregisterReceiver(it) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume nudges the random message loop, since the delayed job stops while the page
        // is hidden or in the background.
        startDelayOneRandomMessage(2)
        if (firstResume) {
            firstResume = false
            requestGroupInfo(1, 1)
        }
        // Shows a claim result that arrived while the fragment was paused.
        if (pendingResultOnResume) {
            pendingResultOnResume = false
            onTakeRedResult(mViewModel.redEnvelopeResult.value)
        }

        StatusBarHelper.setTransparent(getActivity())
    }

    override fun reload() {
        requestGroupInfo(1, 1)
    }

    /**
     * Completes a claim after an ad or video screen. Only events whose target equals this
     * fragment's hashCode are handled, at most once per 800 ms, and only if currentRedEnvelope
     * still passes canOpenRedEnvelope. For type 24002, code 10001 tagged take_newer_red goes to
     * the expiry check, 10001 with any other tag claims directly, and 10002 to 10004 claim
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatGroupFinishEvent(chatGroupEvent: ChatGroupEvent?) {
        if (isHostInvalid() || chatGroupEvent == null) {
            return
        }
        val target = chatGroupEvent.target ?: return
        if (target != hashCode()) {
            return
        }
        if (!ClickThrottle.isAllowed("ChatGroupFinishEvent", 800)) {
            return
        }
        Logger.debug("ChatGroupFragment", "finish_video_event:" + gson.toJson(chatGroupEvent))
        if (canOpenRedEnvelope(currentRedEnvelope).not()) {
            return
        }
        when (chatGroupEvent.type) {

            24002 -> {
                if (currentRedEnvelope == null) {
                    return
                }
                when (chatGroupEvent.code) {
                    10001 -> {
                        if (TextUtils.equals(
                                chatGroupEvent.tag, "take_newer_red"
                            )
                        ) {
                            checkNewerRedExpire(2)
                        } else {
                            takeCurrentRed(3)
                        }
                    }

                    10002, 10003, 10004 -> {
                        takeCurrentRed(4)
                    }
                }
            }

        }
    }

    /**
     * Draws a loaded page. Action 1 replaces the list and starts the random message loop or the
     * group 1 newer-envelope delay; action 2 merges a pulled batch. Both then redraw the whole
     * list, restart the group 3 countdown when the page holds an envelope, and may report the
     * daily entry.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun renderPage() {
        mDatabind.refreshLayout.apply {
            setEnabledRefresh(true)
            setRefreshing(false)
        }


        mDatabind.tvTitle.text = groupName + '(' + pageBean?.people_num + ')'

        // The header figures are copied from the page into refreshBean; the withdraw task fields
        // are copied only if refreshBean already has an ew_tx_task.
        refreshBean?.apply {
            user_money = pageBean?.user_money
            ew_tx_task?.apply {
                sy_dk_num = pageBean?.sy_dk_num
                user_video_num = pageBean?.user_video_num
                video_num = pageBean?.video_num
                has_de_tx = pageBean?.has_de_tx
            }
            hb_tx_task = pageBean?.hb_tx_task
        }

        updateMoneyProgress()
        var scrollPosition = 0
        when (pageBean?.pageActionType) {
            1 -> {

                // A full load discards every row, including locally sent messages.
                messageItems?.clear()
                pageBean?.list?.takeIf { it.isNotEmpty() }?.let { pageMessages ->
                    for (i in pageMessages.indices) {
                        messageItems = appendMessage(pageMessages[i], messageItems!!)
                    }
                }
            }

            2 -> {
                val redIndex = pageBean?.list?.indexOfFirst { it.type == 1 }
                if (redIndex != -1) {
                    removeExpireRed()
                }
                var pulledItems: MutableList<Any>? = mutableListOf()
                pageBean?.list?.takeIf { it.isNotEmpty() }?.let { pulledMessages ->
                    for (i in pulledMessages.indices) {
                        pulledItems = appendMessage(pulledMessages[i], pulledItems!!)
                    }
                }
                if ((pulledItems?.size ?: 0) > 0) {
                    // The list opens on the last row of the pulled batch; with a 4-message batch
                    // added at the top, on row 3.
                    val pulledLastOffset = pulledItems!!.size - 1
                    messageItems?.let {
                        // pullMoreAddPosition 1 puts the batch above the current rows; any other
                        // value appends it. For example, with 10 rows and a 4-message batch
                        // appended, the list opens on row 13.
                        val insertPosition = when (pageBean?.pullMoreAddPosition) {
                            1 -> {
                                0
                            }

                            else -> mAdapter.items.size
                        }
                        it.addAll(insertPosition, pulledItems!!)
                        scrollPosition = insertPosition + pulledLastOffset
                    }
                }
            }
        }
        mAdapter.items = messageItems!!
        // A whole-list redraw, which the adapter observer does not count toward feed messages.
        mAdapter.notifyDataSetChanged()

        when (pageBean?.pageActionType) {
            1 -> {
                if (pageBean?.finish == true) {
                    getString(R.string.chat_group_tip_red_run_out).let {
                        ToastHelper.showToast(it)
                    }
                }
                (messageItems?.size ?: 0).takeIf { it > 0 }?.let {
                    mDatabind.recyclerView.smoothScrollToPosition(it - 1)
                }
                if (groupType == 1) {
                    // A group 1 page with a newer envelope (type 3 or 4) delays random messages by
                    // 10 s; without one they start at once.
                    if (containsRedType(intArrayOf(3, 4))) {
                        hasNewerRedOnPage = true
                    } else {
                        allowRandomMessage = true
                        startDelayOneRandomMessage(5)
                    }
                    // with a newer red envelope on the page, random messages start after 10 seconds
                    if (hasNewerRedOnPage) {
                        hasNewerRedOnPage = false
                        mDatabind.recyclerView.apply {
                            postDelayed(startRandomMessageRunnable, 10000)
                        }
                    }
                } else {
                    startDelayOneRandomMessage(6)
                }
            }

            2 -> {
                mDatabind.recyclerView.scrollToPosition(scrollPosition)
            }
        }
        val redIndex = pageBean?.list?.indexOfFirst { it.type == 1 }
        if (groupType == 3 && redIndex != -1) {
            goCountDownForSpellSpeedGroup()
        }
        val needShowRewardAd = pageBean?.cpad_switch_mrscjrhbqym == 1
        if (needShowRewardAd) {
            // Reports the entry task on the first entry of the day, then stores the entry time.
            if (!TimeUtils.isToday(PrefStore.getLong("KEY_ENTER_CHAT_GROUP"))) {
                TaskReportHelper.showInteractionAd(mActivity, 10014)
                PrefStore.putLong("KEY_ENTER_CHAT_GROUP", TimeUtils.now())
            }
        }
    }

    /**
     * Runs the group 3 expiry timer for the first open envelope in the list, starting with that
     * envelope's expire seconds. It returns while a previous countdown is still running, and
     * starts nothing when no envelope is open or the time is not positive.
     */
    private fun goCountDownForSpellSpeedGroup() {
        val countDownJobIsCompleted = countDownJob?.isCompleted
        val countDownJobIsCancelled = countDownJob?.isCancelled
        val countDownJobIsActive = countDownJob?.isActive
        Logger.debug(
            "ChatGroupFragment",
            "spell_speed_group_count_down_job:${countDownJobIsCompleted}  ${countDownJobIsCancelled} ${countDownJobIsActive}"
        )
        // A null job gives null here, which is not false, so the first call goes on.
        if (countDownJobIsCompleted == false) {
            return
        }

        var firstOpenRed: MessageLeftRedEnvelopeBean? = null
        for (i in mAdapter.items.indices) {
            if (mAdapter.items[i] !is MessageLeftRedEnvelopeBean) {
                continue
            }
            val redEnvelopeBean = mAdapter.items[i] as MessageLeftRedEnvelopeBean
            if (redEnvelopeBean.hb_status == 1) {
                firstOpenRed = redEnvelopeBean
                break
            }
        }
        var countDownTime = firstOpenRed?.expire ?: 0
        Logger.debug("ChatGroupFragment", "spell_speed_group_count_down:$countDownTime")
        if (firstOpenRed != null && countDownTime > 0) {
            // For example, expire 30 gives 30 one-second delays on the main thread, and then the
            // row is marked status 3.
            countDownJob = lifecycleScope.launch(Dispatchers.Main) {
                // counts the red envelope's remaining seconds down, then marks it expired
                while (countDownTime > 0) {
                    delay(1000L)
                    countDownTime--
                }
                updateRedEnvelopeStatus(firstOpenRed, 3)
            }.takeIf {
                it.invokeOnCompletion {
                    Logger.debug(
                        "ChatGroupFragment",
                        "start_next_red:" + it?.localizedMessage + "  " + it?.message
                    )
                    // Only a countdown that ran out asks for the next envelope; cancellation from
                    // a tap or onDestroyView passes a non-null cause and skips it.
                    if (it == null) {
                        needRequestNextRed = true
                        tryRequestNextRed()
                    }
                }
                true
            }
        }
    }

    /**
     * True when any red envelope row in the adapter list has one of the given hb_type values.
     */
    @Synchronized
    private fun containsRedType(types: IntArray): Boolean {
        return (0 until mAdapter.items.size).any { i ->
            val message = mAdapter.items[i] as? MessageLeftRedEnvelopeBean
            message != null && types.any { type -> message.hb_type == type }
        }
    }

    @Synchronized
    private fun tryRequestNextRed() {
        // If any condition fails, needRequestNextRed stays set, so a later network change or
        // arrival dialog can send the request.
        if (needRequestNextRed && !isHostInvalid() && isVisible && ForegroundHelper.isForeground(mActivity!!)) {
            needRequestNextRed = false
            mViewModel.requestNextRed(groupType.toString())
        }
    }

    private fun onNetworkChanged() {
        // Connectivity broadcasts are coalesced to at most one restart per 800 ms.
        if (!ClickThrottle.isAllowed("networkChange", 800)) return
        startDelayOneRandomMessage(8)
        if (groupType == 3) {
            tryRequestNextRed()
        }
    }

    /**
     * Runs after the post-touch delay: auto-scroll is allowed again and the list jumps to its last
     * row.
     */
    private fun allowSuperScrollMsg() {
        Logger.debug("ChatGroupFragment", "list_up_count_down_can_scroll")
        allowSuperScroll = true
        val size = mAdapter.items.size
        if (size > 0) {
            mDatabind.recyclerView.smoothScrollToPosition(size - 1)
        }
    }

    /**
     * Target of the data-bound clicks in the layout, and also called from the arrival dialog, the
     * input dialog and showRedArrivedDialog.
     */
    inner class Controller {
        fun onBackClick() {
            Logger.debug("ChatGroupFragment", "click_back")
            getActivity()?.finish()
        }

        fun withdraw() {
            Logger.debug("ChatGroupFragment", "click_withdraw")
            // Without a withdraw task from the latest page or refresh, the click does nothing.
            if (refreshBean?.hb_tx_task == null) {
                return
            }
            Logger.debug("ChatGroupFragment", "withdraw_info_json:" + gson.toJson(refreshBean?.hb_tx_task))
            WithdrawEntryHelper.getInstance().show(
                mActivity,
                this@ChatGroupFragment,
                refreshBean?.user_money?.toDouble() ?: 0.0,
                refreshBean?.hb_tx_task?.total_num ?: 0,
                refreshBean?.hb_tx_task?.lq_num ?: 0,
                null,
                null
            ) {
                // After the withdraw flow closes, the balance is reloaded.
                refreshPageInfo()
            }
        }

        fun onSendClick(from: Int) {
            // The "send_msg" throttle key is shared with onProgressClick, so both count against
            // the same 800 ms window.
            if (!ClickThrottle.isAllowed("send_msg", 800)) return

            Logger.debug("ChatGroupFragment", "click_send")

            val content = mViewModel.notice.value?.trim()
            if (TextUtils.isEmpty(content)) {
                getString(R.string.chat_group_what_you_say).let {
                    ToastHelper.showToast(it)
                }
                return
            }
            // The sent text becomes a right-side row straight away, without a server echo. If the
            // nickname is empty, a fixed default name is used.
            messageItems?.takeIf { !isHostInvalid() }?.let { msgItems ->
                val bean = MessageRightTextBean().also {
                    it.msg = content
                    it.name = UserInfoHelper.getInstance().nickname.let {
                        when (it.isNullOrEmpty()) {
                            true -> "我"
                            else -> it
                        }
                    }
                    it.touxiang = UserInfoHelper.getInstance().headPic
                    it.type = 3
                }

                mViewModel.notice.value = ""
                //发送完直接不可点击
                mDatabind.chatGroupInputBinding.tvAction.isActivated = false
                msgItems.add(bean)
                val itemCount = msgItems.size
                if (itemCount > 0) {
                    val lastIndex = itemCount - 1
                    // Announced as an insertion, so the user's own message counts toward the next
                    // feed message; the server's reply comes back through messageBack into
                    // onMessageBack.
                    mAdapter.notifyItemInserted(lastIndex)
                    mAdapter.notifyItemRangeChanged(itemCount - 2, lastIndex)
                    mDatabind.recyclerView.scrollToPosition(lastIndex)
                    mViewModel.requestMessageBack(
                        groupType.toString()
                    )
                }
            }

        }

        /**
         * Checks run in a fixed order: no payouts left today, no video task, videos still missing,
         * then the lottery. For example, with video_num 5, user_video_num 3 and sy_dk_num 1, the
         * tip dialog is told 2 videos remain and 1 payout is left.
         */
        fun onProgressClick() {
            if (!ClickThrottle.isAllowed("send_msg", 800)) return
            val videoTarget = refreshBean?.ew_tx_task?.video_num ?: 0
            val videosWatched = refreshBean?.ew_tx_task?.user_video_num ?: 0
            val payoutsLeft = refreshBean?.ew_tx_task?.sy_dk_num ?: 0
            when {
                payoutsLeft <= 0 -> { // sy_dk_num
                    ToastHelper.showToast("今日打款机会已用完，请明日再来！")
                }

                videoTarget <= 0 -> { // video_num
                    mDatabind.chatGroupMoneyWithdrawBinding.root.gone()
                    ToastHelper.showToast("暂无现金打款任务！")
                }

                videosWatched < videoTarget -> {
                    ChatGroupMoneyWithdrawTipDialog.show(
                        mActivity,
                        videoTarget - videosWatched,
                        payoutsLeft
                    )
                }

                else -> {
                    NineLotteryFragment.create(1).setCloseListener(object : NineLotteryFragment.CloseListener {
                        override fun onClose(type: Int) {
                            refreshPageInfo()
                        }
                    }).show(parentFragmentManager)
                }

            }
        }

    }

    /**
     * A type 2 envelope shows the arrival dialog at once, with the follow-up step only in group 3.
     * Any other type opens the result screen; group 3 also sets awaitingWithdrawResult so its
     * return asks for the next envelope.
     */
    private fun onTakeRedResult(resultBean: ChatGroupResultBean?) {
        if (resultBean == null) {
            return
        }

        val takeRedType = currentRedEnvelope?.hb_type
        if (takeRedType == 2) {
            val moneyStr = resultBean.hongbao_money ?: "0.00"
            showRedArrivedDialog(moneyStr, groupType == 3)
        } else {
            when (groupType) {
                3 -> {
                    awaitingWithdrawResult = true
                    showResultFragment(resultBean = resultBean)
                    return
                }
            }
            showResultFragment(resultBean = resultBean)
        }
    }

    /**
     * Shows the loading dialog and claims currentRedEnvelope for this group; the answer arrives in
     * redEnvelopeResult. The position is only logged.
     */
    private fun takeCurrentRed(callPosition: Int) {
        Logger.debug(
            "ChatGroupFragment", "get_one_random_msg222:$callPosition  " + currentRedEnvelope?.hongbao_id
        )
        mActivity?.let { LoadingDialogHelper.show(it, "正在领取中") }
        mViewModel.takeRedEnvelope(currentRedEnvelope?.hongbao_id ?: "", groupType.toString())
    }

    private fun onBottomClick(view: View?) {
        // The input bar is inert until a page has loaded, since a sent message needs the group's
        // reply flow.
        if (mViewModel.pageData.value?.data == null) {
            ToastHelper.showToast("请耐心等待页面数据加载完成！")
            return
        }
        //点击底部栏呼出输入框
        showInputDialog()
    }

    private fun initStatusBar() {
        StatusBarHelper.setTransparent(getActivity())
        val statusBar = mDatabind.flStatusBar
        // Pads the status bar placeholder by the system status bar height so the title sits below
        // it.
        ViewPaddingHelper.setTopPadding(
            view = statusBar, padding = StatusBarHelper.getStatusBarHeight(getActivity())
        )
    }

    /**
     * Created on first use through adapterLazy, so initView's registration and every later read
     * share one adapter.
     */
    private val mAdapter: MultiTypeAdapter
        get() = adapterLazy.value

    private val gson: Gson
        get() = gsonLazy.value

}
