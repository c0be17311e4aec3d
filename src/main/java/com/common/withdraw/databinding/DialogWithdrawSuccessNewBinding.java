/*
 * Holds direct references to the views of the withdraw success notice: a close button, the pay
 * icon, the amount, detail and task texts, and a confirm button. The fields are final and are set
 * once by the constructor that the Impl subclass calls after finding the views.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_withdraw_success_new: the withdraw success notice with the next task.
 */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    /**
     * Declared as a TextView even though it is named an icon; the Impl casts slot 2 to TextView,
     * so the layout view must be a TextView.
     */
    public final android.widget.TextView payIcon;
    public final android.widget.TextView amountText;
    public final android.widget.TextView detailText;
    /**
     * Text for the next task mentioned in the notice.
     */
    public final android.widget.TextView taskInfoText;
    public final android.widget.TextView confirmButton;

    /**
     * Argument order matches the Impl's slots 1 to 6 and the field order.
     */
    protected DialogWithdrawSuccessNewBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeButton, android.widget.TextView payIcon, android.widget.TextView amountText, android.widget.TextView detailText, android.widget.TextView taskInfoText, android.widget.TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.payIcon = payIcon;
        this.amountText = amountText;
        this.detailText = detailText;
        this.taskInfoText = taskInfoText;
        this.confirmButton = confirmButton;
    }
}
