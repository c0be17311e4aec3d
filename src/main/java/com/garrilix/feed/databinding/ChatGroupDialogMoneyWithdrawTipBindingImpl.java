/*
 * Concrete binding for the money-withdraw tip dialog. Each setter stores its value, sets one dirty
 * bit (title count 0x1, handler 0x2, rent count 0x4) and requests a rebind; invalidateAll sets 0x8
 * for a full pass. executeBindings turns each changed count into styled text through a format
 * string resource and Html.fromHtml. On a full pass it also attaches the icon click listener,
 * whose clicks reach onClick and the handler current at that moment.
 */
package com.garrilix.feed.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.feed.R;
import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupMoneyWithdrawTipDialog;

import unnamed.ClickCallback;

/**
 * Implements ClickCallback.CallbackListener so icon clicks reach onClick, which
 * forwards them to the current handler.
 */
public class ChatGroupDialogMoneyWithdrawTipBindingImpl extends ChatGroupDialogMoneyWithdrawTipBinding implements ClickCallback.CallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener iconClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views kept only by id take slots 4 to 6, after the root and the three tagged views.
        sViewsWithIds.put(R.id.cl_main, 4);
        sViewsWithIds.put(R.id.barrier_one, 5);
        sViewsWithIds.put(R.id.lav_finger, 6);
    }

    public ChatGroupDialogMoneyWithdrawTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,root,7, sIncludes, sViewsWithIds));
    }

    private ChatGroupDialogMoneyWithdrawTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from mapBindings: 0 is the root, 1 titleText, 2 rentText, 3 iconView, and 4
        // to 6 the id-only views in sViewsWithIds. A mismatched index gives a ClassCastException
        // or the wrong view.
        super(bindingComponent, root,0
                , (Barrier) bindings[5]
                , (ShapeConstraintLayout) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (LottieAnimationView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rentText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        iconClickListener = new ClickCallback(this, 1);
        // Runs after iconClickListener is created, because the full pass it schedules attaches
        // that listener to iconView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-pass bit. It is tested alone for the listener and combined into
            // masks 0x9 and 0xc for the texts.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id routes to its setter with an unchecked cast. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (BindingVariables.titleCountId == variableId) {
            setTitleCount((Integer) variable);
        }
        else if (BindingVariables.tipDialogId == variableId) {
            setTipDialog((ChatGroupMoneyWithdrawTipDialog.ContinueHandler) variable);
        }
        else if (BindingVariables.rentCountId == variableId) {
            setRentCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleCount(@Nullable Integer TitleCount) {
        this.titleCount = TitleCount;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.titleCountId);
        super.requestRebind();
    }
    @Override
    public void setTipDialog(@Nullable ChatGroupMoneyWithdrawTipDialog.ContinueHandler TipDialog) {
        this.tipDialogModel = TipDialog;
        synchronized (this) {
            // No executeBindings mask includes 0x2, since onClick reads tipDialogModel directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.tipDialogId);
        super.requestRebind();
    }
    @Override
    public void setRentCount(@Nullable Integer RentCount) {
        this.rentCount = RentCount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.rentCountId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer titleCount = this.titleCount;
        java.lang.Integer rentCount = this.rentCount;
        Spanned titleSpanned = null;
        Spanned rentSpanned = null;

        // 0x9 covers a title count change or a full pass. For example, setTitleCount(5) leaves the
        // flags at 0x1, so 0x1 & 0x9 is non-zero while 0x1 & 0xc is zero, and only titleText is
        // rebuilt.
        if ((dirtyFlags & 0x9L) != 0) {
            // The count is the format argument of the string resource, and the formatted string is
            // parsed as HTML so its markup becomes styled spans.
            titleSpanned = Html.fromHtml(titleText.getResources().getString(R.string.chat_group_money_withdraw_tip_title, titleCount));
        }
        // 0xc covers a rent count change (0x4) or a full pass (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            rentSpanned = Html.fromHtml(rentText.getResources().getString(R.string.chat_group_money_withdraw_tip_rent_count, rentCount));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.iconView.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.rentText, rentSpanned);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleSpanned);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // Copied to a local so the null check and the call use the same reference. With no handler
        // set the click does nothing, and sourceId is not consulted.
        ChatGroupMoneyWithdrawTipDialog.ContinueHandler tipDialogModel = this.tipDialogModel;
        boolean hasTipDialogModel = (tipDialogModel) != (null);
        if (hasTipDialogModel) {
            tipDialogModel.onContinueClick();
        }
    }
}
