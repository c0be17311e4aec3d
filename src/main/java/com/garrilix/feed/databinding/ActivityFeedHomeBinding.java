/*
 * Abstract binding for the activity_feed_home layout that exposes only static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each passing that layout id. When the caller gives no component,
 * DataBindingUtil's default component is used. ActivityFeedHomeBindingImpl supplies the view
 * mapping and the rebinding.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.R;

public abstract class ActivityFeedHomeBinding extends ViewDataBinding {
  protected ActivityFeedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFeedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload, so the inflated tree has no parent and is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedHomeBinding>inflateInternal(inflater, R.layout.activity_feed_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedHomeBinding>inflateInternal(inflater, R.layout.activity_feed_home, null, false, component);
  }

  public static ActivityFeedHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for this layout id extending this class.
    return (ActivityFeedHomeBinding)bind(component, view, R.layout.activity_feed_home);
  }
}
