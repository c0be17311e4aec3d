/*
 * Declares the shake-hands dialog binding, which exposes its Lottie animation view and static
 * factories that inflate or bind the chat_group_dialog_shake_hands layout. The short factories
 * fill in DataBindingUtil's default component and forward to the deprecated forms, which do the
 * work through ViewDataBinding.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.feed.R;

@SuppressWarnings("unchecked")
public abstract class ChatGroupDialogShakeHandsBinding extends ViewDataBinding {

    /**
     * Animation view handed in by the subclass constructor.
     */
    @NonNull
    public final LottieAnimationView lavShakeHands;

    protected ChatGroupDialogShakeHandsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView lavShakeHands
    ) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.lavShakeHands = lavShakeHands;
    }

    //methods
    public static ChatGroupDialogShakeHandsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatGroupDialogShakeHandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatGroupDialogShakeHandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    //base methods
    @Deprecated
    @NonNull
    public static ChatGroupDialogShakeHandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true the new view is added to root; otherwise
        // root, if given, only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_dialog_shake_hands, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChatGroupDialogShakeHandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_dialog_shake_hands, null, false, component);
    }

    @Deprecated
    public static ChatGroupDialogShakeHandsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on an already inflated view and casts it.
        return (ChatGroupDialogShakeHandsBinding)bind(component, view, R.layout.chat_group_dialog_shake_hands);
    }
}
