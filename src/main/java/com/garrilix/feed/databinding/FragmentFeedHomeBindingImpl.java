package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.common.bean.DDHLMainModel;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;
import com.garrilix.feed.BindingVariables;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.FeedHomeFragment;

/**
 * Slot 0 is the root; 1 the name, 2 the balance, 3 withdraw, 4 settings, 5 customer service
 * (ivService), 6 the load-error line; 7 to 11 the views known by id. Local fields 0 to 2 observe
 * viewModel.userName, userMoney and showKefu.
 */
public class FragmentFeedHomeBindingImpl extends FragmentFeedHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 7);
        sViewsWithIds.put(R.id.ivHead, 8);
        sViewsWithIds.put(R.id.gpMain, 9);
        sViewsWithIds.put(R.id.rvRedPaper, 10);
        sViewsWithIds.put(R.id.adContainer, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentFeedHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFeedHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.ivService.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModelId == variableId) {
            setViewModel((com.garrilix.feed.viewmodel.FeedHomeViewModel) variable);
        } else if (BindingVariables.clickId == variableId) {
            setClick((FeedHomeFragment.ClickActions) variable);
        } else if (BindingVariables.proxyId == variableId) {
            setProxy((FeedHomeFragment) variable);
        } else if (BindingVariables.resourceId == variableId) {
            setResource((Resource<DDHLMainModel.Result>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private void dirty(long flag, int variableId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.feed.viewmodel.FeedHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        dirty(0x8L, BindingVariables.viewModelId);
    }

    @Override
    public void setClick(@Nullable FeedHomeFragment.ClickActions Click) {
        this.mClick = Click;
        dirty(0x10L, BindingVariables.clickId);
    }

    @Override
    public void setProxy(@Nullable FeedHomeFragment Proxy) {
        this.mProxy = Proxy;
        dirty(0x20L, BindingVariables.proxyId);
    }

    @Override
    public void setResource(@Nullable Resource<DDHLMainModel.Result> Resource) {
        this.mResource = Resource;
        dirty(0x40L, BindingVariables.resourceId);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BindingVariables.noneId || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.feed.viewmodel.FeedHomeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x89L) != 0) {
            MutableLiveData<String> userName = viewModel == null ? null : viewModel.getUserName();
            updateLiveDataRegistration(0, userName);
            this.mboundView1.setText(userName == null ? null : userName.getValue());
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            MutableLiveData<String> userMoney = viewModel == null ? null : viewModel.getUserMoney();
            updateLiveDataRegistration(1, userMoney);
            this.mboundView2.setText(userMoney == null ? null : userMoney.getValue());
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            MutableLiveData<Boolean> showKefu = viewModel == null ? null : viewModel.getShowKefu();
            updateLiveDataRegistration(2, showKefu);
            boolean show = showKefu != null && ViewDataBinding.safeUnbox(showKefu.getValue());
            this.ivService.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            Resource<DDHLMainModel.Result> resource = mResource;
            boolean error = resource != null && resource.getStatus() == Status.ERROR;
            this.mboundView6.setVisibility(error ? View.VISIBLE : View.GONE);
            this.mboundView6.setText(error ? resource.getMsg() + "，" + resource.getHint() : null);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView3.setOnClickListener(v -> { if (mClick != null) mClick.openWithdraw(); });
            this.mboundView4.setOnClickListener(v -> { if (mClick != null) mClick.openUserSettings(); });
            this.ivService.setOnClickListener(v -> { if (mClick != null) mClick.openCustomerService(); });
            this.mboundView6.setOnClickListener(v -> { if (mProxy != null) mProxy.reload(); });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.userMoney
        flag 2 (0x4L): viewModel.showKefu
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): click
        flag 5 (0x20L): proxy
        flag 6 (0x40L): resource
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
