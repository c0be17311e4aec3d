/*
 * Holds direct references to the views of the pay-type choice dialog: a close button, a tab and a
 * content text for each of the two accounts, and a confirm button. Each field is final and is set
 * only by the constructor that the Impl subclass calls.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_withdraw_select_pay_type_common: the WeChat / Alipay choice.
 */
public abstract class DialogWithdrawSelectPayTypeCommonBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    /**
     * The WeChat tab; its content text is wechatContent.
     */
    public final android.widget.TextView wechatTab;
    /**
     * The Alipay tab; its content text is alipayContent.
     */
    public final android.widget.TextView alipayTab;
    public final android.widget.TextView wechatContent;
    public final android.widget.TextView alipayContent;
    /**
     * Confirm button, a TextView in this layout.
     */
    public final android.widget.TextView confirmButton;

    /**
     * The order of the view arguments is the order of the Impl's slots 1 to 6, so a reordered
     * parameter would silently swap views of the same type.
     */
    protected DialogWithdrawSelectPayTypeCommonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeButton, android.widget.TextView wechatTab, android.widget.TextView alipayTab, android.widget.TextView wechatContent, android.widget.TextView alipayContent, android.widget.TextView confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.wechatTab = wechatTab;
        this.alipayTab = alipayTab;
        this.wechatContent = wechatContent;
        this.alipayContent = alipayContent;
        this.confirmButton = confirmButton;
    }
}
