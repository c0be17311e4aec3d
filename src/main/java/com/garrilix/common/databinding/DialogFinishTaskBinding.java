/*
 * Abstract base for the finish-task dialog binding. The ClickHandler and mode are kept in
 * protected fields, set through abstract setters that DialogFinishTaskBindingImpl implements, and
 * the getters return them.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.dialog.FinishTaskDialog;

/**
 * Binding for R.layout.dialog_finish_task: the confirm and close views call clickHandler.
 */
public abstract class DialogFinishTaskBinding extends ViewDataBinding {
    @Nullable
    protected FinishTaskDialog.ClickHandler mClickHandler;

    protected int mMode;

    /**
     * The implementation passes 0 local fields, since the layout observes none.
     */
    protected DialogFinishTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickHandler(@Nullable FinishTaskDialog.ClickHandler clickHandler);

    @Nullable
    public FinishTaskDialog.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setMode(int mode);

    public int getMode() {
        return mMode;
    }
}
