/*
 * Abstract base for the web page binding. The constructor fixes the view fields once, and the
 * three variables live in protected fields. Each abstract setter is implemented by
 * ActivityWebBindingImpl, which stores the value and sets a dirty bit; for errorMsg and
 * reloadListener it also requests a rebind. The getters only read the fields, which stay null or
 * false until set.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.Reloadable;
import com.garrilix.common.webview.CommonWebView;

/**
 * Binding for R.layout.activity_web, the common web page: title bar, web view with its progress
 * bar, and the error view that errorMsg shows and reloadListener reloads from.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout flTranslucent;

    /**
     * This is a nested binding, so its variables are fed from this binding's errorMsg and
     * reloadListener.
     */
    @NonNull
    public final IncludeWebNetErrorBinding includeNetError;

    /**
     * Bound as a plain include with no variables of its own here.
     */
    @NonNull
    public final IncludeWebTitleBarBinding includeTitleBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final CommonWebView webView;

    @Nullable
    protected String mErrorMsg;

    protected boolean mHideTitleBar;

    @Nullable
    protected Reloadable mReloadListener;

    /**
     * _localFieldCount is the number of observed fields; ActivityWebBindingImpl passes 1, for
     * includeNetError.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout flTranslucent, IncludeWebNetErrorBinding includeNetError,
        IncludeWebTitleBarBinding includeTitleBar, ProgressBar progressBar, FrameLayout webContainer,
        CommonWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.includeNetError = includeNetError;
        this.includeTitleBar = includeTitleBar;
        this.progressBar = progressBar;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    public abstract void setErrorMsg(@Nullable String errorMsg);

    @Nullable
    public String getErrorMsg() {
        return mErrorMsg;
    }

    public abstract void setHideTitleBar(boolean hideTitleBar);

    public boolean getHideTitleBar() {
        return mHideTitleBar;
    }

    public abstract void setReloadListener(@Nullable Reloadable reloadListener);

    @Nullable
    public Reloadable getReloadListener() {
        return mReloadListener;
    }
}
