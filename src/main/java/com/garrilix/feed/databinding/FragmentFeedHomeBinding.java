package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.DDHLMainModel;
import com.garrilix.common.network.Resource;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.FeedHomeFragment;
import com.garrilix.feed.viewmodel.FeedHomeViewModel;

/**
 * Binding for R.layout.fragment_feed_home: the header (avatar, name, balance, withdraw, settings,
 * customer service), the group list, the feed-ad slot and the load-error line.
 */
public abstract class FragmentFeedHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout flTranslucent;

    @NonNull
    public final Group gpMain;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView ivService;

    @NonNull
    public final RecyclerView rvRedPaper;

    @Nullable
    protected FeedHomeFragment mProxy;

    @Nullable
    protected FeedHomeViewModel mViewModel;

    @Nullable
    protected FeedHomeFragment.ClickActions mClick;

    @Nullable
    protected Resource<DDHLMainModel.Result> mResource;

    protected FragmentFeedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adContainer, FrameLayout flTranslucent, Group gpMain, ImageView ivHead,
        TextView ivService, RecyclerView rvRedPaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.flTranslucent = flTranslucent;
        this.gpMain = gpMain;
        this.ivHead = ivHead;
        this.ivService = ivService;
        this.rvRedPaper = rvRedPaper;
    }

    public abstract void setProxy(@Nullable FeedHomeFragment proxy);

    @Nullable
    public FeedHomeFragment getProxy() {
        return mProxy;
    }

    public abstract void setViewModel(@Nullable FeedHomeViewModel viewModel);

    @Nullable
    public FeedHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable FeedHomeFragment.ClickActions click);

    @Nullable
    public FeedHomeFragment.ClickActions getClick() {
        return mClick;
    }

    public abstract void setResource(@Nullable Resource<DDHLMainModel.Result> resource);

    @Nullable
    public Resource<DDHLMainModel.Result> getResource() {
        return mResource;
    }

    @NonNull
    public static FragmentFeedHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feed_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedHomeBinding bind(@NonNull View view) {
        return (FragmentFeedHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_feed_home);
    }
}
