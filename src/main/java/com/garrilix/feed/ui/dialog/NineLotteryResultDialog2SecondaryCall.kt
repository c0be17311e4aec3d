package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-closure for the click handler body.
class NineLotteryResultDialog2SecondaryCall(args : Array<Any>) : AroundClosure(args) {
  override fun run(outerArgs: Array<Any>): Any? {
    // Runs the handler body itself; arguments must be target, View, JoinPoint in that order or the
    // casts fail.
    `NineLotteryResultDialog$2`.onClickBody(state[0] as `NineLotteryResultDialog$2`, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
