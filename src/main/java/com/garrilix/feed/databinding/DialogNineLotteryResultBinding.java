package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_nine_lottery_result: the popup after a draw that won nothing. No
 * variables.
 */
public abstract class DialogNineLotteryResultBinding extends ViewDataBinding {
    public final TextView actionTv;
    public final FrameLayout adContainer;
    public final View closeView;

    protected DialogNineLotteryResultBinding(Object bindingComponent, View root, int localFieldCount, TextView actionTv, FrameLayout adContainer, View closeView) {
        super(bindingComponent, root, localFieldCount);
        this.actionTv = actionTv;
        this.adContainer = adContainer;
        this.closeView = closeView;
    }
}
