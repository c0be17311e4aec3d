/*
 * Abstract base for the error include. It holds the reload button and the errorMsg and
 * reloadListener fields, which ActivityWebBindingImpl pushes in from its own executeBindings. The
 * setters are left to the implementing binding, and the getters return the stored values, which
 * are null until set.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.Reloadable;

/**
 * Binding for R.layout.include_web_net_error: shown while errorMsg is not empty, its button
 * reloads through reloadListener.
 */
public abstract class IncludeWebNetErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button btnReload;

    @Nullable
    protected String mErrorMsg;

    @Nullable
    protected Reloadable mReloadListener;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, and btnReload is fixed once here.
     */
    protected IncludeWebNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnReload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReload = btnReload;
    }

    public abstract void setErrorMsg(@Nullable String errorMsg);

    @Nullable
    public String getErrorMsg() {
        return mErrorMsg;
    }

    public abstract void setReloadListener(@Nullable Reloadable reloadListener);

    @Nullable
    public Reloadable getReloadListener() {
        return mReloadListener;
    }
}
