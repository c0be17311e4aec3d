/*
 * Binds the chat group screen's layout: it maps the inflated views and four included layouts into
 * typed fields, feeds two LiveData strings from the view model into the money and input includes,
 * passes network result and state to the default page include, and sends clicks to a controller.
 * All pending work lives in the mDirtyFlags bitmask. Setters and LiveData change callbacks set
 * bits under the object lock. executeBindings takes and clears the bits, updates only the views
 * whose masks match, and then runs the included bindings.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.BindingVariables;

import unnamed.ClickCallback;

/**
 * Implements ClickCallback.CallbackListener so each ClickCallback created in the constructor
 * reports its click back to onClick together with the number it was built with.
 */
public class FragmentChatGroupBindingImpl extends FragmentChatGroupBinding implements ClickCallback.CallbackListener {

    /**
     * Tells mapBindings which of the 12 binding slots hold included layouts. The root view in slot
     * 0 includes three layouts into slots 4, 5 and 6, and the view in slot 1 includes one into
     * slot 3. Each entry pairs the include tag name with its slot and its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id and stored in slots 7 to 11,
     * which completes the 12-slot array mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_default_page", "chat_group_money_withdraw", "chat_group_input"},
                new int[]{4, 5, 6}, new int[]{com.garrilix.common.R.layout.layout_default_page,
                        com.garrilix.feed.R.layout.chat_group_money_withdraw, com.garrilix.feed.R.layout.chat_group_input});
        sIncludes.setIncludes(1, new String[]{"chat_group_money"}, new int[]{3},
                new int[]{com.garrilix.feed.R.layout.chat_group_money});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.feed.R.id.fl_status_bar, 7);
        sViewsWithIds.put(com.garrilix.feed.R.id.tv_title, 8);
        sViewsWithIds.put(com.garrilix.feed.R.id.v_line_one, 9);
        sViewsWithIds.put(com.garrilix.feed.R.id.pull_refresh_layout, 10);
        sViewsWithIds.put(com.garrilix.feed.R.id.rv_group, 11);
    }

    /**
     * Holds one bit per change source, as listed in the flag mapping at the end of the class.
     * Every read or write after construction happens inside synchronized(this). The starting -1 is
     * overwritten with 0x400 by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1;

    public FragmentChatGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by slot. The
        // private constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentChatGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of local observable fields and matches localFieldId 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (com.garrilix.feed.databinding.ChatGroupMoneyBinding) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[7]
                , (com.garrilix.feed.databinding.ChatGroupInputBinding) bindings[6]
                , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
                , (com.garrilix.feed.databinding.ChatGroupMoneyWithdrawBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.garrilix.common.widget.PullRefreshLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.view.View) bindings[9]
        );
        // Marks each included binding as contained by this one, so that a rebind it requests is
        // forwarded here and carried out from this binding's executeBindings.
        setContainedBinding(this.chatGroupMoneyBinding);
        // Clearing the tag removes the binding marker mapBindings used to locate the view.
        this.constraintLayout.setTag(null);
        setContainedBinding(this.chatGroupInputBinding);
        setContainedBinding(this.layoutDefaultPageBinding);
        setContainedBinding(this.chatGroupMoneyWithdrawBinding);
        this.chatGroupImageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later look it up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        // The number given to each callback must match a case in onClick: 1 back,
        // 2 withdraw, 3 progress, 4 send.
        mCallback1 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        // Schedules the first full pass. Until it runs, no click handler is attached and no
        // content is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x400 is part of every mask tested in executeBindings, so
            // this one bit makes the next pass redo all of them, and any other pending bit adds
            // nothing.
            mDirtyFlags = 0x400L;
        }
        // Included bindings keep their own dirty flags, so each one is invalidated separately
        // here.
        chatGroupMoneyBinding.invalidateAll();
        layoutDefaultPageBinding.invalidateAll();
        chatGroupMoneyWithdrawBinding.invalidateAll();
        chatGroupInputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if this binding or any of the four includes still has work. The
            // includes are asked outside the lock, after the own flags are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatGroupMoneyBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutDefaultPageBinding.hasPendingBindings()) {
            return true;
        }
        if (chatGroupMoneyWithdrawBinding.hasPendingBindings()) {
            return true;
        }
        if (chatGroupInputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.progressId == variableId) {
            setViewModel((com.garrilix.feed.viewmodel.ChatGroupViewModel) variable);
        } else if (BindingVariables.layoutId == variableId) {
            setNetworkResult((com.garrilix.common.network.Reloadable) variable);
        } else if (BindingVariables.tipDialogId == variableId) {
            setController((com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.Controller) variable);
        } else if (BindingVariables.cancelId == variableId) {
            setNetworkState((com.garrilix.common.network.Resource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.feed.viewmodel.ChatGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 lies in the 0x452 mask, so the next pass re-reads both the display text and the
            // notice LiveData from the new view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.progressId);
        super.requestRebind();
    }

    @Override
    public void setNetworkResult(@Nullable com.garrilix.common.network.Reloadable Result) {
        this.mNetworkResult = Result;
        synchronized (this) {
            // 0x80 reaches only the 0x480 branch, which hands the value to the default page
            // include.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.layoutId);
        super.requestRebind();
    }

    @Override
    public void setController(@Nullable com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.Controller Controller) {
        this.mController = Controller;
        synchronized (this) {
            // No mask in executeBindings contains 0x100. The controller is not bound to any view;
            // onClick reads it at click time, so a new controller takes effect on the next click.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.tipDialogId);
        super.requestRebind();
    }

    @Override
    public void setNetworkState(@Nullable com.garrilix.common.network.Resource State) {
        this.mNetworkState = State;
        synchronized (this) {
            // 0x200 reaches only the 0x600 branch, which passes the state to the default page
            // include.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.cancelId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id a value was registered under. 1 and 4 are the title and notice
        // LiveData registered in executeBindings. A true return schedules a rebind; an unknown id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeInputBinding((com.garrilix.feed.databinding.ChatGroupInputBinding) object, fieldId);
            case 1:
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeMoneyBinding((com.garrilix.feed.databinding.ChatGroupMoneyBinding) object, fieldId);
            case 3:
                return onChangeDefaultPageBinding((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
            case 4:
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeWithdrawBinding((com.garrilix.feed.databinding.ChatGroupMoneyWithdrawBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInputBinding(com.garrilix.feed.databinding.ChatGroupInputBinding InputBinding, int fieldId) {
        // Only a whole-object change (BindingVariables.noneId) marks the bit. Any other field id returns false and
        // causes no rebind.
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                // 0x2 passes the 0x452 test and the 0x442 test but not 0x450, so a new title value
                // updates only the money include.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMoneyBinding(com.garrilix.feed.databinding.ChatGroupMoneyBinding MoneyBinding, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDefaultPageBinding(com.garrilix.common.databinding.LayoutDefaultPageBinding DefaultPageBinding, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleData, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                // 0x10 passes the 0x450 test, so a new notice value re-reads the notice and
                // updates only the input include.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWithdrawBinding(com.garrilix.feed.databinding.ChatGroupMoneyWithdrawBinding WithdrawBinding, int fieldId) {
        if (fieldId == BindingVariables.noneId) {
            synchronized (this) {
                // 0x20 lies in none of the masks tested in executeBindings.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while this pass runs
            // sets a fresh bit and leads to another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> titleDataGetValue = null;
        java.lang.String titleDataGetValueJavaLangStringContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> subtitleDataGetValue = null;
        java.lang.String subtitleDataGetValueJavaLangStringNotice = null;
        // Fields are copied into locals once, so the whole pass works from one consistent set of
        // values.
        com.garrilix.feed.viewmodel.ChatGroupViewModel viewModel = mViewModel;
        com.garrilix.common.network.Reloadable networkResult = mNetworkResult;
        com.garrilix.common.network.Resource networkState = mNetworkState;

        // 0x452 joins every input of the two LiveData reads, so the view model is consulted only
        // when one of them is pending. Example: only the title fired, so dirtyFlags = 0x2. 0x2 &
        // 0x442 is nonzero and 0x2 & 0x450 is zero, so only getDisplayText is re-read.
        if ((dirtyFlags & 0x452L) != 0) {
            if ((dirtyFlags & 0x442L) != 0) {
                if (viewModel != null) {
                    titleDataGetValue = viewModel.getDisplayText();
                }
                // Registers the LiveData as local field 1 so its later changes reach
                // onChangeTitleData. With a null view model it passes null, which drops the
                // observer of any earlier LiveData.
                updateLiveDataRegistration(1, titleDataGetValue);

                // A missing LiveData or a value not yet set leaves the content null, and the
                // include then receives null.
                if (titleDataGetValue != null) {
                    titleDataGetValueJavaLangStringContent = titleDataGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x450L) != 0) {
                if (viewModel != null) {
                    subtitleDataGetValue = viewModel.getNotice();
                }
                // Local field 4 is the same kind of registration for the notice, routed to
                // onChangeSubtitleData.
                updateLiveDataRegistration(4, subtitleDataGetValue);

                if (subtitleDataGetValue != null) {
                    subtitleDataGetValueJavaLangStringNotice = subtitleDataGetValue.getValue();
                }
            }
        }
        // This mask is a subset of 0x452, so whenever this branch runs the notice local has
        // already been computed above.
        if ((dirtyFlags & 0x450L) != 0) {
            this.chatGroupInputBinding.setContent(subtitleDataGetValueJavaLangStringNotice);
        }
        // Click handlers are attached only on a full invalidation, because the callback objects
        // never change afterwards. The money include gets callback 2, the input include 4, the
        // withdraw include 3 and the image view 1.
        if ((dirtyFlags & 0x400L) != 0) {
            this.chatGroupMoneyBinding.setClickHandler(mCallback2);
            this.chatGroupInputBinding.setClickHandler(mCallback4);
            this.chatGroupMoneyWithdrawBinding.setClickHandler(mCallback3);
            this.chatGroupImageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            this.chatGroupMoneyBinding.setContent(titleDataGetValueJavaLangStringContent);
        }
        // 0x480 and 0x600 are tested independently, so changing the network result does not resend
        // the state, and the reverse.
        if ((dirtyFlags & 0x480L) != 0) {
            this.layoutDefaultPageBinding.setNetworkResult(networkResult);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.layoutDefaultPageBinding.setNetworkState(networkState);
        }
        // Runs the pending work of each include now, so the values just set on them take effect in
        // this same pass instead of waiting for their own rebind.
        executeBindingsOn(chatGroupMoneyBinding);
        executeBindingsOn(layoutDefaultPageBinding);
        executeBindingsOn(chatGroupMoneyWithdrawBinding);
        executeBindingsOn(chatGroupInputBinding);
    }
    // callback impls
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Called by each ClickCallback with its number. A null controller makes every click a no-op,
     * and a number with no case does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment.Controller controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = (controller) != (null);
        switch (sourceId) {
            case 1:
                if (controllerJavaLangObjectNull) {
                    controller.onBackClick();
                }
                break;
            case 2:
                if (controllerJavaLangObjectNull) {
                    controller.withdraw();
                }
                break;
            case 3:
                if (controllerJavaLangObjectNull) {
                    controller.onProgressClick();
                }
                break;
            case 4:
                if (controllerJavaLangObjectNull) {
                    // The send click always passes 1 to onSendClick.
                    controller.onSendClick(1);
                }
                break;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all four includes, so their LiveData observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        chatGroupMoneyBinding.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPageBinding.setLifecycleOwner(lifecycleOwner);
        chatGroupMoneyWithdrawBinding.setLifecycleOwner(lifecycleOwner);
        chatGroupInputBinding.setLifecycleOwner(lifecycleOwner);
    }
    /* flag mapping
        flag 0 (0x1L): chatGroupInputBinding
        flag 1 (0x2L): titleData
        flag 2 (0x4L): chatGroupMoneyBinding
        flag 3 (0x8L): layoutDefaultPageBinding
        flag 4 (0x10L): subtitleData
        flag 5 (0x20L): chatGroupMoneyWithdrawBinding
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): networkResult
        flag 8 (0x100L): controller
        flag 9 (0x200L): networkState
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
