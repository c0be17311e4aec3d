/*
 * Retrofit interface for the backend's feed, chat-group, lottery, withdraw and user endpoints.
 * Each method is a form-encoded POST that takes a header map and a field map and returns a Call of
 * QdResponse. RequestParamsBuilder holds builders for both maps. The relative paths resolve
 * against the base URL of the Retrofit instance that creates this service.
 */
package com.garrilix.common.network;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 后台接口：每个请求以表单提交参数，头部带用户信息
 */
public interface ApiService {
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path, which must
     * end in a slash.
     */
    @FormUrlEncoded
    @POST("coin/random")
    Call<QdResponse> coinRandom(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Retrofit throws while building the request if either map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("chat_group/message_back")
    Call<QdResponse> chatGroupMessageBack(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/take_red")
    Call<QdResponse> takeRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * payWithdrawParams delegates to submitWithdrawParams. Built that way, this call and
     * submitWithdraw send the same five keys, with payType under tx_type.
     */
    @FormUrlEncoded
    @POST("withdraw/pay")
    Call<QdResponse> payWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/feed_message")
    Call<QdResponse> requestFeedMessage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/random_message")
    Call<QdResponse> getChatGroupRandomMessage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/newer_red_result")
    Call<QdResponse> requestNewerRedResult(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A returned Call sends nothing until it is executed or enqueued, and it can run only once; a
     * retry needs clone().
     */
    @FormUrlEncoded
    @POST("user/setting")
    Call<QdResponse> userSetting(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/refresh")
    Call<QdResponse> requestGroupRefresh(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lottery/draw")
    Call<QdResponse> drawLottery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("withdraw/submit")
    Call<QdResponse> submitWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/page")
    Call<QdResponse> chatGroupPage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("lottery/red_packet")
    Call<QdResponse> requestLotteryRedPacket(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("home/main")
    Call<QdResponse> requestHomeMain(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/next_red")
    Call<QdResponse> chatGroupNextRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("withdraw/page")
    Call<QdResponse> requestWithdrawPage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/phone_auth")
    Call<QdResponse> phoneAuth(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chat_group/newer_red_expire")
    Call<QdResponse> requestNewerRedExpire(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/bind_wx")
    Call<QdResponse> bindWechat(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/bind_zfb")
    Call<QdResponse> bindZfb(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/sms_code")
    Call<QdResponse> sendSmsCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/sms_login")
    Call<QdResponse> smsLogin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
