/*
 * Logs where a click handler ran, under the clicklog tag.
 */
package unnamed

/**
 * 点击追踪：把点击处理的位置（调用方的类、方法和行号）记进点击日志
 */
object ClickTracer {
    @JvmStatic
    fun trace() {
        // Frame 1 is whoever called trace; if there is no such frame, nothing is logged.
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Logger.debug("clicklog", "${caller.className}.${caller.methodName}:${caller.lineNumber}")
    }
}
