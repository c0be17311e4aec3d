/*
 * Ties the web page layout to its variables. The constructor maps seven view slots and calls
 * invalidateAll, and each setter stores its value and sets a dirty bit. executeBindings takes and
 * clears the flags under the lock. It pushes errorMsg and reloadListener into the nested error
 * binding only when that value's own bit or the invalidateAll bit is set, then runs the nested
 * binding's pending work.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.common.R;
import com.garrilix.feed.BindingVariables;

/**
 * Slot 0 is the root, slot 6 the page under it (flTranslucent), slot 1 the page's error include
 * (fed errorMsg and reloadListener), slot 2 the title bar include, slots 3 to 5 the web container,
 * web view and progress bar. hideTitleBar is held for the page; no view binds it.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 7 covers slots 0 to 6; the error include is declared inside slot 6, its parent
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(6,
            new String[] {"include_web_net_error"},
            new int[] {1},
            new int[] {R.layout.include_web_net_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.web_container, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (IncludeWebNetErrorBinding) bindings[1]
            , IncludeWebTitleBarBinding.bind((View) bindings[2])
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.garrilix.common.webview.CommonWebView) bindings[4]
            );
        this.flTranslucent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeNetError);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the current variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so only flag 4 remains. executeBindings reads that
                // flag as every variable having changed, through the 0x12 and 0x18 masks.
                mDirtyFlags = 0x10L;
        }
        includeNetError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can still be pending in the nested binding when this binding's own flags are clear.
        return includeNetError.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.errorMsgId == variableId) {
            setErrorMsg((java.lang.String) variable);
        } else if (BindingVariables.hideTitleBarId == variableId) {
            // Unboxes for the primitive setter, so a null value throws NullPointerException.
            setHideTitleBar((java.lang.Boolean) variable);
        } else if (BindingVariables.reloadListenerId == variableId) {
            setReloadListener((com.garrilix.common.network.Reloadable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorMsg(@Nullable java.lang.String ErrorMsg) {
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.errorMsgId);
        super.requestRebind();
    }

    @Override
    public void setHideTitleBar(boolean HideTitleBar) {
        this.mHideTitleBar = HideTitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Records the value and notifies only; no rebind is requested for it.
        notifyPropertyChanged(BindingVariables.hideTitleBarId);
    }

    @Override
    public void setReloadListener(@Nullable com.garrilix.common.network.Reloadable ReloadListener) {
        this.mReloadListener = ReloadListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.reloadListenerId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeNetError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeNetError. A change reported with noneId sets flag 0, and
        // returning true requests a rebind.
        if (localFieldId == 0 && fieldId == BindingVariables.noneId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter running meanwhile sets bits for the next
            // pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x12 is errorMsg (0x2) or invalidateAll (0x10). After setErrorMsg alone the flags are
        // 0x2, so the message is pushed, while 0x8 alone skips this step.
        if ((dirtyFlags & 0x12L) != 0) {
            this.includeNetError.setErrorMsg(mErrorMsg);
        }
        // 0x18 is reloadListener (0x8) or invalidateAll (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeNetError.setReloadListener(mReloadListener);
        }
        // Runs the include's pending bindings now, so both bindings update in the same pass.
        executeBindingsOn(includeNetError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNetError
        flag 1 (0x2L): errorMsg
        flag 2 (0x4L): hideTitleBar
        flag 3 (0x8L): reloadListener
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
