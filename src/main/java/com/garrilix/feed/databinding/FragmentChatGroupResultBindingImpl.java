/*
 * Binds the chat group result layout. Texts, an image and two visibility flags come from a
 * ChatGroupResultViewModel, and the ivHead click goes to a back handler. mDirtyFlags holds one bit
 * per source, and setters and the LiveData callback set bits under the lock. executeBindings takes
 * and clears the bits. It recomputes texts only for a new view model or a full invalidation, and
 * recomputes the visibilities also when the withdrawEnabled LiveData changes.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.R;

import unnamed.ClickCallback;
import unnamed.ImageBindingAdapter;
import unnamed.ViewBindingAdapter2;

public class FragmentChatGroupResultBindingImpl extends FragmentChatGroupResultBinding implements ClickCallback.CallbackListener {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression are found by id and stored in slots 8 to 13 of
     * the 14-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.R.id.iv_bg_top, 8);
        sViewsWithIds.put(com.garrilix.feed.R.id.fl_status_bar, 9);
        sViewsWithIds.put(com.garrilix.feed.R.id.tv_blessing_words, 10);
        sViewsWithIds.put(com.garrilix.feed.R.id.tv_money_withdraw_way, 11);
        sViewsWithIds.put(com.garrilix.feed.R.id.line_one, 12);
        sViewsWithIds.put(com.garrilix.feed.R.id.rv_red_record, 13);
    }

    /**
     * One bit per source, as in the flag mapping at the end. The constructor's invalidateAll
     * replaces the starting -1 with 0x20.
     */
    private long mDirtyFlags = -1;

    public FragmentChatGroupResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentChatGroupResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the withdrawEnabled LiveData, registered under id 0 in executeBindings.
        super(bindingComponent, root, 1
                , (com.hjq.shape.layout.ShapeFrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.view.View) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clears the binding markers mapBindings used to find the views that carry expressions.
        this.shapeRootLayout.setTag(null);
        this.ivHead.setTag(null);
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBg.setTag(null);
        this.tvMoney.setTag(null);
        this.tvUserMoney.setTag(null);
        this.tvWithdrawWay.setTag(null);
        this.tvBlessing.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings (0x23, 0x22 and 0x20), so this
            // one bit forces a full pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no includes, only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false only for an id outside the four it knows. A value of the wrong type fails
        // at the cast.
        boolean variableSet = true;
        if (BindingVariables.progressId == variableId) {
            setViewModel((com.garrilix.feed.viewmodel.ChatGroupResultViewModel) variable);
        } else if (BindingVariables.layoutId == variableId) {
            setUserInfo((com.garrilix.common.network.Reloadable) variable);
        } else if (BindingVariables.tipDialogId == variableId) {
            setController((com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment.BackClickHandler) variable);
        } else if (BindingVariables.cancelId == variableId) {
            setNetworkState((com.garrilix.common.network.Resource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.feed.viewmodel.ChatGroupResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 is in both 0x23 and 0x22, so a new view model recomputes the texts, the image
            // and both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.progressId);
        super.requestRebind();
    }

    public void setUserInfo(@Nullable com.garrilix.common.network.Reloadable UserInfo) {
        this.mUserInfo = UserInfo;
    }

    @Override
    public void setController(@Nullable com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment.BackClickHandler Controller) {
        this.mController = Controller;
        synchronized (this) {
            // No mask in executeBindings contains 0x8. The handler is read by onClick at click
            // time, so a new one applies from the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.tipDialogId);
        super.requestRebind();
    }

    public void setNetworkState(@Nullable com.garrilix.common.network.Resource State) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWithdrawEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWithdrawEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WithdrawEnabled, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                // 0x1 is only in the 0x23 mask, so a change here refreshes the two visibilities
                // and no text.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a change made during this pass set
            // a new bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeadUrl = null;
        boolean viewModelWithdrawEnabledGetValueAndControllerBooleanControllerInvertWithdrawEnabledGetValue = false;
        java.lang.String viewModelMoney = null;
        java.lang.String viewModelUserMoney = null;
        java.lang.String viewModelUserMoneyTvUserMoneyResourcesGetStringRCLstringingChatGroupResultUserMoneyViewModelUserMoney = null;
        boolean controllerBooleanControllerInvertWithdrawEnabledGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWithdrawEnabled = null;
        android.text.Spanned viewModelMoneyTvMoneyResourcesGetStringRCLstringingChatGroupResultMoneyViewModelMoneyAndroidTextHtmlFromHtml = null;
        java.lang.String viewModelBlessing = null;
        java.lang.Boolean viewModelWithdrawEnabledGetValue = null;
        java.lang.String viewModelWithdrawWay = null;
        com.garrilix.feed.viewmodel.ChatGroupResultViewModel viewModel = mViewModel;

        // Example: the LiveData posts true, so dirtyFlags = 0x1. 0x1 & 0x22 is zero, so no text is
        // recomputed, and the setVisible calls below receive true for shapeRootLayout and false
        // for tvWithdrawWay.
        if ((dirtyFlags & 0x23L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (viewModel != null) {
                    viewModelMoney = viewModel.getHongbaoMoney();
                    viewModelBlessing = viewModel.getHbTitle();
                    viewModelHeadUrl = viewModel.getMasterAvatar();
                    viewModelWithdrawWay = viewModel.getMasterText();
                    viewModelUserMoney = viewModel.getUserMoney();
                }

                // Both texts are string resources formatted with a view-model value. The money
                // text also goes through Html.fromHtml, so markup in that resource is rendered.
                // With a null view model the format argument is null.
                viewModelMoneyTvMoneyResourcesGetStringRCLstringingChatGroupResultMoneyViewModelMoneyAndroidTextHtmlFromHtml = android.text.Html.fromHtml(tvMoney.getResources().getString(R.string.chat_group_result_money, viewModelMoney));
                viewModelUserMoneyTvUserMoneyResourcesGetStringRCLstringingChatGroupResultUserMoneyViewModelUserMoney = tvUserMoney.getResources().getString(R.string.chat_group_result_user_money, viewModelUserMoney);
            }

            if (viewModel != null) {
                // isNewerRed supplies the LiveData that this pass treats as withdrawEnabled.
                viewModelWithdrawEnabled = viewModel.isNewerRed();
            }
            // Registers the LiveData as local field 0 so its changes reach
            // onChangeWithdrawEnabled. Passing null drops the observer of any earlier LiveData.
            updateLiveDataRegistration(0, viewModelWithdrawEnabled);

            if (viewModelWithdrawEnabled != null) {
                // read viewModel.withdrawEnabled.getValue()
                viewModelWithdrawEnabledGetValue = viewModelWithdrawEnabled.getValue();
            }

            // safeUnbox turns a null value, from a missing view model, a missing LiveData or no
            // value yet, into false.
            viewModelWithdrawEnabledGetValueAndControllerBooleanControllerInvertWithdrawEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWithdrawEnabledGetValue);
            // the withdraw way text is shown only while withdrawing is not enabled
            controllerBooleanControllerInvertWithdrawEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelWithdrawEnabledGetValueAndControllerBooleanControllerInvertWithdrawEnabledGetValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // shapeRootLayout receives the value itself and tvWithdrawWay its inverse, so for any
            // value exactly one of the two is passed true.
            ViewBindingAdapter2.setVisible(this.shapeRootLayout, viewModelWithdrawEnabledGetValueAndControllerBooleanControllerInvertWithdrawEnabledGetValue);
            ViewBindingAdapter2.setVisible(this.tvWithdrawWay, controllerBooleanControllerInvertWithdrawEnabledGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full invalidation, because the callback object never changes.
            this.ivHead.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Loads the master avatar URL into ivBg, with chat_group_default_head_img as the
            // fallback drawable.
            ImageBindingAdapter.setImageUrl(this.ivBg, viewModelHeadUrl, AppCompatResources.getDrawable(this.ivBg.getContext(), R.drawable.chat_group_default_head_img), 10);
            // TextViewBindingAdapter.setText leaves a view untouched when the new text equals what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, viewModelMoneyTvMoneyResourcesGetStringRCLstringingChatGroupResultMoneyViewModelMoneyAndroidTextHtmlFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserMoney, viewModelUserMoneyTvUserMoneyResourcesGetStringRCLstringingChatGroupResultUserMoneyViewModelUserMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWithdrawWay, viewModelWithdrawWay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlessing, viewModelBlessing);
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * With only the ivHead listener wired, sourceId is not checked. A null handler makes the click
     * a no-op.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment.BackClickHandler controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            controller.handleBackClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.withdrawEnabled
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): controller
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
