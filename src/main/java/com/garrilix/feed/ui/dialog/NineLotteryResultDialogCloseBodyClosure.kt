/*
 * Runs the close click body through NineLotteryResultDialogCloseClick.onClickBody with the
 * captured arguments.
 */
package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.ClosureBase

// AspectJ around-closure for the click handler body.
class NineLotteryResultDialogCloseBodyClosure(args : Array<Any>) : ClosureBase(args) {
  override fun proceed(outerArgs: Array<Any>): Any? {
    // A wrong type or order in the captured array throws ClassCastException here.
    NineLotteryResultDialogCloseClick.onClickBody(arguments[0] as NineLotteryResultDialogCloseClick, arguments[1] as View, arguments[2] as JoinPoint)
    return null
  }
}
