/*
 * Abstract binding for the withdraw pay-type tabs. The two tab frames and their mark images are
 * public final fields set by the subclass's constructor. The click handler is held here for the
 * subclass, which attaches it to the tabs.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.ui.fragment.FeedWithdrawFragment;

/**
 * Binding for R.layout.withdraw_pay_type: the coin and cash tabs, each with its selected mark.
 */
public abstract class WithdrawPayTypeBinding extends ViewDataBinding {
    public final FrameLayout coinTab;
    public final ImageView coinTabMark;
    public final FrameLayout cashTab;
    public final ImageView cashTabMark;

    /**
     * Written only through setWithdrawHandler; it may stay null.
     */
    protected FeedWithdrawFragment.ClickProxy mWithdrawHandler;

    protected WithdrawPayTypeBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout coinTab,
        ImageView coinTabMark, FrameLayout cashTab, ImageView cashTabMark) {
        super(bindingComponent, root, localFieldCount);
        this.coinTab = coinTab;
        this.coinTabMark = coinTabMark;
        this.cashTab = cashTab;
        this.cashTabMark = cashTabMark;
    }

    /**
     * Implementations store the handler and schedule a rebind.
     */
    public abstract void setWithdrawHandler(FeedWithdrawFragment.ClickProxy withdrawHandler);
}
