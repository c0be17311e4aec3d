/*
 * Data binding for the default page. setNetworkState and setNetworkResult store their values and
 * set dirty bits. executeBindings turns the state's status into the root and retry visibility and
 * the message text. The retry button gets one ClickCallback, built in the constructor, whose
 * onClick calls reload on whatever Reloadable is set at tap time. The flags are copied and cleared
 * under the instance lock before each pass.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.R;
import com.garrilix.common.network.Reloadable;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;
import com.garrilix.feed.BindingVariables;

import unnamed.ClickCallback;

/**
 * Slot 0 is the root, shown while networkState is loading or failed; 1 the message (the loading
 * text, or the error and its hint); 2 the retry button, shown on error only.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding implements ClickCallback.CallbackListener {
    @NonNull
    private final View rootLayout;
    /**
     * Built once with source id 1 and reused. onClick ignores the id because this layout has one
     * clickable view.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots, unpacked by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        // It is created before invalidateAll, so the first pass has a listener to install.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set. The masks 0x6 and 0x4 both contain it, so the first pass runs
            // the status step and installs the click.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // layoutId carries the Reloadable and cancelId the Resource; any other id returns false.
        if (BindingVariables.layoutId == variableId) {
            setNetworkResult((Reloadable) variable);
        } else if (BindingVariables.cancelId == variableId) {
            setNetworkState((Resource) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNetworkResult(@Nullable Reloadable NetworkResult) {
        this.mNetworkResult = NetworkResult;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // No rebind is requested and no pass tests bit 0x1. The new Reloadable is read only when
        // retry is tapped.
        notifyPropertyChanged(BindingVariables.layoutId);
    }

    @Override
    public void setNetworkState(@Nullable Resource NetworkState) {
        this.mNetworkState = NetworkState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.cancelId);
        // Bit 0x2 is in mask 0x6, so the next pass recomputes visibility and text.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource state = mNetworkState;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null Resource gives a null status, which takes the hidden branch.
            Status status = state == null ? null : state.getStatus();
            // LOADING shows the root with the loading text and hides retry. ERROR shows the root
            // and retry. SUCCESS or null hides both.
            this.rootLayout.setVisibility(status == Status.LOADING || status == Status.ERROR ? View.VISIBLE : View.GONE);
            this.tvRetry.setVisibility(status == Status.ERROR ? View.VISIBLE : View.GONE);
            // state is non-null on the ERROR branch. A null msg or hint is concatenated as the
            // text "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, status == Status.ERROR
                    ? state.getMsg() + "\n" + state.getHint()
                    : tvMessage.getResources().getString(R.string.default_page_loading));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is installed only on full invalidation, and the callback object never
            // changes.
            this.tvRetry.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read at click time, so with no Reloadable set the tap does nothing.
        Reloadable networkResult = mNetworkResult;
        if (networkResult != null) {
            networkResult.reload();
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkResult
        flag 1 (0x2L): networkState
        flag 2 (0x4L): null
    flag mapping end*/
}
