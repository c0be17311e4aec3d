package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-closure for the advised click join point.
class ADPlanRedPaperDialog2PrimaryCall(args : Array<Any>) : AroundClosure(args) {
  @Throws(Throwable::class)
  override fun run(outerArgs: Array<Any>): Any? {
    // Argument order is fixed by the weaver: target instance, clicked View, then the JoinPoint;
    // the casts fail otherwise.
    `ADPlanRedPaperDialog$2`.onClickAround(state[0] as `ADPlanRedPaperDialog$2`, state[1] as View, state[2] as JoinPoint)
    // The click handler returns nothing, so null is the only result passed back.
    return null
  }
}
