package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.RequestFailModel
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import unnamed.Logger

/**
 * With this strategy, numbers read into Object-typed fields become LazilyParsedNumber instead of
 * Double.
 */
private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()

/**
 * A RequestManager callback from two lambdas. RequestManager hands on the reply's payload as
 * parsed JSON; onSuccess gets it as T (the type named or inferred where this is built). Failures
 * arrive as a RequestFailModel, and are logged unless logFailure is false.
 */
class RequestManagerFailKT<T>(
    private val type: Type,
    private val onSuccess: (T?) -> Unit,
    private val onFail: (RequestFailModel) -> Unit,
    private val logFailure: Boolean
) : RequestManager.ResultCallback<T> {

    override fun onSuccess(data: T?, status: Int, msg: String?) {
        // The payload is serialised to a JSON tree and read back as the target type, so maps and
        // lists become T. A null payload skips the conversion and passes null.
        onSuccess(data?.let { gson.fromJson<T>(gson.toJsonTree(it), type) })
    }

    override fun onFailed(isServer: Boolean, code: Int, msg: String?) {
        if (logFailure) Logger.error("RequestManagerFailKT", "server=$isServer code=$code msg=$msg")
        onFail(RequestFailModel().also {
            it.errCode = code
            // A null message becomes "", so onFail always sees a non-null errMsg.
            it.errMsg = msg ?: ""
        })
    }
}

/**
 * The anonymous TypeToken keeps T's full generic type, so List<Foo> survives erasure. The default
 * onFail does nothing, and failures are logged.
 */
inline fun <reified T> RequestManagerFailKT(noinline onSuccess: (T?) -> Unit, noinline onFail: (RequestFailModel) -> Unit = {}) =
    RequestManagerFailKT(object : TypeToken<T>() {}.type, onSuccess, onFail, true)

inline fun <reified T> RequestManagerFailKT(noinline onSuccess: (T?) -> Unit, noinline onFail: (RequestFailModel) -> Unit, logFailure: Boolean) =
    RequestManagerFailKT(object : TypeToken<T>() {}.type, onSuccess, onFail, logFailure)
