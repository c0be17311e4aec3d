/*
 * Retrofit interface for the secure/ endpoints: captcha check and error report, user info, update
 * check and app config. As in ApiService, each is a form-encoded POST of a header map and a field
 * map that returns a Call of QdResponse.
 */
package com.garrilix.common.network.mvvm;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 账户相关接口（验证码、用户信息、版本、配置），后台在 data 中返回结果
 */
public interface SecureApiService {
    @FormUrlEncoded
    @POST("secure/captcha_verify")
    Call<QdResponse> verifyCaptcha(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("secure/user_info")
    Call<QdResponse> requestUserInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("secure/update")
    Call<QdResponse> checkUpdate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("secure/captcha_error")
    Call<QdResponse> reportCaptchaError(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("secure/app_config")
    Call<QdResponse> requestAppConfig(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
