/*
 * Abstract data binding for the guide layout. It exposes the pager as a field and offers static
 * inflate and bind factories, each routed through ViewDataBinding with this layout's id and the
 * default binding component.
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

import com.weldeza.home.R;

/**
 * Binding for R.layout.activity_tool_guide: the guide's pager, no variables.
 */
public abstract class ActivityToolGuideBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 vpGuide;

    protected ActivityToolGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager2 vpGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vpGuide = vpGuide;
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied. BaseDbActivity's
     * reflection calls this one-argument form.
     */
    @NonNull
    public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tool_guide, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_tool_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityToolGuideBinding bind(@NonNull View view) {
        return (ActivityToolGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tool_guide);
    }
}
