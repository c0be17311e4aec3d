/*
 * Implements the user settings binding by keeping pending work in a bitmask and applying it on
 * each binding pass. The constructor maps the layout's views into slots, registers the included
 * title bar, creates one click listener and calls invalidateAll, which marks everything dirty and
 * schedules a rebind. Setters and title bar changes OR bits into mDirtyFlags. executeBindings
 * takes and clears those bits under the object lock, attaches the listener only on a full
 * invalidation, then runs the title bar's own pass. Clicks reach onClick, which reads the current
 * proxyClick every time.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.feed.BindingVariables;

public class FragmentUserSettingBindingImpl extends FragmentUserSettingBinding implements unnamed.ClickCallback.CallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots in total; include entry 0 places title_bar_white at slot 2 inside
        // the root at slot 0, and the id map puts rvSetting at 3 and tvTitle at 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {2},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.R.id.rvSetting, 3);
        sViewsWithIds.put(com.garrilix.feed.R.id.tvTitle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentUserSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is voiceSwitch, slot 3 is rvSetting and slot 4 is tvTitle. The 1 is the number of
        // observed fields, which is only the title bar.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Links the title bar to this binding so its rebind requests go through this one, matching
        // the executeBindingsOn call in executeBindings.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.voiceSwitch.setTag(null);
        // Records this binding on the root view, so binding the same view again returns this
        // instance instead of creating a second one.
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any 0x1 or 0x4 bits; nothing is lost because
                // executeBindings acts only on 0x8.
                mDirtyFlags = 0x8L;
        }
        // The included title bar keeps its own flags apart from mDirtyFlags, so it is invalidated
        // separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock, then the title bar's, so pending work in
            // either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true when the id is the view model or click variable, and false for any other id
        // without touching state.
        if (BindingVariables.viewModelId == variableId) {
            setViewModel((com.garrilix.feed.viewmodel.UserSettingViewModel) variable);
        }
        else if (BindingVariables.clickId == variableId) {
            setProxyClick((com.garrilix.feed.ui.fragment.UserSettingFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.feed.viewmodel.UserSettingViewModel ViewModel) {
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.feed.ui.fragment.UserSettingFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // This sets 0x4 and schedules a rebind, but 0x4 & 0x8 is 0, so the next pass does not
            // reattach the listener; none is needed because onClick reads the field at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.clickId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar uses the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a whole-object change (noneId) sets bit 0x1 and returns true; a change to a single
        // field of the title bar returns false and leaves the flags alone.
        if (fieldId == BindingVariables.noneId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        com.garrilix.feed.ui.fragment.UserSettingFragment.ProxyClick proxyClick = this.proxyClick;



        // The field is copied to a local and null-checked, so a click before setProxyClick, or
        // after it is set to null, does nothing.
        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {




            proxyClick.toggleBackgroundVoice();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked step, so a setter running during this pass
            // sets fresh bits for the next pass instead of being wiped; after construction the
            // flags are 0x8 and the listener is attached, while a later setProxyClick leaves only
            // 0x4 and skips that step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.voiceSwitch.setOnClickListener(mCallback1);
        }
        // The title bar's pending bindings run after this binding's own, on every pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
