/*
 * Exposes the red-packet overlay's Lottie animation view and its two text views as public final
 * fields. The subclass's constructor fills them once, and the binding carries no variables.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.red_anim_layout: the overlay that plays when a red packet lands.
 */
public abstract class RedAnimLayoutBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView lottieRed;
    public final android.widget.TextView tvAddMoney;
    public final android.widget.TextView tvTotalMoney;

    /**
     * The subclass passes 0 for localFieldCount, since nothing is observed.
     */
    protected RedAnimLayoutBinding(Object bindingComponent, View root, int localFieldCount, com.airbnb.lottie.LottieAnimationView lottieRed, android.widget.TextView tvAddMoney, android.widget.TextView tvTotalMoney) {
        super(bindingComponent, root, localFieldCount);
        this.lottieRed = lottieRed;
        this.tvAddMoney = tvAddMoney;
        this.tvTotalMoney = tvTotalMoney;
    }
}
