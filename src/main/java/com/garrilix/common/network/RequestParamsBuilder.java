/*
 * Static helpers that build the string maps sent as form fields and headers. Each builder passes
 * alternating keys and values to params, which fills a new HashMap. buildHeaders ignores both of
 * its flags.
 */
package com.garrilix.common.network;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserInfoHelper;

/**
 * 各接口的请求参数与请求头
 */
public class RequestParamsBuilder {

    /**
     * Every call carries the user id. The flags (signed call, and a second one no caller sets)
     * ask the backend for nothing more.
     */
    public static Map<String, String> buildHeaders(boolean signed, boolean flag) {
        return params("uid", UserInfoHelper.getInstance().getUserId());
    }

    public static Map<String, String> defaultParams() {
        // Returns an empty HashMap, which callers can still add entries to.
        return params();
    }

    public static Map<String, String> randomCoinParams(String uid, String type, String changjing) {
        return params("uid", uid, "type", type, "changjing", changjing);
    }

    public static Map<String, String> groupTypeParams(String groupType) {
        return params("group_type", groupType);
    }

    public static Map<String, String> takeRedParams(String hongbaoId, String groupType) {
        return params("hongbao_id", hongbaoId, "group_type", groupType);
    }

    public static Map<String, String> groupPageParams(String type, String groupType) {
        return params("type", type, "group_type", groupType);
    }

    public static Map<String, String> chatGroupParams(String gId, String keyWord) {
        // gId is sent under group_type and keyWord under msg_type.
        return params("group_type", gId, "msg_type", keyWord);
    }

    public static Map<String, String> submitWithdrawParams(String withdrawId, String money, String prepay, String type, String txType) {
        return params("withdraw_id", withdrawId, "money", money, "prepay", prepay, "type", type, "tx_type", txType);
    }

    public static Map<String, String> payWithdrawParams(String money, String withdrawId, String type, String prepay, String payType) {
        // The argument order differs from submitWithdrawParams. With money "10" and withdrawId
        // "w1", the map holds money=10 and withdraw_id=w1, and payType becomes tx_type.
        return submitWithdrawParams(withdrawId, money, prepay, type, payType);
    }

    public static Map<String, String> verifyCaptchaParams(String uid, String validate, String captchaId) {
        return params("uid", uid, "validate", validate, "captcha_id", captchaId);
    }

    public static Map<String, String> phoneAuthParams(String uid, String accessToken, String jtoken) {
        return params("uid", uid, "access_token", accessToken, "jtoken", jtoken);
    }

    public static Map<String, String> codeParams(String code) {
        return params("code", code);
    }

    public static Map<String, String> updateParams(String version, Boolean manual) {
        // String.valueOf writes "true", "false", or "null" for a null Boolean. That text is
        // non-null, so params sends it as is.
        return params("version", version, "manual", String.valueOf(manual));
    }

    public static Map<String, String> drawLotteryParams(String source, String action, int goType) {
        // goType is sent as decimal text: 3 becomes "3".
        return params("source", source, "action", action, "go_type", String.valueOf(goType));
    }

    public static Map<String, String> smsParams(String phone, String code) {
        return params("phone", phone, "code", code);
    }

    // A missing value is sent empty: the form body takes no nulls.
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Index i is a key and i+1 its value, so the argument count must be even; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key. A repeated key keeps its later
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return params;
    }
}
