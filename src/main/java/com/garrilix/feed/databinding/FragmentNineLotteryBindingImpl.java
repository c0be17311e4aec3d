/*
 * Finds the lottery layout's views by id once, when the binding is built, and hands them to the
 * parent's fields. Every rebinding hook does nothing, because the layout binds no data.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garrilix.feed.R;

/**
 * Slot 0 is the root; the views with ids fill slots 1 to 6. No variables.
 */
public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. mapBindings is asked
     * for 7 slots, one more than the highest index here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.start_iv, 3);
        sViewsWithIds.put(R.id.count_down_tv, 4);
        sViewsWithIds.put(R.id.close_tv, 5);
        sViewsWithIds.put(R.id.close_iv, 6);
    }

    public FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array must exist before the super call, so this constructor builds it and delegates
        // to the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the view with that id in the layout is of another
        // type.
        super(bindingComponent, root, 0, (View) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (View) bindings[5], (View) bindings[6]);
        // Tags the root with this binding, so later lookups on the root view return this binding
        // instead of binding again.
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
