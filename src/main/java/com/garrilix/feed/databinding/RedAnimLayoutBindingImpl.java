/*
 * Locates the overlay's three views by id when the binding is built and passes them up to the
 * parent's fields. With no variables, every rebinding hook does nothing and no bindings are ever
 * pending.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garrilix.feed.R;

/**
 * Slot 0 is the root; the views with ids fill slots 1 to 3. No variables.
 */
public class RedAnimLayoutBindingImpl extends RedAnimLayoutBinding {
    /**
     * Id-to-slot table for mapBindings; 4 slots are requested so that indices 1 to 3 fit beside
     * the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lottieRed, 1);
        sViewsWithIds.put(R.id.tvAddMoney, 2);
        sViewsWithIds.put(R.id.tvTotalMoney, 3);
    }

    public RedAnimLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RedAnimLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong type at any of these ids makes its cast throw during construction.
        super(bindingComponent, root, 0, (com.airbnb.lottie.LottieAnimationView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        // Marks the root with this binding, so a later lookup finds it rather than building
        // another.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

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
