package com.garrilix.feed.viewmodel

import backend.Backend
import backend.User
import com.garrilix.djss.activity.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class YunDongCoinViewModelTest {

    @Test
    fun randomCoinPaysASmallAmountIntoTheBalanceOrReportsTheFailure() {
        Backend.start()
        val before = User.money
        val viewModel = YunDongCoinViewModel()
        viewModel.requestRandomCoin(1, "home")
        val coin = await { viewModel.withdrawCoinLiveData.value }
        assertTrue(BigDecimal(coin.money) in BigDecimal("0.01")..BigDecimal("0.30"))
        assertEquals(0, before.add(BigDecimal(coin.money)).compareTo(BigDecimal(coin.user_money)))

        val route = Backend.routes.remove("coin/random")!!
        try {
            viewModel.requestRandomCoin(1, "home")
            assertEquals(true, await { viewModel.failedLiveData.value })
        } finally {
            Backend.routes["coin/random"] = route
        }
    }
}
