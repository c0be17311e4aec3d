/*
 * Implements the input-row binding: setContent and setClickHandler store their values, set a dirty
 * bit and request a rebind, and executeBindings writes the content into tvContent and attaches the
 * handler to tvAction, making the action clickable only when the content is non-empty. The content
 * bit affects both views, because clickability depends on it, while the handler bit affects only
 * the action view.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BindingVariables;

public class ChatGroupInputBindingImpl extends ChatGroupInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: all three slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChatGroupInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, content text 1, action text 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatGroupInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.tvContent.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks 0x5 and 0x7, so a full refresh updates both
                // views.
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
        // BindingVariables.inputTextId sets the content and BindingVariables.confirmId sets the click handler. Any other id
        // returns false.
        if (BindingVariables.inputTextId == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (BindingVariables.confirmId == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.inputTextId);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.confirmId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock so a setter during the pass marks
            // work for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputText = mContent;
        android.view.View.OnClickListener confirm = mClickHandler;
        boolean hasInputText = false;

        // Example: setClickHandler alone leaves flags 0x2; 0x2 & 0x7 is nonzero, so clickability
        // is recomputed from the current content and the listener re-attached, while 0x2 & 0x5 is
        // zero, so tvContent is not rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

                    // the action is only clickable when there is input text
                    hasInputText = !android.text.TextUtils.isEmpty(inputText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, inputText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setOnClick sets the listener and then the clickable state, so with null or empty
            // content the listener stays attached but the view is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvAction, confirm, hasInputText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputText
        flag 1 (0x2L): confirm
        flag 2 (0x4L): null
    flag mapping end*/
}
