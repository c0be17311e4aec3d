/*
 * Abstract data-binding base for the default page. It holds the message and retry text views and
 * two bindable variables, a Reloadable and a Resource. LayoutDefaultPageBindingImpl supplies the
 * setters and turns these into visibility, text and the retry click.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.Reloadable;
import com.garrilix.common.network.Resource;

/**
 * Binding for R.layout.layout_default_page: covers the page while its data loads or after loading
 * failed; the retry button reloads through networkResult.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvRetry;

    /**
     * The Impl reads this only when retry is tapped, not while binding.
     */
    @Bindable
    protected Reloadable mNetworkResult;
    /**
     * Raw Resource type: the Impl reads only its status, msg and hint, never its data.
     */
    @Bindable
    protected Resource mNetworkState;

    protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView tvMessage, AppCompatTextView tvRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.tvRetry = tvRetry;
    }

    public abstract void setNetworkResult(@Nullable Reloadable networkResult);

    public abstract void setNetworkState(@Nullable Resource networkState);
}
