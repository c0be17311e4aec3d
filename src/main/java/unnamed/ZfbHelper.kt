/*
 * Asks the backend to bind the Alipay withdrawal account, and reports success or the server's
 * error message through ZfbCallback. The request carries no account details of its own.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT

interface ZfbCallback {
    fun onZfbFail(msg: String?)

    fun onZfbSuccess()
}

/**
 * 绑定支付宝提现账号，后台记下绑定后回调
 */
class ZfbHelper(activity: Activity, private val callback: ZfbCallback) {
    fun bind() {
        RequestManager().bindZfb(RequestManagerFailKT<Any>(
            onSuccess = { callback.onZfbSuccess() },
            onFail = { callback.onZfbFail(it.errMsg) }
        ))
    }
}
