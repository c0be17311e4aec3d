/*
 * Sends an intercepted close click into NineLotteryResultDialogCloseClick.onClickAround, using the
 * arguments captured when the closure was built.
 */
package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.ClosureBase

// AspectJ around-closure for the advised click join point.
class NineLotteryResultDialogCloseAroundClosure(args : Array<Any>) : ClosureBase(args) {
  @Throws(Throwable::class)
  override fun proceed(outerArgs: Array<Any>): Any? {
    // The slots are fixed as handler, View, JoinPoint, and outerArgs is ignored.
    NineLotteryResultDialogCloseClick.onClickAround(arguments[0] as NineLotteryResultDialogCloseClick, arguments[1] as View, arguments[2] as JoinPoint)
    return null
  }
}
