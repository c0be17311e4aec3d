package unnamed

/**
 * 弹窗关闭时发出：tag 是弹窗 show 时的标记，data 是它带回的结果
 */
class DialogResultEvent(val tag: String?, val data: Any?)
