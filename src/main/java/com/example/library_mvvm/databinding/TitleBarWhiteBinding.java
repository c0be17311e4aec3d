/*
 * Holds the one view of the white title bar layout, whose root is the title bar itself. The static
 * bind attaches a binding to an already inflated view of that layout by going through the binding
 * library and its mapper, which builds TitleBarWhiteBindingImpl.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/**
 * Binding for R.layout.title_bar_white: a white title bar, included at the top of a page.
 */
public abstract class TitleBarWhiteBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    protected TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once; the Impl passes its slot 0, which is the root view.
        this.titleBar = titleBar;
    }

    /**
     * Uses the default component and the title_bar_white id, so the mapper builds the Impl
     * registered for that id. The cast holds because that registration builds a
     * TitleBarWhiteBindingImpl.
     */
    public static TitleBarWhiteBinding bind(@NonNull View view) {
        return (TitleBarWhiteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar_white);
    }
}
