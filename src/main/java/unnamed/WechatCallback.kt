/*
 * Receives the outcome of exchanging a WeChat authorization code: the profile bean, or an error
 * message.
 */
package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * 微信授权的结果
 */
interface WechatCallback {
    fun onWxSuccess(bean: WechatBean?)

    fun onWxFail(msg: String?)
}
