/*
 * Sends the app's HTTP requests through Retrofit and delivers each reply to a ResultCallback. Each
 * public request method builds a parameter map with RequestParamsBuilder and gets headers from
 * buildHeaders. It then creates the Call from ApiService or SecureApiService via the QdRequest
 * singleton and hands it to executeCall. executeCall records the call-to-callback pair in
 * pendingCallbacks and enqueues the call. The Retrofit callback removes the pair and turns the
 * outcome into at most one onSuccess or onFailed. cancelAll cancels and forgets every recorded
 * call, so replies that arrive later reach no caller.
 */
package com.garrilix.common.network.mvvm;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrilix.common.R;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean;
import com.garrilix.common.event.LoginExpiredEvent;
import com.garrilix.common.network.ApiService;
import com.garrilix.common.network.RequestParamsBuilder;
import com.zzxy.httplibrary.QdRequest;
import com.zzxy.httplibrary.QdResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Logger;
import unnamed.UserInfoHelper;

public class RequestManager {
    /**
     * Holds one entry per enqueued call that has neither answered nor been cancelled, because each
     * reply removes its entry. Every access locks on this map, since replies and cancelAll may run
     * on threads other than the one starting a request.
     */
    private Map<Call<QdResponse>, ResultCallback> pendingCallbacks = new HashMap<>();

    /**
     * Returns null when the entry is already gone, which happens after cancelAll cleared the map.
     * The Retrofit callbacks use that null to skip delivering anything.
     */
    private ResultCallback removeCallback(Call<QdResponse> call) {
        synchronized (pendingCallbacks) {
            return pendingCallbacks.remove(call);
        }
    }

    /**
     * The user id is read from UserInfoHelper at call time, and the int type is sent as its
     * decimal string, so 3 becomes "3".
     */
    public void randomCoin(int type, String changjing, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.randomCoinParams(UserInfoHelper.getInstance().getUserId(), String.valueOf(type), changjing);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .coinRandom(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestMessageBack(String groupType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.groupTypeParams(groupType);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .chatGroupMessageBack(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    /**
     * Returns the Call so the caller can cancel just this request. A single cancel makes Retrofit
     * report onFailure, which still finds the entry and calls onFailed with the network error
     * text, unlike cancelAll.
     */
    public Call<QdResponse> takeRed(String hongbaoId, String groupType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.takeRedParams(hongbaoId, groupType);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .takeRed(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
        return call;
    }

    public void payWithdraw(String money, String withdrawId, String type, String prepay, String payType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.payWithdrawParams(money, withdrawId, type, prepay, payType);
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .payWithdraw(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    public void requestFeedMessage(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .requestFeedMessage(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    /**
     * Goes through SecureApiService rather than ApiService. Only verifyCaptcha, requestUserInfo,
     * requestUpdate, reportCaptchaError and requestAppConfig do this.
     */
    public void verifyCaptcha(String uid, String validate, String captchaId, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.verifyCaptchaParams(uid, validate, captchaId);
        executeCall(QdRequest.getInstance().create(SecureApiService.class)
                .verifyCaptcha(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    public void requestUserInfo(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        executeCall(QdRequest.getInstance().create(SecureApiService.class)
                .requestUserInfo(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    /**
     * The typed callback receives whatever executeCall pulls from the body. executeCall stores it
     * as a raw ResultCallback, so the ChatGroupRandomMessageBean type is not checked here and
     * depends on how QdResponse fills result or data.
     */
    public Call<QdResponse> postChatGroupRandom(String gId, String keyWord, @NonNull ResultCallback<ChatGroupRandomMessageBean> callback) {
        Map<String, String> params = RequestParamsBuilder.chatGroupParams(gId, keyWord);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .getChatGroupRandomMessage(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
        return call;
    }

    public void requestNewerRedResult(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .requestNewerRedResult(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestSetting(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .userSetting(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestGroupRefresh(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .requestGroupRefresh(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    /**
     * Cancels every pending call and clears the map inside one lock. A reply that races in
     * afterwards finds no entry and is dropped, so callers get neither onSuccess nor onFailed for
     * these calls.
     */
    public void cancelAll() {
        synchronized (pendingCallbacks) {
            for (Call<QdResponse> key : pendingCallbacks.keySet()) {
                key.cancel();
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * manual is a Boolean object, so a null value reaches updateParams unchanged.
     */
    public void requestUpdate(String version, Boolean manual, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.updateParams(version, manual);
        executeCall(QdRequest.getInstance().create(SecureApiService.class)
                .checkUpdate(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    /**
     * Registers the pair before enqueueing, so even a reply that comes back at once finds its
     * callback.
     */
    protected void executeCall(Call<QdResponse> call, ResultCallback resultCallback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.put(call, resultCallback);
        }
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onFailure(Call<QdResponse> call, Throwable th) {
                ResultCallback removeCallback = removeCallback(call);
                Logger.error("QdRequest", "onFailure: " + th.getLocalizedMessage());
                if (removeCallback == null) {
                    return;
                }
                removeCallback.onFailed(false, -1, AppConstants.application.getString(R.string.network_error));
            }

            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                // Removal comes first, so a late reply after cancelAll stops here without reading
                // the body.
                ResultCallback removeCallback = removeCallback(call);
                if (removeCallback == null) {
                    return;
                }
                // Needs both HTTP success and a non-null body. For example, an HTTP 500, or a 200
                // with no body, skips to the last onFailed with the HTTP code and reason phrase.
                if (response.isSuccessful() && response.body() != null) {
                    QdResponse body = response.body();
                    if (body.isSuccess()) {
                        // The payload prefers result. A body with result null and data set
                        // delivers data; otherwise result is delivered, even if data is also set.
                        removeCallback.onSuccess(body.getResult() == null ? body.getData() : body.getResult(), body.getStatus(), body.getMsg());
                        return;
                    }
                    // Status 80001 also posts a LoginExpiredEvent, but the caller still gets
                    // onFailed afterwards.
                    if (body.getStatus() == 80001) {
                        EventBus.getDefault().post(new LoginExpiredEvent());
                    }
                    // With an empty msg this falls back to result.toString(); with no result
                    // either, the empty msg is passed on.
                    removeCallback.onFailed(true, body.getStatus(), !TextUtils.isEmpty(body.getMsg()) || body.getResult() == null ? body.getMsg() : body.getResult().toString());
                    return;
                }
                // Reached for non-2xx responses or an empty body, with isServer false and the HTTP
                // status as the code, for example 404 with its reason phrase.
                removeCallback.onFailed(false, response.code(), response.message());
            }
        });
    }

    public void drawLottery(String source, String action, int goType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.drawLotteryParams(source, action, goType);
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .drawLottery(RequestParamsBuilder.buildHeaders(false, false), params), callback);
    }

    public void reportCaptchaError(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        executeCall(QdRequest.getInstance().create(SecureApiService.class)
                .reportCaptchaError(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    /**
     * The argument order differs from payWithdraw, with withdrawId before money, and the values go
     * to submitWithdrawParams in this method's order.
     */
    public void submitWithdraw(String withdrawId, String money, String prepay, String type, String txType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.submitWithdrawParams(withdrawId, money, prepay, type, txType);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .submitWithdraw(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestGroupPage(String type, String groupType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.groupPageParams(type, groupType);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .chatGroupPage(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestLotteryRedPacket(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .requestLotteryRedPacket(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    public void requestAppConfig(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        executeCall(QdRequest.getInstance().create(SecureApiService.class)
                .requestAppConfig(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    /**
     * 微信授权码交给后台，换回微信资料
     */
    public void bindWechat(String code, @NonNull ResultCallback callback) {
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .bindWechat(RequestParamsBuilder.buildHeaders(false, false), RequestParamsBuilder.codeParams(code)), callback);
    }

    public void requestHomeMain(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .requestHomeMain(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestNextRed(String groupType, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.groupTypeParams(groupType);
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .chatGroupNextRed(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void requestWithdrawPage(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .requestWithdrawPage(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void phoneAuth(String uid, String accessToken, String jtoken, @NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.phoneAuthParams(uid, accessToken, jtoken);
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .phoneAuth(RequestParamsBuilder.buildHeaders(true, false), params), callback);
    }

    public void requestNewerRedExpire(@NonNull ResultCallback callback) {
        Map<String, String> params = RequestParamsBuilder.defaultParams();
        Call<QdResponse> call = QdRequest.getInstance().create(ApiService.class)
                .requestNewerRedExpire(RequestParamsBuilder.buildHeaders(false, false), params);
        Logger.debug("BBZRequest", "postData:" + params.toString());
        executeCall(call, callback);
    }

    public void bindZfb(@NonNull ResultCallback callback) {
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .bindZfb(RequestParamsBuilder.buildHeaders(false, false), RequestParamsBuilder.defaultParams()), callback);
    }

    /**
     * Passes null for the code, while smsLogin passes the entered code to the same smsParams
     * builder.
     */
    public void sendSmsCode(String phone, @NonNull ResultCallback callback) {
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .sendSmsCode(RequestParamsBuilder.buildHeaders(false, false), RequestParamsBuilder.smsParams(phone, null)), callback);
    }

    public void smsLogin(String phone, String code, @NonNull ResultCallback callback) {
        executeCall(QdRequest.getInstance().create(ApiService.class)
                .smsLogin(RequestParamsBuilder.buildHeaders(false, false), RequestParamsBuilder.smsParams(phone, code)), callback);
    }

    /**
     * onSuccess gets the payload, the business status and the message. onFailed reports whether
     * the server answered with a business error, plus a code and a message.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data, int status, String msg);

        /**
         * As executeCall fills it, isServer false carries -1 for transport failures or the HTTP
         * status otherwise, and isServer true carries the body status.
         */
        void onFailed(boolean isServer, int code, String msg);
    }
}
