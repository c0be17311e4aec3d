/*
 * Builds the withdraw tip binding. The public constructor scans the inflated root into a 5-slot
 * array, and the private one casts slots 1 to 4 into the parent's fields and tags the root. No
 * variables exist, so the binding callbacks are empty or return false.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

/**
 * Slot 0 is the root; the views with ids fill slots 1 to 4. No variables.
 */
public class DialogWithdrawTipBindingImpl extends DialogWithdrawTipBinding {
    /**
     * Static id-to-slot map, filled once and shared by all instances.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only close_button is an ImageView; slots 2 to 4 are read as TextViews.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }

    public DialogWithdrawTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root in slot 0 and the four mapped views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogWithdrawTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing id leaves its slot, and so its field, null; a wrong view type throws
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        // Ties this binding to the root view so it can be found from the view later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Nothing can be pending, since nothing is bound.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
