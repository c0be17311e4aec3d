/*
 * Holds the six views of the nine-grid lottery layout as public final fields. The subclass's
 * constructor sets them once from the bound view tree, and nothing is observed or rebound.
 */
package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_nine_lottery: the nine-grid lottery dialog. No variables.
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final ImageView startIv;
    public final TextView countDownTv;
    public final View closeTv;
    public final View closeIv;

    /**
     * localFieldCount sizes the base class's table of observed fields; the only subclass passes 0.
     */
    protected FragmentNineLotteryBinding(Object bindingComponent, View root, int localFieldCount, View rootView, RecyclerView recyclerView, ImageView startIv, TextView countDownTv, View closeTv, View closeIv) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.startIv = startIv;
        this.countDownTv = countDownTv;
        this.closeTv = closeTv;
        this.closeIv = closeIv;
    }
}
