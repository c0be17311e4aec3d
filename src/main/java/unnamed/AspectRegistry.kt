/*
 * Around advice for click handlers: the handler runs only if ClickThrottle allows a key built from
 * the method signature and the clicked view's id.
 */
package unnamed

import android.view.View
import org.aspectj.lang.ProceedingJoinPoint

/**
 * 防重复点击切面：同一个控件在间隔内只执行第一次点击
 */
class AspectRegistry private constructor() {

    fun execute(joinPoint: ProceedingJoinPoint): Any? {
        val view = joinPoint.args.firstOrNull { it is View } as? View
        // When the call has no View argument, the key ends in @null, so every call of that method
        // shares one throttle entry.
        val key = joinPoint.signature.toLongString() + "@" + view?.id
        // A blocked click returns null instead of the handler's result.
        return if (ClickThrottle.isAllowed(key)) joinPoint.proceed() else null
    }

    companion object {
        private val instance = AspectRegistry()

        /**
         * AspectJ looks up the single aspect instance through aspectOf.
         */
        @JvmStatic
        fun aspectOf() = instance
    }
}
