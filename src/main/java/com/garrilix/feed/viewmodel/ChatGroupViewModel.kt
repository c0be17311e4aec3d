/*
 * Drives a chat-group screen by sending network requests and posting their results to LiveData
 * fields that the UI observes. Most calls go through RequestClientProvider, while the
 * random-message call uses a lazily built RequestManager and returns a Call that can be cancelled.
 * Five actions block repeat calls with a volatile flag: taking a red envelope, the newer-red
 * result, newer-red expiry, the feed message and the random message. Each flag is set before its
 * request, and each of these actions starts a viewModelScope timer job. For the three red-envelope
 * actions the timer only dismisses the loading dialog, while for feed and random messages it
 * clears the flag.
 */
package com.garrilix.feed.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.chat_group.ChatGroupFeedMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupGetNextRedBean
import com.garrilix.common.bean.chat_group.ChatGroupMessageBackBean
import com.garrilix.common.bean.chat_group.ChatGroupNewerRedExpireBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.Resource
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.zzxy.httplibrary.QdResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import unnamed.LoadingDialogHelper
import unnamed.Logger

class ChatGroupViewModel : BaseViewModel() {

    private val request: RequestManager by lazy { RequestManager() }

    val notice = MutableLiveData("")
    val displayText = MutableLiveData("--")

    //页面数据
    val pageData: MutableLiveData<Resource<ChatGroupPageBean?>> = MutableLiveData<Resource<ChatGroupPageBean?>>()
    /**
     * Holds the random-message Call so cancelRandomMessageRequest can cancel it. It is overwritten
     * by each new request and is never cleared.
     */
    private var randomMessageCall: Call<QdResponse<*>>? = null
    val messageBack = MutableLiveData<ChatGroupMessageBackBean>()

    private var redEnvelopeJob: Job? = null

    val redEnvelopeResult = MutableLiveData<ChatGroupResultBean>()
    private var newerRedOutDateJob: Job? = null
    val redEnvelopeExpired = MutableLiveData<Boolean>()         //领取失败时，是否因红包已过期

    /**
     * Set true just before takeRed and reset only in resetRedEnvelopeState, so it stays true until
     * takeRed's success or failure callback runs. The 4-second timer does not clear it.
     */
    @Volatile
    var isRedEnvelopeTaking = false
        private set
    val pageRefresh = MutableLiveData<ChatGroupPageRefreshBean>()
    private var newerRedResultJob: Job? = null
    val newerRedExpire = MutableLiveData<ChatGroupNewerRedExpireBean>()

    @Volatile
    var isNewerRedOutDateRequesting = false
        private set
    private var feedMessageJob: Job? = null
    val newerRedResult = MutableLiveData<ChatGroupResultBean>()

    @Volatile
    var isNewerRedTaking = false
        private set
    val feedMessage = MutableLiveData<ChatGroupFeedMessageBean>()
    private var randomMessageJob: Job? = null

    /**
     * Unlike the other guard flags, this one has a public setter, so callers can reset it
     * directly.
     */
    @Volatile
    var isFeedMessageLoading = false
    val nextRed = MutableLiveData<ChatGroupGetNextRedBean>()

    @Volatile
    var isRandomMessageLoading = false
    val randomMessage = MutableLiveData<ChatGroupRandomMessageBean>()



    //页面
    fun requestGroupPage(type: String, group_type: String, addPosition: Int?) {
        // Loading is posted only when nothing has been loaded yet, so a reload over existing
        // content keeps showing the old data.
        if (pageData.value?.data == null) {
            pageData.value = Resource.loading(null)
        }
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestGroupPage(type, group_type, RequestManagerFailKT<ChatGroupPageBean>({
                // A non-numeric type gives a null pageActionType; for example "2" becomes 2 and
                // "abc" becomes null.
                it?.pageActionType = type.toIntOrNull()
                it?.pullMoreAddPosition = addPosition
                pageData.value = Resource.success(it)
            }) {
                // An error is posted only when there is no data at all, so a failed reload keeps
                // the previous success on screen.
                if (pageData.value?.data == null) {
                    pageData.value =
                        Resource.error("网络连接失败", pageData.value?.data, "请检查你的网络")
                }
            })
    }

    //页面刷新
    fun requestPageRefresh() {
        // Failures are ignored and pageRefresh keeps its last value.
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestGroupRefresh(RequestManagerFailKT<ChatGroupPageRefreshBean>({ refreshBean ->
                pageRefresh.value = refreshBean
            }) {
            })
    }

    //获取群聊消息
    fun requestMessageBack(group_type: String) {
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestMessageBack(group_type, RequestManagerFailKT<ChatGroupMessageBackBean>({ oneMsgBack ->
                messageBack.value = oneMsgBack
            }) {
                // Null is posted so observers can tell the request failed.
                messageBack.value = null
            })
    }


    //【新人红包】过期
    private fun resetNewerRedOutDateState() {
        LoadingDialogHelper.dismiss()
        // Cancelling the timer stops it from dismissing a loading dialog that a later request may
        // have shown.
        newerRedOutDateJob?.let {
            if (it.isCancelled.not()) {
                it.cancel()
            }
        }
        isNewerRedOutDateRequesting = false
    }

    fun requestNewerRedOutDate() {
        // Repeat calls are dropped while a request is in flight. The flag is cleared only by a
        // callback, through resetNewerRedOutDateState.
        if (isNewerRedOutDateRequesting) {
            return
        }
        //超时后只关闭加载框
        newerRedOutDateJob=viewModelScope.launch {
            delay(4000)
            LoadingDialogHelper.dismiss()
        }
        isNewerRedOutDateRequesting = true
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestNewerRedExpire(RequestManagerFailKT<ChatGroupNewerRedExpireBean>({
                resetNewerRedOutDateState()
                newerRedExpire.value = it
            }) {
                resetNewerRedOutDateState()
            })
    }


    //获取一条feed消息
    fun requestOneFeedMessage() {
        if (isFeedMessageLoading) {
            return
        }
        isFeedMessageLoading = true
        feedMessageJob?.let {
            // Any earlier timer is cancelled so it cannot clear the flag partway through this new
            // request.
            if (it.isCancelled && it.isCompleted && it.isActive.not()) return@let
            it.cancel()
        }
        // This is a fallback: if neither callback runs within 3000 ms, the flag is cleared anyway
        // so a new request is allowed.
        feedMessageJob = viewModelScope.launch {
            delay(3000)
            isFeedMessageLoading = false
        }
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestFeedMessage(RequestManagerFailKT<ChatGroupFeedMessageBean>({
                isFeedMessageLoading = false
                feedMessage.value = it
            }) {
                isFeedMessageLoading = false
                // Null is posted on failure so observers can react to the failed fetch.
                feedMessage.value = null
            })
    }

    //领取红包
    //防止狂点
    private fun resetRedEnvelopeState() {
        LoadingDialogHelper.dismiss()
        // Cancels the pending 4-second dismiss timer so it cannot close a dialog that belongs to a
        // later request.
        redEnvelopeJob?.let {
            if (it.isCancelled.not()) {
                it.cancel()
            }
        }
        isRedEnvelopeTaking = false
    }

    fun takeRedEnvelope(hongbao_id: String, group_type: String) {
        if (isRedEnvelopeTaking) {
            return
        }
        //超时后只关闭加载框
        redEnvelopeJob = viewModelScope.launch {
            delay(4000)
            LoadingDialogHelper.dismiss()
        }
        isRedEnvelopeTaking = true
        RequestClientProvider.get(this@ChatGroupViewModel)
            .takeRed(hongbao_id, group_type, RequestManagerFailKT<ChatGroupResultBean>({
                resetRedEnvelopeState()
                redEnvelopeResult.value = it
            }, {
                resetRedEnvelopeState()
                // True only when errMsg is exactly "红包已过期"; any other error message posts false.
                redEnvelopeExpired.value = TextUtils.equals(it.errMsg, "红包已过期")
            }))
    }

    //领取新人红包结果
    private fun resetNewerRedResultState() {
        LoadingDialogHelper.dismiss()
        newerRedResultJob?.let {
            if (it.isCancelled.not()) {
                it.cancel()
            }
        }
        isNewerRedTaking = false
    }

    /**
     * Works the same way as takeRedEnvelope: the flag is set, a 4-second timer dismisses the
     * dialog, and only the callbacks reset the state.
     */
    fun requestTakeNewerRedResult() {
        if (isNewerRedTaking) {
            return
        }
        //超时后只关闭加载框
        newerRedResultJob = viewModelScope.launch {
            delay(4000)
            LoadingDialogHelper.dismiss()
        }
        isNewerRedTaking = true
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestNewerRedResult(RequestManagerFailKT<ChatGroupResultBean>({
                resetNewerRedResultState()
                newerRedResult.value = it
            }) {
                resetNewerRedResultState()
            })
    }


    //下一个红包信息
    fun requestNextRed(group_type: String) {
        RequestClientProvider.get(this@ChatGroupViewModel)
            .requestNextRed(group_type, RequestManagerFailKT<ChatGroupGetNextRedBean>({
                nextRed.value = it
            }) {
                // If the message is empty after trimming, no toast is shown, but null is still
                // posted to nextRed.
                if (!TextUtils.isEmpty(it.errMsg.trim())) {
                    ToastHelper.showToast(it.errMsg)
                }
                nextRed.value = null
            })
    }

    //获取一条群聊随机消息
    fun requestOneRandomMessage(group_type: String, msgType: String) {
        // The log line runs even when the call is then dropped because a request is already
        // loading.
        Logger.debug("ChatGroupViewModel","get_one_random_msg111:group_type="+group_type+"  msg_type="+msgType)
        if (isRandomMessageLoading) {
            return
        }
        isRandomMessageLoading = true
        randomMessageJob?.let {
            // Any earlier 4-second timer is cancelled so it cannot clear the flag while this
            // request is pending.
            if (it.isCancelled && it.isCompleted && it.isActive.not()) return@let
            it.cancel()
        }
        // If no callback arrives within 4000 ms, the flag is cleared so another random message can
        // be requested.
        randomMessageJob = viewModelScope.launch {
            delay(4000)
            isRandomMessageLoading = false
        }

        // The Call is stored here so the request can be cancelled later through
        // cancelRandomMessageRequest.
        randomMessageCall = request.postChatGroupRandom(
            group_type, msgType, RequestManagerFailKT(
                {
                    isRandomMessageLoading = false
                    randomMessage.value = it
                },
                {
                    isRandomMessageLoading = false
                    randomMessage.value = null
                }, false
            )
        )
    }

    fun cancelRandomMessageRequest() {
        // Cancels only when a Call exists and has not already been cancelled. With a null Call the
        // comparison is false and nothing happens.
        if(randomMessageCall?.isCanceled?.not()==true){
            randomMessageCall?.cancel()
            Logger.debug("ChatGroupViewModel","cancel_request_one_random")
        }
    }



}
