package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.chat_group_money_withdraw: the cash task's video progress; the whole panel
 * takes the click.
 */
public abstract class ChatGroupMoneyWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;

    @Bindable
    protected View.OnClickListener mClickHandler;

    protected ChatGroupMoneyWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, TextView progressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
}
