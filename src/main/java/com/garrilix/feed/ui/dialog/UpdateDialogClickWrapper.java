/*
 * Wraps a click on UpdateDialogFragment for AspectRegistry: proceed ignores its own argument and
 * calls the static onViewClicked with the fragment, view and join point held in this.args, in that
 * order.
 */
package com.garrilix.feed.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointWrapper;

public class UpdateDialogClickWrapper extends JoinPointWrapper {

    public UpdateDialogClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        UpdateDialogFragment.onViewClicked((UpdateDialogFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
