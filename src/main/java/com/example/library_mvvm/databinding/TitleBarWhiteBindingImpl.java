/*
 * Builds the title bar binding for a layout whose only bound view is its root. The public
 * constructor maps the root into a 1-slot array with no id map, and the private one hands slot 0
 * to the parent as the title bar. It then clears the view's plain tag, ties the binding to the
 * root and requests a rebind. No variables exist, so that rebind changes nothing.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Slot 0 is the root, the title bar itself. No variables.
 */
public class TitleBarWhiteBindingImpl extends TitleBarWhiteBinding {

    public TitleBarWhiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 with a null id map: only slot 0, the root, is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private TitleBarWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, so the layout root must be a TitleBar or this cast throws.
        super(bindingComponent, root, 0
            , (com.hjq.bar.TitleBar) bindings[0]
            );
        // Clears the plain tag, which holds the layout tag that getLayoutId reads, so the view no
        // longer carries it once it is bound.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Requests a rebind right after construction; executeBindings is empty, so no view
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules a pass of executeBindings instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports false even just after invalidateAll, because there is never anything to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
