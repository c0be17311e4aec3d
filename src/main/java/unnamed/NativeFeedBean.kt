package unnamed

/**
 * 原生信息流：广告位名、广告样式类型、展示样式
 */
data class NativeFeedBean(val posId: String, val adType: Int = 1, val style: Int = 0)
