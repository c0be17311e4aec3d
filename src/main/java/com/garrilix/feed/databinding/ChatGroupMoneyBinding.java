package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.chat_group_money: the balance and its withdraw button.
 */
public abstract class ChatGroupMoneyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvMoney;
    @NonNull
    public final AppCompatTextView tvWithdraw;

    @Bindable
    protected String mContent;
    @Bindable
    protected View.OnClickListener mClickHandler;

    protected ChatGroupMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView tvMoney, AppCompatTextView tvWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMoney = tvMoney;
        this.tvWithdraw = tvWithdraw;
    }

    public abstract void setContent(@Nullable String content);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
