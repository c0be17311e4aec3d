/*
 * Base click listener that builds an AspectJ method-execution join point on each onClick and hands
 * execution to the registered aspect. Subclasses only supply the outer closure through advised.
 */
package com.garrilix.feed.ui.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import unnamed.AspectRegistry

/**
 * 织入了防重复点击切面的点击监听：onClick 把监听、View 和连接点交给外层闭包（*AroundClosure），切面放行后
 * 外层闭包进 onClickAround，再由内层闭包（*BodyClosure）进点击体 onClickBody
 */
abstract class WovenClickListener : View.OnClickListener {
    protected abstract fun advised(state: Array<Any>): AroundClosure

    override fun onClick(v: View) {
        // A new Factory, signature and join point are built on every click. They describe
        // onClick(View) of the concrete subclass, with this as both this and target and v as the
        // sole argument.
        val factory = Factory("${javaClass.simpleName}.kt", javaClass)
        val signature = factory.makeMethodSig("1", "onClick", javaClass.name, "android.view.View", "v", "", "void")
        val joinPoint = Factory.makeJP(factory.makeSJP(JoinPoint.METHOD_EXECUTION, signature, 0), this, this, v)
        AspectRegistry.aspectOf().execute(advised(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /** onClickAround 往里走：内层闭包执行点击体 */
        fun proceed(body: AroundClosure) {
            body.linkClosureAndJoinPoint(69648).proceed()
        }
    }
}
