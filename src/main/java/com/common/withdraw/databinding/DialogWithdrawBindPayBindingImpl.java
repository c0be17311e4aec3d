/*
 * Builds the bind-prompt binding by locating each id'd view in the inflated tree. The public
 * constructor first scans the root into a slot array, and the private one casts those slots into
 * the parent's fields and tags the root. The layout declares no variables or observables, so every
 * binding callback does nothing or reports false.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;

/**
 * Slot 0 is the root; the views with ids fill slots 1 to 5. No variables.
 */
public class DialogWithdrawBindPayBindingImpl extends DialogWithdrawBindPayBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. It is static and is
     * filled once at class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the indexes read in the private constructor: iv_pay_icon goes to
        // slot 1 and is read as the ImageView argument.
        sViewsWithIds.put(R.id.iv_pay_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
        sViewsWithIds.put(R.id.btn_bind, 5);
    }

    public DialogWithdrawBindPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 6 covers slot 0 for the root plus slots 1 to 5. A slot number of 6 or more in
        // the map would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogWithdrawBindPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects; a view of another type there throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5]);
        // Stores this binding on the root view so later lookups on the same view find it instead
        // of building a new one.
        setRootTag(root);
    }

    /**
     * Nothing is bound, so there is no dirty state to set.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false tells the caller the variable id is not one this layout declares, which
     * holds for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The count of 0 passed up means no observed fields, so no change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
