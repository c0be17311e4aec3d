package unnamed

/**
 * 网页通过 JsInteraction 发给原生的请求
 */
interface JsListener {
    /** 网页要求关闭 */
    fun close()

    /** 网页发来的消息 */
    fun handle(message: String?)
}
