package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-closure for the advised click join point.
class WithdrawTaskDialog1PrimaryCall(args : Array<Any>) : AroundClosure(args) {
  @Throws(Throwable::class)
  override fun run(outerArgs: Array<Any>): Any? {
    // Arguments must arrive as target instance, clicked View, then JoinPoint; a different order
    // makes the casts throw.
    `WithdrawTaskDialog$1`.onClickAround(state[0] as `WithdrawTaskDialog$1`, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
