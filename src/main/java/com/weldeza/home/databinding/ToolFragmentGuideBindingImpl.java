/*
 * Keeps the start button's visibility in step with the view model's isThirdTab LiveData, and sends
 * button clicks to the click handler. Setters and LiveData changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views the bits cover. The constructor maps the three views and calls
 * invalidateAll, so the first pass observes the LiveData and installs the click listener.
 */
package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BindingVariables;
import com.weldeza.home.R;

/**
 * Slot 0 is the root, slot 1 the start button, slot 2 the image. Local field 0 observes
 * viewmodel.isThirdTab, which shows or hides the button.
 */
public class ToolFragmentGuideBindingImpl extends ToolFragmentGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found by id, into slot 2; mapBindings finds the root and the button,
        // which are bound views, by their tags.
        sViewsWithIds.put(R.id.iv_tool_guide, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public ToolFragmentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array that mapBindings fills, with one slot per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFragmentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the isThirdTab LiveData, registered as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the views are held in fields, the tags that marked them for mapping are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets both the visibility and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR'd in, but 0x8 passes both masks in
                // executeBindings, so no update is lost.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches neither branch returns false, so the caller knows this layout lacks
        // that variable.
        if (BindingVariables.viewmodelId == variableId) {
            setViewmodel((com.weldeza.home.health.viewmodel.ToolGuideViewModel) variable);
        } else if (BindingVariables.clickId == variableId) {
            setClick((com.weldeza.home.health.fragment.ToolGuideFragment.BackButtonHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.weldeza.home.health.viewmodel.ToolGuideViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x2 falls inside mask 0xb, so a new view model makes the next pass re-read
            // isThirdTab and move the observation to the new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewmodelId);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.weldeza.home.health.fragment.ToolGuideFragment.BackButtonHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 matches neither mask in executeBindings, so a new handler changes no view; the
            // listener already reads mClick on each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.clickId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the isThirdTab LiveData, and its changes arrive with fieldId noneId; bit 0x1
        // makes the next pass re-read the value.
        if (localFieldId == 0 && fieldId == BindingVariables.noneId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldeza.home.health.viewmodel.ToolGuideViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsThirdTab = null;
        boolean viewmodelIsThirdTabGetValue = false;

        // 0xb covers bits 0x1, 0x2 and 0x8: a LiveData change, a new view model, or invalidateAll.
        // Example: after setViewmodel alone the flags are 0x2, and 0x2 & 0xb is nonzero, so this
        // block runs.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewmodel != null) {
                viewmodelIsThirdTab = viewmodel.isThirdTab();
            }
            // This runs even when the LiveData is null, so the old LiveData stops being observed
            // when the view model is cleared or replaced.
            updateLiveDataRegistration(0, viewmodelIsThirdTab);
            if (viewmodelIsThirdTab != null) {
                // safeUnbox turns a null value, as when the LiveData has never been set, into
                // false, so the button stays hidden until true arrives.
                viewmodelIsThirdTabGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsThirdTab.getValue());
            }
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            this.mboundView1.setVisibility(viewmodelIsThirdTabGetValue ? View.VISIBLE : View.GONE);
        }
        // The listener is installed only on invalidateAll, because it reads mClick at click time
        // rather than capturing it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(v -> {
                com.weldeza.home.health.fragment.ToolGuideFragment.BackButtonHandler click = mClick;
                // With no handler set, a click does nothing.
                if (click != null) {
                    click.onBackClick();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isThirdTab
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): click
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
