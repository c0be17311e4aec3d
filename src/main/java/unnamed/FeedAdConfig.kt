package unnamed

/**
 * 原生信息流的展示配置
 */
class FeedAdConfig(val showCloseButton: Boolean = false)
