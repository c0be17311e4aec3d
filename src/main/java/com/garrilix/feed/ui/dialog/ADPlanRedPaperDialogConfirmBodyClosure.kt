/*
 * Runs the confirm click body through ADPlanRedPaperDialogConfirmClick.onClickBody with the
 * captured arguments.
 */
package com.garrilix.feed.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.ClosureBase

// AspectJ around-closure for the click handler body.
class ADPlanRedPaperDialogConfirmBodyClosure(args : Array<Any>) : ClosureBase(args) {
  override fun proceed(outerArgs: Array<Any>): Any? {
    // A wrong type or order in the captured array throws ClassCastException here.
    ADPlanRedPaperDialogConfirmClick.onClickBody(arguments[0] as ADPlanRedPaperDialogConfirmClick, arguments[1] as View, arguments[2] as JoinPoint)
    return null
  }
}
