package com.garrilix.feed.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MessageAuthClickWrapper extends AroundClosure {

    public MessageAuthClickWrapper(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index order must match the array built in onClick: fragment, view, join point. A
        // mismatch fails the casts.
        MessageAuthFragment.onViewClicked((MessageAuthFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
