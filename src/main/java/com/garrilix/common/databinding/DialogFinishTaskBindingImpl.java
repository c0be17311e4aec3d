/*
 * Binds the finish-task dialog. The constructor maps three slots and marks everything dirty, the
 * setters store values and set dirty bits, and executeBindings attaches the two click listeners
 * only on the invalidateAll pass. The listeners read mClickHandler at click time, so a handler set
 * after binding still receives clicks; while it is null, clicks do nothing.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BindingVariables;

/**
 * Slot 0 is the root, slot 1 the confirm button, slot 2 the close text. mode is held for the
 * dialog; no view binds it.
 */
public class DialogFinishTaskBindingImpl extends DialogFinishTaskBinding {

    /**
     * There are no includes and no id-only views, so only the three slot views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogFinishTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFinishTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2, the bit executeBindings checks before attaching the listeners.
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
        // There are no nested bindings here, so nothing else can be pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.clickHandlerId == variableId) {
            setClickHandler((com.garrilix.common.dialog.FinishTaskDialog.ClickHandler) variable);
        } else if (BindingVariables.modeId == variableId) {
            // Unboxes for the primitive setter, so a null value throws NullPointerException.
            setMode((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.common.dialog.FinishTaskDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No rebind is needed, because the listeners already read mClickHandler when clicked.
        notifyPropertyChanged(BindingVariables.clickHandlerId);
    }

    @Override
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.modeId);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so setters running meanwhile mark the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit attaches listeners, as in the constructor's pass. A later
        // setClickHandler sets 0x1 alone and keeps the existing listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(v -> {
                // The field is read once, so the null check and the call see the same handler.
                com.garrilix.common.dialog.FinishTaskDialog.ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onConfirm();
                }
            });
            this.mboundView2.setOnClickListener(v -> {
                com.garrilix.common.dialog.FinishTaskDialog.ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClose();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): mode
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
