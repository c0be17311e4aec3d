package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-closure for the click handler body.
class ADPlanRedPaperDialog2SecondaryCall(args : Array<Any>) : AroundClosure(args) {
  override fun run(outerArgs: Array<Any>): Any? {
    // Runs the handler body; arguments must be target, View, JoinPoint in that order or the casts
    // fail.
    `ADPlanRedPaperDialog$2`.onClickBody(state[0] as `ADPlanRedPaperDialog$2`, state[1] as View, state[2] as JoinPoint)
    return null
  }
}
