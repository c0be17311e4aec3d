// Stands in for the GroMore mediation SDK's ad slots (GMAdSlotSplash, GMAdSlotRewardVideo,
// GMAdSlotInterstitialFull, GMAdSlotNative) and their builders. The stand-in ads do not read
// the options.
package com.bytedance.msdk.api.v2.slot

class GMAdSlotSplash private constructor() {
    class Builder {
        fun setImageAdSize(width: Int, height: Int) = this
        fun setSplashPreLoad(preload: Boolean) = this
        fun setMuted(muted: Boolean) = this
        fun setVolume(volume: Float) = this
        fun setBidNotify(bidNotify: Boolean) = this
        fun setTimeOut(timeOut: Int) = this
        fun setDownloadType(downloadType: Int) = this
        fun setSplashButtonType(buttonType: Int) = this
        fun build() = GMAdSlotSplash()
    }
}

class GMAdSlotRewardVideo private constructor() {
    class Builder {
        fun setUserID(userId: String) = this
        fun setCustomData(customData: Map<String, String>) = this
        fun setOrientation(orientation: Int) = this
        fun build() = GMAdSlotRewardVideo()
    }
}

class GMAdSlotInterstitialFull private constructor() {
    class Builder {
        fun build() = GMAdSlotInterstitialFull()
    }
}

class GMAdSlotNative private constructor() {
    class Builder {
        fun setAdStyleType(styleType: Int) = this
        fun setImageAdSize(width: Int, height: Int) = this
        fun build() = GMAdSlotNative()
    }
}
