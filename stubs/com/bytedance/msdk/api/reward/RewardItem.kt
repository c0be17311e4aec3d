// Stands in for the GroMore mediation SDK's RewardItem: the reward a rewarded ad reports.
package com.bytedance.msdk.api.reward

class RewardItem(private val verified: Boolean) {
    fun rewardVerify() = verified
}
