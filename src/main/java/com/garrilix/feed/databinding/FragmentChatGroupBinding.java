package com.garrilix.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Reloadable;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment;
import com.garrilix.feed.viewmodel.ChatGroupViewModel;

/**
 * Binding for R.layout.fragment_chat_group: title bar, money panel, cash-task progress, the message
 * list under pull-to-refresh, the default (loading / error) page and the input bar.
 */
public abstract class FragmentChatGroupBinding extends ViewDataBinding {
    @NonNull
    public final ChatGroupMoneyBinding chatGroupMoneyBinding;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FrameLayout flStatusBar;
    @NonNull
    public final ChatGroupInputBinding chatGroupInputBinding;
    @NonNull
    public final LayoutDefaultPageBinding layoutDefaultPageBinding;
    @NonNull
    public final ChatGroupMoneyWithdrawBinding chatGroupMoneyWithdrawBinding;
    @NonNull
    public final AppCompatImageView chatGroupImageView;
    @NonNull
    public final PullRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView tvTitle;

    @Bindable
    protected ChatGroupViewModel mViewModel;
    @Bindable
    protected Reloadable mNetworkResult;
    @Bindable
    protected ChatGroupFragment.Controller mController;
    @Bindable
    protected Resource mNetworkState;

    protected FragmentChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ChatGroupMoneyBinding chatGroupMoneyBinding, ConstraintLayout constraintLayout, FrameLayout flStatusBar,
        ChatGroupInputBinding chatGroupInputBinding, LayoutDefaultPageBinding layoutDefaultPageBinding,
        ChatGroupMoneyWithdrawBinding chatGroupMoneyWithdrawBinding, AppCompatImageView chatGroupImageView,
        PullRefreshLayout refreshLayout, RecyclerView recyclerView, AppCompatTextView tvTitle, View vLineOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatGroupMoneyBinding = chatGroupMoneyBinding;
        this.constraintLayout = constraintLayout;
        this.flStatusBar = flStatusBar;
        this.chatGroupInputBinding = chatGroupInputBinding;
        this.layoutDefaultPageBinding = layoutDefaultPageBinding;
        this.chatGroupMoneyWithdrawBinding = chatGroupMoneyWithdrawBinding;
        this.chatGroupImageView = chatGroupImageView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ChatGroupViewModel viewModel);

    public abstract void setNetworkResult(@Nullable Reloadable networkResult);

    public abstract void setController(@Nullable ChatGroupFragment.Controller controller);

    @Nullable
    public ChatGroupFragment.Controller getController() {
        return mController;
    }

    public abstract void setNetworkState(@Nullable Resource networkState);
}
