/*
 * Declares the About-us layout's binding: the included title bar's binding as a field, plus a view
 * model and a click proxy that the implementing subclass stores and observes. Callers get an
 * instance through inflate, which builds a new view tree, or bind, which uses a view already
 * inflated from this layout. Both use the default binding component.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.ToolAboutUsFragment;
import com.garrilix.feed.viewmodel.ToolAboutUsViewModel;

/**
 * Binding for R.layout.tool_about_us_fragment: the title bar, the app name and version, and the
 * privacy, agreement and SDK-list rows.
 */
public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarWhiteBinding includeTitle;

    /**
     * Written only through the subclass's setViewModel; null until then.
     */
    @Nullable
    protected ToolAboutUsViewModel mViewModel;

    @Nullable
    protected ToolAboutUsFragment.ProxyClick mClick;

    protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBarWhiteBinding includeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
    }

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ToolAboutUsViewModel viewModel);

    @Nullable
    public ToolAboutUsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable ToolAboutUsFragment.ProxyClick click);

    @Nullable
    public ToolAboutUsFragment.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass attachToRoot true only when root should receive the inflated view; root may be null
        // when it is false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool_about_us_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
        // The cast holds because bind is given this layout's id, so the view must come from this
        // layout.
        return (ToolAboutUsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_about_us_fragment);
    }
}
