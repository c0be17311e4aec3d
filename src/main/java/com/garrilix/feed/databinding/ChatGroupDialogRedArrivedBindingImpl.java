/*
 * Binds the red-arrived dialog layout: the title goes to an included money layout, the subtitle is
 * formatted into an HTML string resource for the action text, and the dialog model receives the
 * withdraw click. Setters store a value, set a dirty bit under the lock and request a rebind;
 * executeBindings takes and clears the bits and updates only the affected views. The included
 * money binding is invalidated, checked and executed along with this one, and its click handler
 * forwards to whichever model is set when the click arrives.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.R;

import unnamed.ClickCallback;

public class ChatGroupDialogRedArrivedBindingImpl extends ChatGroupDialogRedArrivedBinding implements ClickCallback.CallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; the root in slot 0 includes chat_group_money, whose binding lands in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"chat_group_money"},
            new int[] {2},
            new int[] {R.layout.chat_group_money});
        // Views with an id but no binding expression go to slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_animator, 3);
        sViewsWithIds.put(R.id.fl_ad_container, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    public ChatGroupDialogRedArrivedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatGroupDialogRedArrivedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included money binding, handled as field 0 in
        // onFieldChange; slot 1 is the action text.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garrilix.feed.databinding.ChatGroupMoneyBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.actionText.setTag(null);
        this.rootLayout.setTag(null);
        // Makes this binding the container of the included one.
        setContainedBinding(this.moneyLayout);
        setRootTag(root);
        // listeners
        mClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone means a full refresh: it lies inside masks 0x14 and 0x12 and
                // equals the click-handler mask, so every branch of executeBindings runs.
                mDirtyFlags = 0x10L;
        }
        moneyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts too, since executeBindings runs it.
        if (moneyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BindingVariables.moneyId sets the title, BindingVariables.dialogId the subtitle and BindingVariables.tipDialogId the dialog model. Any
        // other id returns false. A value of the wrong type throws ClassCastException.
        if (BindingVariables.moneyId == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BindingVariables.dialogId == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BindingVariables.tipDialogId == variableId) {
            setDialogModel((com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog.WithdrawClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.moneyId);
        super.requestRebind();
    }
    @Override
    public void setDialogModel(@Nullable com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog.WithdrawClick DialogModel) {
        this.dialogModel = DialogModel;
        synchronized(this) {
            // No executeBindings mask tests 0x8; the model is read only when a click arrives, so
            // this bit just triggers a pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.tipDialogId);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.dialogId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        moneyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatGroupMoney((com.garrilix.feed.databinding.ChatGroupMoneyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatGroupMoney(com.garrilix.feed.databinding.ChatGroupMoneyBinding ChatGroupMoney, int fieldId) {
        // Only a change under BindingVariables.noneId sets bit 0x1 and returns true, which makes
        // the base class request a rebind; other field ids are ignored.
        if (fieldId == BindingVariables.noneId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets a fresh
        // bit for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = title;
        java.lang.String Subtitle = subtitle;
        android.text.Spanned fromHtmlStringMoneyActionTextAndroid = null;

        // Example: after setSubtitle alone the flags are 0x4; 0x4 & 0x14 is nonzero, so the text
        // is rebuilt, while 0x4 & 0x12 is zero, so the money content stays.
        if ((dirtyFlags & 0x14L) != 0) {
                // Subtitle fills the resource's format argument and the result is parsed as HTML.
                fromHtmlStringMoneyActionTextAndroid = android.text.Html.fromHtml(actionText.getResources().getString(R.string.chat_group_red_arrived_dialog_money, Subtitle));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.moneyLayout.setContent(Title);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full refresh, since the callback object is final and fixed for this
            // binding's life.
            this.moneyLayout.setClickHandler(mClickCallback);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, fromHtmlStringMoneyActionTextAndroid);
        }
        executeBindingsOn(moneyLayout);
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog.WithdrawClick dialogModel = this.dialogModel;
        boolean dialogModelJavaLangObjectNull = false;

        // The model is read once into a local so a concurrent setDialogModel cannot swap it
        // between check and call; with no model the click does nothing, and sourceId is not
        // consulted.
        dialogModelJavaLangObjectNull = (dialogModel) != (null);
        if (dialogModelJavaLangObjectNull) {
            dialogModel.onWithdrawClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moneyLayout
        flag 1 (0x2L): money
        flag 2 (0x4L): dialog
        flag 3 (0x8L): tipDialog
        flag 4 (0x10L): null
    flag mapping end*/
}
