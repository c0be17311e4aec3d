/*
 * Global holder for the App instance, the dialog width ratio, the reward-video state and the login
 * prompt state, all kept only in memory.
 */
package com.garrilix.common.app

object AppConstants {
    lateinit var application: App

    /**
     * 弹窗宽度占屏幕宽度的比例
     */
    const val dialogWidthRatio = 0.85f

    /**
     * 会员不看广告；这部分程序里没有开通会员的地方，所以总不是会员
     */
    fun isVip() = false

    /**
     * 激励视频奖励状态：展示前置 0，奖励核实后置 1
     */
    var rewardState = 0
        /**
         * Other code changes rewardState through setRewardState, since this setter is private.
         */
        private set

    fun setRewardState(state: Int) {
        rewardState = state
    }

    /**
     * 运行中的状态
     */
    val state = State()

    class State {
        private var loginShown = false

        /**
         * 微信登录提示是否在进行中
         */
        fun isLoginShown() = loginShown

        fun setLoginShown(shown: Boolean) {
            loginShown = shown
        }
    }
}
