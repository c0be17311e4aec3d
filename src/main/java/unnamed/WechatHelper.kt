/*
 * Starts WeChat authorization and exchanges the returned code with the backend. bindWx sends the
 * authorization request with a caller's tag. The code comes back outside this class and is then
 * passed to bindCode. bindCode calls the backend, records the bind state, and reports the outcome
 * through the callback.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权（登录、绑定提现账号）：拉起微信授权，授权码由 WXEntryActivity 经 BindWXEvent 带回，
 * 再交给后台换回微信资料
 */
class WechatHelper(activity: Activity, private val callback: WechatCallback) {
    /**
     * The WeChat API is created and registered once for each helper, when the helper is
     * constructed.
     */
    private val api = WXAPIFactory.createWXAPI(activity, APP_ID, false).apply { registerApp(APP_ID) }

    /**
     * 后台给的绑定结果，0 为绑定成功
     */
    var bindState = 0
        private set

    /**
     * tag 随授权结果带回（BindWXEvent.position），发起方据此认出自己的授权
     */
    fun bindWx(tag: String) {
        api.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo asks for access to the user's profile, not only the user's
            // identifier.
            scope = "snsapi_userinfo"
            state = tag
        })
    }

    /**
     * 用授权码换微信资料；取消或拒绝授权时授权码为空，直接回调失败
     */
    fun bindCode(code: String) {
        if (code.isEmpty()) return callback.onWxFail("微信授权失败")
        // bindState is set before the success callback runs, so the callback can read the new
        // value. A null bean sets it to 0.
        RequestManager().bindWechat(code, RequestManagerFailKT<WechatBean>(
            onSuccess = {
                bindState = it?.bindState ?: 0
                callback.onWxSuccess(it)
            },
            onFail = { callback.onWxFail(it.errMsg) }
        ))
    }

    companion object {
        /** 微信开放平台分配给本应用的 AppID */
        const val APP_ID = "wx0000000000000000"
    }
}
