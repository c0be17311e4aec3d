/*
 * Declares the typed view holder for the withdraw screen. The subclass hands over eighteen views
 * and included bindings, and the constructor keeps ten of them in final fields for callers to use
 * by name. The others, such as the guide animation and several labels, reach the constructor but
 * are not stored. The static bind and inflate methods pass the fragment_withdraw_feed layout id to
 * ViewDataBinding, and the shorter forms fill in DataBindingUtil's default component. The click
 * handler arrives through setWithdrawHandler, which the subclass implements.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment;

@SuppressWarnings("unchecked")
public abstract class FragmentWithdrawFeedBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.ImageView closeIv;

    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout rootLayout;

    @NonNull
    public final android.widget.TextView moneyTv;

    /**
     * Binding of the included withdraw_pay_type layout; the subclass forwards withdrawHandler to
     * it, so both share one handler.
     */
    @NonNull
    public final com.garrilix.feed.databinding.WithdrawPayTypeBinding payTypeLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * Binding of the included red_anim_layout; its pending work runs inside this binding's pass.
     */
    @NonNull
    public final com.garrilix.feed.databinding.RedAnimLayoutBinding redAnimLayout;

    @NonNull
    public final com.hjq.shape.view.ShapeView viewLine;

    @NonNull
    public final android.widget.TextView withdrawRuleTv;

    @NonNull
    public final android.widget.TextView ruleTv;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView withdrawTv;

    /**
     * The subclass reads this at click time and also passes it to payTypeLayout when it is
     * replaced or on a full invalidation.
     */
    @Bindable
    protected FeedWithdrawFragment.ClickProxy withdrawHandler;

  /**
   * Parameter order must match the subclass's super call, which passes views by slot position; two
   * TextViews swapped there would still compile and store the wrong view.
   */
  protected FragmentWithdrawFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Space center, android.widget.ImageView closeIv,
      com.airbnb.lottie.LottieAnimationView guideAnim,
      com.hjq.shape.layout.ShapeConstraintLayout rootLayout, android.widget.TextView moneyTextTv,
      android.widget.TextView moneyTv, com.garrilix.feed.databinding.WithdrawPayTypeBinding payTypeLayout,
      android.widget.TextView payTypeTitle, androidx.recyclerview.widget.RecyclerView recycler,
      com.garrilix.feed.databinding.RedAnimLayoutBinding redAnimLayout,
      android.widget.ImageView redIv, android.widget.ImageView topIv, android.widget.TextView unitTv,
      com.hjq.shape.view.ShapeView viewLine, android.widget.TextView withdrawRuleTv,
      android.widget.TextView ruleTv,
      android.widget.TextView withdrawTitle, com.hjq.shape.view.ShapeTextView withdrawTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.rootLayout = rootLayout;
    this.moneyTv = moneyTv;
    this.payTypeLayout = payTypeLayout;
    this.recycler = recycler;
    this.redAnimLayout = redAnimLayout;
    this.viewLine = viewLine;
    this.withdrawRuleTv = withdrawRuleTv;
    this.ruleTv = ruleTv;
    this.withdrawTv = withdrawTv;
  }

  public abstract void setWithdrawHandler(@Nullable FeedWithdrawFragment.ClickProxy withdrawHandler);

  public static FragmentWithdrawFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWithdrawFeedBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id selects which binding ViewDataBinding constructs, and the cast narrows its
    // general return type.
    return (FragmentWithdrawFeedBinding)bind(_bindingComponent, view, R.layout.fragment_withdraw_feed);
  }

  @NonNull
  public static FragmentWithdrawFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attachToRoot false gives a detached tree, so the root's layout_
    // attributes are not applied until it is added somewhere.
    return (FragmentWithdrawFeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_feed, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentWithdrawFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return (FragmentWithdrawFeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_feed, root, attachToRoot, _bindingComponent);
  }
}
