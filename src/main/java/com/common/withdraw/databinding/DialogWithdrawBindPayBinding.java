/*
 * Holds direct references to the five views of the pay-account bind prompt. All fields are final
 * and are set once, by the constructor that the Impl subclass calls after it has found the views
 * in the inflated layout.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_withdraw_bind_pay: the pay-account bind prompt.
 */
public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
    /**
     * Icon of the pay account being bound.
     */
    public final android.widget.ImageView ivPayIcon;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;
    public final android.widget.ImageView btnClose;
    /**
     * The bind button, which is a TextView in this layout, not a Button.
     */
    public final android.widget.TextView btnBind;

    /**
     * The views arrive in field order, and the Impl passes them in that order from its slots 1 to
     * 5; localFieldCount goes straight to ViewDataBinding.
     */
    protected DialogWithdrawBindPayBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivPayIcon, android.widget.TextView tvTitle, android.widget.TextView tvContent, android.widget.ImageView btnClose, android.widget.TextView btnBind) {
        super(bindingComponent, root, localFieldCount);
        this.ivPayIcon = ivPayIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnClose = btnClose;
        this.btnBind = btnBind;
    }
}
