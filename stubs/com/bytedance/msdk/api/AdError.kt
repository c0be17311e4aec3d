// Stands in for the GroMore mediation SDK's AdError and GMAdEcpmInfo: the error an ad reports, and
// the network, ad unit and request of an ad that loaded.
package com.bytedance.msdk.api

class AdError(@JvmField val code: Int, @JvmField val message: String) {
    companion object {
        const val ERROR_CODE_NOT_INIT = 40001
        const val ERROR_CODE_AD_UNIT_EMPTY = 40002
        const val ERROR_CODE_NOT_READY = 40003
        const val ERROR_CODE_TIMEOUT = 40004
    }
}

class GMAdEcpmInfo(val adNetworkPlatformName: String, val adNetworkRitId: String, val requestId: String) {
    val customAdNetworkPlatformName = ""
    val adNetworkPlatformId = 1
    val preEcpm = "0"
    val reqBiddingType = 0
    val levelTag = ""
    val errorMsg = ""
}
