package com.garrilix.common.network

import com.garrilix.common.network.mvvm.RequestManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.Closeable
import java.util.WeakHashMap

/**
 * One RequestManager per view model; its pending calls are cancelled when the view model is
 * cleared, so no callback reaches a cleared view model.
 */
object RequestClientProvider {
    /**
     * Weak keys let an entry go once its view model is no longer reachable.
     */
    private val managers = WeakHashMap<BaseViewModel, RequestManager>()

    @JvmStatic
    fun get(vm: BaseViewModel): RequestManager = synchronized(managers) {
        managers.getOrPut(vm) {
            RequestManager().also { manager -> vm.addCloseable(Closeable { manager.cancelAll() }) }
        }
    }
}
