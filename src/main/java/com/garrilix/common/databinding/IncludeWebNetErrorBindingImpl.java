/*
 * Data binding for the web page's network-error view. It turns an error message and a Reloadable
 * into the root's visibility and the reload button's click handler. Each setter stores its value,
 * sets its dirty bit and asks for a rebind. executeBindings then takes and clears the bits under
 * the instance lock and applies only the parts those bits select.
 */
package com.garrilix.common.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BindingVariables;

/**
 * Slot 0 is the root, whose visibility follows errorMsg; slot 1 is the reload button.
 */
public class IncludeWebNetErrorBindingImpl extends IncludeWebNetErrorBinding {

    /**
     * Both are null because the layout has no included bindings and no views reached by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeWebNetErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 must match the slots the private constructor reads, indexes 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeWebNetErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view tags used to map the bindings are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.btnReload.setTag(null);
        setRootTag(root);
        // The first pass needs the full-invalidate bit, so that it sets visibility and installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. Both masks in executeBindings include it, 0x5 for
                // visibility and 0x4 for the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not bind returns false, so the caller can tell the variable was
        // ignored.
        if (BindingVariables.errorMsgId == variableId) {
            setErrorMsg((java.lang.String) variable);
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
            // Bit 0x1 re-runs only the visibility step and does not reinstall the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.errorMsgId);
        super.requestRebind();
    }

    @Override
    public void setReloadListener(@Nullable com.garrilix.common.network.Reloadable ReloadListener) {
        this.mReloadListener = ReloadListener;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x2. A new listener still takes effect
            // because the installed lambda reads mReloadListener on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.reloadListenerId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can ever report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter racing with this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null or zero-length message hides the whole error view, and any other text shows
            // it.
            this.mboundView0.setVisibility(TextUtils.isEmpty(mErrorMsg) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The lambda reads the current listener when tapped, so a tap does nothing until a
            // Reloadable is set.
            this.btnReload.setOnClickListener(v -> {
                com.garrilix.common.network.Reloadable reloadListener = mReloadListener;
                if (reloadListener != null) {
                    reloadListener.reload();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorMsg
        flag 1 (0x2L): reloadListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
