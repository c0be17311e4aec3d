/*
 * Declares the typed view holder for the user settings screen. A subclass passes in the views it
 * found, and the constructor keeps three of them in final fields. Callers get an instance only
 * through the static bind and inflate methods, which pass the fragment_user_setting layout id to
 * ViewDataBinding. The shorter forms of those methods fill in DataBindingUtil's default component.
 * The handler and the view model arrive through the abstract setters, which the subclass
 * implements.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.UserSettingFragment;
import com.garrilix.feed.viewmodel.UserSettingViewModel;

/**
 * Base binding for R.layout.fragment_user_setting. It exposes the title bar, list and voice switch
 * by name and holds the click handler the layout calls into. Flag handling lives in
 * FragmentUserSettingBindingImpl.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentUserSettingBinding extends ViewDataBinding{
    @NonNull
    public final TitleBarWhiteBinding titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView voiceSwitch;

    /**
     * The subclass reads this at click time, so replacing it takes effect on the next click
     * without reattaching any listener.
     */
    @Bindable
    protected UserSettingFragment.ProxyClick proxyClick;

  /**
   * titleLabel is accepted with the other views but is not kept in a field, so only voiceSwitch is
   * reachable by name.
   */
  protected FragmentUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarWhiteBinding titleBar, RecyclerView recyclerView, TextView voiceSwitch,
      TextView titleLabel) {
    // _localFieldCount sizes how many observed objects the superclass tracks; the subclass passes
    // 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.voiceSwitch = voiceSwitch;
  }

  public abstract void setProxyClick(@Nullable UserSettingFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable UserSettingViewModel viewModel);

  public static FragmentUserSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserSettingBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id tells ViewDataBinding which binding to construct, and the cast narrows its
    // general return type.
    return (FragmentUserSettingBinding)bind(_bindingComponent, view, R.layout.fragment_user_setting);
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false gives a detached tree, so the root's layout_
    // attributes are not applied yet.
    return (FragmentUserSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_setting, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // inflated tree is also added to it.
    return (FragmentUserSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_setting, root, attachToRoot, _bindingComponent);
  }
}
