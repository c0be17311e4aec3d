/*
 * Abstract data-binding base for the guide page layout. It holds the image view and two bound
 * variables, a view model and a click handler, and the concrete subclass implements the setters
 * that push their values into the views. Callers get an instance through inflate or bind, which
 * both go through ViewDataBinding with the default binding component and the tool_fragment_guide
 * layout. Set the variables afterwards so the next rebind reads them.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;
import com.weldeza.home.health.fragment.ToolGuideFragment;
import com.weldeza.home.health.viewmodel.ToolGuideViewModel;

/**
 * Binding for R.layout.tool_fragment_guide: the page image, and the start button that only the
 * third page shows.
 */
public abstract class ToolFragmentGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivToolGuide;

    /**
     * Only setViewmodel in the subclass writes this, and it marks the binding dirty when it does.
     */
    @Nullable
    protected ToolGuideViewModel mViewmodel;

    /**
     * The subclass's click listener reads this field when the button is clicked, so a replaced
     * handler takes effect without a rebind.
     */
    @Nullable
    protected ToolGuideFragment.BackButtonHandler mClick;

    /**
     * _localFieldCount is how many observables the subclass tracks, and ivToolGuide comes from the
     * subclass's mapped view array.
     */
    protected ToolFragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivToolGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivToolGuide = ivToolGuide;
    }

    public abstract void setViewmodel(@Nullable ToolGuideViewModel viewmodel);

    @Nullable
    public ToolGuideViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setClick(@Nullable ToolGuideFragment.BackButtonHandler click);

    @Nullable
    public ToolGuideFragment.BackButtonHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ToolFragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: with true, root becomes the inflated view's parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolFragmentGuideBinding bind(@NonNull View view) {
        // view must be the root of a tool_fragment_guide layout, because the cast assumes that
        // layout's binding type.
        return (ToolFragmentGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_guide);
    }
}
