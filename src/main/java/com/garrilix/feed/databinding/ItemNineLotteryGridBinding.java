/*
 * Declares the typed holder for one cell of the item_nine_lottery_grid layout, keeping its centre
 * image, flag image and background view in final fields. It has no variables or handlers, so a
 * caller only inflates or binds the layout and then works with these views directly. The static
 * bind and inflate methods pass the layout id to ViewDataBinding, and the shorter forms fill in
 * DataBindingUtil's default component.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.R;

@SuppressWarnings("unchecked")
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding{
    @NonNull
    public final ImageView centerIv;

    @NonNull
    public final ImageView flagIv;

    @NonNull
    public final View itemContentBg;

  /**
   * Parameter order must match the subclass's super call, which passes slots 1, 2 and 3 in that
   * order.
   */
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerIv, ImageView flagIv, View itemContentBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIv = centerIv;
    this.flagIv = flagIv;
    this.itemContentBg = itemContentBg;
  }

  public static ItemNineLotteryGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNineLotteryGridBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id selects which binding is constructed, and the cast narrows ViewDataBinding's
    // general return type.
    return (ItemNineLotteryGridBinding)bind(_bindingComponent, view, R.layout.item_nine_lottery_grid);
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent the tree is detached, so the root's layout_ attributes are not applied yet.
    return (ItemNineLotteryGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_grid, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With a parent its layout params apply, and attachToRoot true also adds the cell to it.
    return (ItemNineLotteryGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, _bindingComponent);
  }
}
