package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.chat_group.ChatGroupResultBean;

/**
 * Binding for R.layout.chat_group_result_item: one member's share of the red envelope.
 */
public abstract class ChatGroupResultItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatTextView tvMoney;

    @Bindable
    protected ChatGroupResultBean.UserRedBean mItem;

    protected ChatGroupResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivAvatar, AppCompatTextView tvName, AppCompatTextView tvTime, AppCompatTextView tvMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvMoney = tvMoney;
    }

    public abstract void setItem(@Nullable ChatGroupResultBean.UserRedBean item);
}
