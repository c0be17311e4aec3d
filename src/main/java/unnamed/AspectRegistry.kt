package unnamed

import org.aspectj.lang.ProceedingJoinPoint

/**
 * 防重复点击切面：同一个方法在间隔内只执行第一次点击
 */
class AspectRegistry private constructor() {

    fun execute(joinPoint: ProceedingJoinPoint): Any? =
        if (ClickThrottle.isAllowed(joinPoint.signature.toLongString())) joinPoint.proceed() else null

    companion object {
        private val instance = AspectRegistry()

        @JvmStatic
        fun aspectOf() = instance
    }
}
