/*
 * Builds the withdraw success binding from the inflated tree. The public constructor maps the ids
 * into a 7-slot array, and the private one casts slots 1 to 6 into the parent's fields, then tags
 * the root. With no variables, every update callback is empty or returns false.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

/**
 * Slot 0 is the root; the views with ids fill slots 1 to 6. No variables.
 */
public class DialogWithdrawSuccessNewBindingImpl extends DialogWithdrawSuccessNewBinding {
    /**
     * Shared static map from view id to slot, filled once at class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        // pay_icon fills slot 2, which is cast to TextView below.
        sViewsWithIds.put(R.id.pay_icon, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
        sViewsWithIds.put(R.id.detail_text, 4);
        sViewsWithIds.put(R.id.task_info_text, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    public DialogWithdrawSuccessNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 7 means the root in slot 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogWithdrawSuccessNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ImageView and slots 2 to 6 to TextView; a layout that gives any of
        // these ids another view type throws here.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]);
        // Records this binding on the root view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Never called with a real field, since 0 local fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
