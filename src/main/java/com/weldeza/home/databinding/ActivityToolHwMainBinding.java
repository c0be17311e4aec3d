/*
 * Abstract data binding for the main layout. It exposes the pager and bottom bar as public fields,
 * holds a nullable view model in mViewModel that subclasses set through setViewModel, and offers
 * static inflate and bind factories routed through the default binding component.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldeza.home.R;
import com.weldeza.home.health.viewmodel.MainViewModel;

/**
 * Binding for R.layout.activity_tool_hw_main: the main pager and the bottom bar under it.
 */
public abstract class ActivityToolHwMainBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Protected so the implementation can store it. getViewModel returns the last value set, or
     * null before any.
     */
    @Nullable
    protected MainViewModel mViewModel;

    protected ActivityToolHwMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager2 viewPager, BottomNavigationView bottomNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.bottomNavigation = bottomNavigation;
    }

    /**
     * Implemented in the subclass, which decides how setting the model affects binding.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityToolHwMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, the form BaseDbActivity's reflection calls when layoutId is 0.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tool_hw_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityToolHwMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The form BaseVmDbFragment's reflection calls, passing the container with attach false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tool_hw_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout instead of creating a new one.
     */
    public static ActivityToolHwMainBinding bind(@NonNull View view) {
        return (ActivityToolHwMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tool_hw_main);
    }
}
