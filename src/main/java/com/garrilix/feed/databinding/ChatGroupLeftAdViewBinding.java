/*
 * Declares the left-side ad message binding: an avatar image, a name text view and a frame for ad
 * content, with a MessageLeftADBean as the one bindable variable, plus static factories for the
 * chat_group_left_ad_view layout. The subclass fills the name and avatar from the bean; the frame
 * receives no binding and is exposed as a plain view.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.bean.MessageLeftADBean;

@SuppressWarnings("unchecked")
public abstract class ChatGroupLeftAdViewBinding extends ViewDataBinding {

    /**
     * Frame with no binding of its own; the subclass finds it by id.
     */
    @NonNull
    public final ShapeFrameLayout flAdContainer;
    @NonNull
    public final AppCompatTextView tvName;
    /**
     * Avatar loaded from the bean with a default placeholder drawable.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    protected ChatGroupLeftAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeFrameLayout flAdContainer, AppCompatTextView tvName, ShapeableImageView ivAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
        this.tvName = tvName;
        this.ivAvatar = ivAvatar;
    }

    //variables
    public abstract void setBean(@Nullable MessageLeftADBean bean);

    /**
     * Stored by setBean and read by the binding pass; null leaves the name and the avatar source
     * empty.
     */
    @Bindable
    protected MessageLeftADBean mBean;


    //methods
    public static ChatGroupLeftAdViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatGroupLeftAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatGroupLeftAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    //base methods
    @Deprecated
    @NonNull
    public static ChatGroupLeftAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the binding class inflateInternal builds.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_left_ad_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChatGroupLeftAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated detached, with no parent; the caller adds the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_left_ad_view, null, false, component);
    }

    @Deprecated
    public static ChatGroupLeftAdViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing chat_group_left_ad_view view and casts the result.
        return (ChatGroupLeftAdViewBinding)bind(component, view, R.layout.chat_group_left_ad_view);
    }
}
