/*
 * Binds the view model's app name and version LiveData to two text views, wires three row clicks
 * to the click proxy, and drives the included title bar's binding along with its own. Each setter
 * or LiveData change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits under the lock and redoes only the blocks whose masks they hit.
 * invalidateAll sets 0x10, which every block's mask contains, so the first pass after construction
 * binds everything.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.ui.fragment.ToolAboutUsFragment;

/**
 * Slot 0 is the root, 1 the app name, 2 the version, 3 to 5 the privacy, agreement and SDK-list
 * rows, 6 the included title bar. Local field 0 observes viewModel.appNameLiveData, 1
 * viewModel.versionLiveData.
 */
public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven slots in all; the title bar include sits inside the root view at slot 0, and its
        // binding goes to slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"title_bar_white"},
            new int[] {6},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final View[] mRows;

    public ToolAboutUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so mapBindings places the views by their binding tags and the
        // include by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ToolAboutUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, one for each LiveData slot used in executeBindings.
        super(bindingComponent, root, 2
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[6]
            );
        setContainedBinding(this.includeTitle);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mRows = new View[] {(View) bindings[3], (View) bindings[4], (View) bindings[5]};
        // The binding tags are cleared once their views are stored.
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        for (View row : mRows) {
            row.setTag(null);
        }
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every block in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the title bar has some.
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller knows the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (BindingVariables.viewModelId == variableId) {
            setViewModel((com.garrilix.feed.viewmodel.ToolAboutUsViewModel) variable);
        } else if (BindingVariables.clickId == variableId) {
            setClick((ToolAboutUsFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.feed.viewmodel.ToolAboutUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks 0x15 and 0x16. A new view model therefore rebinds both texts
            // and moves both LiveData registrations to its own LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModelId);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ToolAboutUsFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No block tests 0x8. The row listeners read mClick when a row is tapped, so a new
            // proxy takes effect without rebinding them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.clickId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so its LiveData observations follow the same
        // lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of LiveData slot 0 or 1 is handled; anything else reports no
        // change.
        if (fieldId != BindingVariables.noneId || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Example: a new version value arrives on slot 1 and sets 0x2. The next pass updates
            // only mboundView2, since 0x2 is in 0x16 but not in 0x15.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock lets changes made during this pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.feed.viewmodel.ToolAboutUsViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x15L) != 0) {
            MutableLiveData<String> appName = viewModel == null ? null : viewModel.getAppNameLiveData();
            // Points observed slot 0 at the current LiveData. A null view model passes null, so
            // nothing is observed there and the text is cleared.
            updateLiveDataRegistration(0, appName);
            this.mboundView1.setText(appName == null ? null : appName.getValue());
        }
        if ((dirtyFlags & 0x16L) != 0) {
            MutableLiveData<String> version = viewModel == null ? null : viewModel.getVersionLiveData();
            updateLiveDataRegistration(1, version);
            this.mboundView2.setText(version == null ? null : version.getValue());
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners are set only on a full invalidation; a tap with no proxy set does
            // nothing.
            mRows[0].setOnClickListener(v -> { if (mClick != null) mClick.toBackUserAgreement(); });
            mRows[1].setOnClickListener(v -> { if (mClick != null) mClick.openUserAgreement(); });
            mRows[2].setOnClickListener(v -> { if (mClick != null) mClick.openThirdPartySdkList(); });
        }
        // Runs the title bar's own pending bindings after this layout's.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appNameLiveData
        flag 1 (0x2L): viewModel.versionLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
