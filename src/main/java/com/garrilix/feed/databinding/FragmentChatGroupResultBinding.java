/*
 * Declares the typed binding for the chat group result layout. It exposes public fields for the
 * views other code uses, bindable variables that the subclass writes, and static factories that
 * inflate or bind the layout and return the subclass instance. Callers get an instance through
 * inflate or bind, then call setViewModel and setController. The subclass's overrides of those
 * setters record the change and schedule a rebind.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.common.network.Reloadable;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupResultFragment;
import com.garrilix.feed.viewmodel.ChatGroupResultViewModel;

public abstract class FragmentChatGroupResultBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout shapeRootLayout;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final RecyclerView rvRedRecord;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvUserMoney;

  @NonNull
  public final AppCompatTextView tvWithdrawWay;

  @NonNull
  public final AppCompatTextView tvBlessing;

  @Bindable
  protected ChatGroupResultViewModel mViewModel;

  @Bindable
  protected Reloadable mUserInfo;

  @Bindable
  protected ChatGroupResultFragment.BackClickHandler mController;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive in
   * the order the subclass casts them from its slot array.
   */
  protected FragmentChatGroupResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout shapeRootLayout, FrameLayout flStatusBar, AppCompatImageView ivHead,
      AppCompatImageView ivTopBg, View lineOne, RecyclerView rvRedRecord,
      ShapeableImageView ivBg, AppCompatTextView tvMoney, AppCompatTextView tvBlessingWords,
      AppCompatTextView tvUserMoney, AppCompatTextView tvWithdrawWay,
      AppCompatTextView tvMoneyWithdrawWay, AppCompatTextView tvBlessing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeRootLayout = shapeRootLayout;
    this.flStatusBar = flStatusBar;
    this.ivHead = ivHead;
    this.rvRedRecord = rvRedRecord;
    this.ivBg = ivBg;
    this.tvMoney = tvMoney;
    this.tvUserMoney = tvUserMoney;
    this.tvWithdrawWay = tvWithdrawWay;
    this.tvBlessing = tvBlessing;
  }

  @NonNull
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChatGroupResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_group_result, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatGroupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching to
    // root only when attachToRoot is true.
    return (FragmentChatGroupResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_group_result, root, attachToRoot, component);
  }

  public static FragmentChatGroupResultBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. The layout id tells ViewDataBinding.bind which
    // binding to create.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatGroupResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChatGroupResultBinding) ViewDataBinding.bind(component, view, R.layout.fragment_chat_group_result);
  }

  public abstract void setController(@Nullable ChatGroupResultFragment.BackClickHandler controller);

  public abstract void setViewModel(@Nullable ChatGroupResultViewModel viewModel);
}
