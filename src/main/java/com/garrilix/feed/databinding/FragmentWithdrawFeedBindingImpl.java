/*
 * Implements the withdraw screen binding. The constructor maps nineteen slots, registers two
 * included layouts, creates four click listeners and calls invalidateAll. Pending work is kept as
 * a bitmask: 0x1 and 0x2 mark changes to the included pay type and red animation bindings, 0x4
 * marks a new withdrawHandler and 0x8 marks a full invalidation. executeBindings takes and clears
 * the mask, forwards the handler to the pay type layout, attaches listeners only on a full
 * invalidation, then runs both included passes. Each click goes to onClick, which picks a handler
 * method by sourceId and reads the current handler at that moment.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.feed.R;
import com.garrilix.feed.BindingVariables;

public class FragmentWithdrawFeedBindingImpl extends FragmentWithdrawFeedBinding implements unnamed.ClickCallback.CallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: include entry 0 puts red_anim_layout at slot 7 inside the root at slot
        // 0, and entry 1 puts withdraw_pay_type at slot 6 inside slot 1. Slots 8 to 18 are views
        // located by id alone.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"red_anim_layout"},
            new int[] {7},
            new int[] {R.layout.red_anim_layout});
        sIncludes.setIncludes(1, 
            new String[] {"withdraw_pay_type"},
            new int[] {6},
            new int[] {R.layout.withdraw_pay_type});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_iv, 8);
        sViewsWithIds.put(R.id.red_iv, 9);
        sViewsWithIds.put(R.id.money_text_tv, 10);
        sViewsWithIds.put(R.id.money_tv, 11);
        sViewsWithIds.put(R.id.unit_tv, 12);
        sViewsWithIds.put(R.id.withdraw_title, 13);
        sViewsWithIds.put(R.id.recycler, 14);
        sViewsWithIds.put(R.id.pay_type_title, 15);
        sViewsWithIds.put(R.id.withdraw_tv, 16);
        sViewsWithIds.put(R.id.guide_anim, 17);
        sViewsWithIds.put(R.id.center, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public FragmentWithdrawFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by slot position in the base constructor's parameter order; the local field
        // count of 2 covers the two included bindings that onFieldChange observes.
        super(bindingComponent, root, 2
            , (android.widget.Space) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.garrilix.feed.databinding.WithdrawPayTypeBinding) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.garrilix.feed.databinding.RedAnimLayoutBinding) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.closeIv.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both included bindings are linked to this one so their rebinds go through it, matching
        // the executeBindingsOn calls.
        setContainedBinding(this.payTypeLayout);
        setContainedBinding(this.redAnimLayout);
        this.viewLine.setTag(null);
        this.withdrawRuleTv.setTag(null);
        this.ruleTv.setTag(null);
        // Records this binding on the root, so binding the same view again returns this instance.
        setRootTag(root);
        // listeners
        mCallback7 = new unnamed.ClickCallback(this, 4);
        mCallback5 = new unnamed.ClickCallback(this, 2);
        mCallback6 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the other bits; nothing is lost because 0x8 alone
                // triggers both the handler forward (mask 0xc) and the listener setup.
                mDirtyFlags = 0x8L;
        }
        // Included bindings keep their own flags, so each one is invalidated separately.
        payTypeLayout.invalidateAll();
        redAnimLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, then each included binding's, so pending work
            // anywhere reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (payTypeLayout.hasPendingBindings()) {
            return true;
        }
        if (redAnimLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The handler is accepted under the modelId variable id; any other id returns false and
        // leaves state unchanged.
        if (BindingVariables.modelId == variableId) {
            setWithdrawHandler((com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWithdrawHandler(@Nullable com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy WithdrawHandler) {
        this.withdrawHandler = WithdrawHandler;
        synchronized(this) {
            // After a finished pass the flags are 0, and this makes them 0x4. The next pass then
            // forwards the handler (0x4 & 0xc = 0x4) but skips listener setup (0x4 & 0x8 = 0).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.modelId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this binding.
        payTypeLayout.setLifecycleOwner(lifecycleOwner);
        redAnimLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pay type binding and 1 is the red animation binding; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePayTypeLayout((com.garrilix.feed.databinding.WithdrawPayTypeBinding) object, fieldId);
            case 1 :
                return onChangeRedAnimLayout((com.garrilix.feed.databinding.RedAnimLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayTypeLayout(com.garrilix.feed.databinding.WithdrawPayTypeBinding PayTypeLayout, int fieldId) {
        // Only a whole-object change (noneId) sets a bit and returns true; a change to a single
        // field of the included binding returns false.
        if (fieldId == BindingVariables.noneId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRedAnimLayout(com.garrilix.feed.databinding.RedAnimLayoutBinding RedAnimLayout, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized(this) {
                    // Bit 0x2 keeps hasPendingBindings true until the next pass clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the handler to a local and null-checks it, so a click before
        // setWithdrawHandler, or after it is cleared, does nothing; a sourceId with no case falls
        // through with no effect.
        switch(sourceId) {
            case 4: {
                // withdrawHandler != null
                boolean withdrawHandlerJavaLangObjectNull = false;
                // withdrawHandler
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy withdrawHandler = this.withdrawHandler;



                withdrawHandlerJavaLangObjectNull = (withdrawHandler) != (null);
                if (withdrawHandlerJavaLangObjectNull) {




                    withdrawHandler.onCloseClick();
                }
                break;
            }
            case 2: {
                // withdrawHandler != null
                boolean withdrawHandlerJavaLangObjectNull = false;
                // withdrawHandler
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy withdrawHandler = this.withdrawHandler;



                withdrawHandlerJavaLangObjectNull = (withdrawHandler) != (null);
                if (withdrawHandlerJavaLangObjectNull) {




                    withdrawHandler.onRuleClick();
                }
                break;
            }
            case 3: {
                // withdrawHandler != null
                boolean withdrawHandlerJavaLangObjectNull = false;
                // withdrawHandler
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy withdrawHandler = this.withdrawHandler;



                withdrawHandlerJavaLangObjectNull = (withdrawHandler) != (null);
                if (withdrawHandlerJavaLangObjectNull) {




                    withdrawHandler.onDetailClick();
                }
                break;
            }
            case 1: {
                // withdrawHandler != null
                boolean withdrawHandlerJavaLangObjectNull = false;
                // withdrawHandler
                com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy withdrawHandler = this.withdrawHandler;



                withdrawHandlerJavaLangObjectNull = (withdrawHandler) != (null);
                if (withdrawHandlerJavaLangObjectNull) {




                    withdrawHandler.onWithdrawClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen under one lock, so a setter running during this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // withdrawHandler
        com.garrilix.feed.ui.fragment.FeedWithdrawFragment.ClickProxy withdrawHandler = this.withdrawHandler;

        // 0xc is 0x4 | 0x8, so the pay type layout gets the handler when it was replaced or on a
        // full invalidation, including the first pass after construction.
        if ((dirtyFlags & 0xcL) != 0) {

            this.payTypeLayout.setWithdrawHandler(withdrawHandler);
        }
        // The listeners are fixed objects that look up the handler on each click, so they are
        // attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeIv.setOnClickListener(mCallback7);
            this.viewLine.setOnClickListener(mCallback4);
            this.withdrawRuleTv.setOnClickListener(mCallback6);
            this.ruleTv.setOnClickListener(mCallback5);
        }
        // Included bindings run their pending work after this binding's, so payTypeLayout applies
        // the handler forwarded above in the same pass.
        executeBindingsOn(payTypeLayout);
        executeBindingsOn(redAnimLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
