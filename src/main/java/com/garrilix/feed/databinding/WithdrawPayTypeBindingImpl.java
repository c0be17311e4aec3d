/*
 * Binds the withdraw handler to the coin and cash tabs. Setting the handler marks the binding
 * dirty and requests a rebind, and executeBindings then sets both tab listeners from the current
 * handler. One boolean takes the place of dirty flags, since there is one variable and nothing is
 * observed.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment;

/**
 * Slot 0 is the root, 1 the coin tab and 2 the cash tab (their clicks call withdrawHandler), 3 and
 * 4 the marks.
 */
public class WithdrawPayTypeBindingImpl extends WithdrawPayTypeBinding {
    /**
     * Only the marks are looked up by id. The tabs reach slots 1 and 2 through mapBindings without
     * an entry here, and the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coinTabMark, 3);
        sViewsWithIds.put(R.id.cashTabMark, 4);
    }
    /**
     * Starts true, so hasPendingBindings reports work until the first executeBindings.
     */
    private boolean dirty = true;

    public WithdrawPayTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WithdrawPayTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[3], (FrameLayout) bindings[2],
            (ImageView) bindings[4]);
        coinTab.setTag(null);
        cashTab.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setWithdrawHandler(FeedWithdrawFragment.ClickProxy withdrawHandler) {
        mWithdrawHandler = withdrawHandler;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than modelId is refused; a value that is not a ClickProxy makes the cast
        // throw.
        if (variableId != BindingVariables.modelId) return false;
        setWithdrawHandler((FeedWithdrawFragment.ClickProxy) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // The lambdas capture this local copy, so each listener calls the handler that was current
        // at bind time. A null handler removes both listeners.
        FeedWithdrawFragment.ClickProxy handler = mWithdrawHandler;
        coinTab.setOnClickListener(handler == null ? null : v -> handler.onCoinTabClick());
        cashTab.setOnClickListener(handler == null ? null : v -> handler.onCashTabClick());
    }
}
