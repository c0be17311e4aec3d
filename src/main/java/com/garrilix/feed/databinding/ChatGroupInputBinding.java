/*
 * Declares the input-row binding: two text views, a content string and a click handler as bindable
 * variables, and static factories for the chat_group_input layout. The short factories supply
 * DataBindingUtil's default component and forward to the deprecated forms; the setters are left to
 * the implementing subclass, which turns the stored values into view updates.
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

import com.garrilix.feed.R;

@SuppressWarnings("unchecked")
public abstract class ChatGroupInputBinding extends ViewDataBinding {

    /**
     * Text view that shows the content variable.
     */
    @NonNull
    public final AppCompatTextView tvContent;
    /**
     * Action view whose click handler and clickability come from the bindings.
     */
    @NonNull
    public final AppCompatTextView tvAction;

    protected ChatGroupInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView tvContent, AppCompatTextView tvAction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvAction = tvAction;
    }

    //variables
    public abstract void setContent(@Nullable String content);

    /**
     * Implementations store the handler and schedule a rebind; passing null removes the listener
     * on the next pass.
     */
    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    /**
     * Backing fields written by the setters and read during the binding pass.
     */
    @Bindable
    protected String mContent;
    @Bindable
    protected android.view.View.OnClickListener mClickHandler;


    //methods
    public static ChatGroupInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatGroupInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatGroupInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    //base methods
    @Deprecated
    @NonNull
    public static ChatGroupInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which binding class inflateInternal builds.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChatGroupInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_group_input, null, false, component);
    }

    @Deprecated
    public static ChatGroupInputBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated chat_group_input view; the cast assumes the layout maps to
        // this class.
        return (ChatGroupInputBinding)bind(component, view, R.layout.chat_group_input);
    }
}
