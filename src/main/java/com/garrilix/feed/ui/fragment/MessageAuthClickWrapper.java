/*
 * Wraps a click on MessageAuthFragment for AspectRegistry: proceed ignores its own argument and
 * calls the static onViewClicked with the fragment, view and join point held in this.args, in that
 * order.
 */
package com.garrilix.feed.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.JoinPointWrapper;

public class MessageAuthClickWrapper extends JoinPointWrapper {

    public MessageAuthClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        MessageAuthFragment.onViewClicked((MessageAuthFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
