/*
 * Calls requestRandomCoin twice: first it waits for withdrawCoinLiveData, then, with "coin/random"
 * removed from the routes so the server answers 404, it waits for failedLiveData.
 */
package com.garrilix.feed.viewmodel

import backend.Backend
import com.garrilix.feed.awaitMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YunDongCoinViewModelTest {

    @Test
    fun randomCoinHandsOnTheAnswerOrReportsTheFailure() {
        Backend.start()
        val viewModel = YunDongCoinViewModel()
        viewModel.requestRandomCoin(1, "home")
        awaitMain { viewModel.withdrawCoinLiveData.value }

        val route = Backend.routes.remove("coin/random")!!
        try {
            viewModel.requestRandomCoin(1, "home")
            awaitMain { viewModel.failedLiveData.value }
        } finally {
            // Backend.routes is shared by every test in the JVM, so the route is put back even if
            // the wait fails.
            Backend.routes["coin/random"] = route
        }
    }
}
