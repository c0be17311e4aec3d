package unnamed

/**
 * 信息流广告参数：广告样式类型、广告位名、是否带关闭按钮
 */
class FeedAdParam(val adType: Int? = null, val adId: String? = null, val showCloseButton: Boolean = false)
