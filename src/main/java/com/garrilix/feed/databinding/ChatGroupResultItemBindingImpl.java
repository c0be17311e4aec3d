package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.garrilix.common.bean.chat_group.ChatGroupResultBean;
import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.R;

import unnamed.ImageBindingAdapter;

/**
 * Slot 0 is the root, 1 the avatar, 2 the name, 3 the time and 4 the money, all from item.
 */
public class ChatGroupResultItemBindingImpl extends ChatGroupResultItemBinding {

    public ChatGroupResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChatGroupResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.itemId == variableId) {
            setItem((ChatGroupResultBean.UserRedBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ChatGroupResultBean.UserRedBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.itemId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatGroupResultBean.UserRedBean item = mItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            ImageBindingAdapter.loadImage(this.ivAvatar, item.getPic(), AppCompatResources.getDrawable(ivAvatar.getContext(), R.drawable.chat_group_default_head_img));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, item.getUname());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, item.getCreate_time());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, tvMoney.getResources().getString(R.string.chat_group_result_item_money, item.getMoney()));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
