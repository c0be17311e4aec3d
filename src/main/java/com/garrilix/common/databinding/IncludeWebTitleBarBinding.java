/*
 * View binding for the web title bar. bind casts the given root to the Toolbar and looks up the
 * title text view beneath it, and getRoot returns that same toolbar.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garrilix.common.R;

/**
 * View binding for R.layout.include_web_title_bar: the toolbar (the layout's root) and its title.
 */
public final class IncludeWebTitleBarBinding implements ViewBinding {
    @NonNull
    public final Toolbar tbTitleBar;

    @NonNull
    public final TextView tvTitle;

    private IncludeWebTitleBarBinding(@NonNull Toolbar tbTitleBar, @NonNull TextView tvTitle) {
        this.tbTitleBar = tbTitleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return tbTitleBar;
    }

    @NonNull
    public static IncludeWebTitleBarBinding bind(@NonNull View rootView) {
        // The cast requires the view passed in to be the layout's Toolbar root.
        return new IncludeWebTitleBarBinding((Toolbar) rootView, rootView.findViewById(R.id.tv_title));
    }
}
