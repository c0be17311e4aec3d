/*
 * Holds direct references to the four views of the withdraw tip dialog: close, title, message and
 * confirm. They are final and are set only by the constructor that the Impl subclass calls with
 * the views it found.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_withdraw_tip: the tip shown when a withdrawal cannot be made.
 */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;
    /**
     * Confirm button, a TextView in this layout.
     */
    public final android.widget.TextView confirmButton;

    /**
     * Views arrive in field order, which matches the Impl's slots 1 to 4.
     */
    protected DialogWithdrawTipBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeButton, android.widget.TextView titleText, android.widget.TextView messageText, android.widget.TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }
}
