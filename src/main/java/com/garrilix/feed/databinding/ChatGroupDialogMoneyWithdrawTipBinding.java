/*
 * Abstract binding for the chat_group_dialog_money_withdraw_tip layout. It keeps three views as
 * public fields and three bindable values: two Integers and a ContinueHandler. Their abstract
 * setters are implemented by a subclass, which stores the value and schedules a rebind. As in the
 * other layout bindings, each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload in ViewDataBinding.bind with this layout id, using DataBindingUtil's default
 * component unless one is passed.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupMoneyWithdrawTipDialog;

public abstract class ChatGroupDialogMoneyWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView rentText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Nullable count that ChatGroupDialogMoneyWithdrawTipBindingImpl formats into the title string.
   */
  @Bindable
  protected Integer titleCount;

  /**
   * Handler that icon clicks are forwarded to. It is read at click time, so replacing it needs no
   * view update.
   */
  @Bindable
  protected ChatGroupMoneyWithdrawTipDialog.ContinueHandler tipDialogModel;

  /**
   * Nullable count formatted into the rent text.
   */
  @Bindable
  protected Integer rentCount;

  protected ChatGroupDialogMoneyWithdrawTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierOne, ShapeConstraintLayout clMain,
      AppCompatImageView iconView, LottieAnimationView lavFinger, AppCompatTextView rentText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rentText = rentText;
    this.titleText = titleText;
  }

  public abstract void setTitleCount(@Nullable Integer titleCount);

  /**
   * Stores into tipDialogModel even though the setter and field names differ; setVariable reaches
   * it with tipDialogId.
   */
  public abstract void setTipDialog(
      @Nullable ChatGroupMoneyWithdrawTipDialog.ContinueHandler tipDialog);

  public abstract void setRentCount(@Nullable Integer rentCount);

  @NonNull
  public static ChatGroupDialogMoneyWithdrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatGroupDialogMoneyWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatGroupDialogMoneyWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's parent and attach flag. The one-argument overload goes to the (inflater,
    // component) variant instead, which inflates with no parent.
    return ViewDataBinding.<ChatGroupDialogMoneyWithdrawTipBinding>inflateInternal(inflater, R.layout.chat_group_dialog_money_withdraw_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatGroupDialogMoneyWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatGroupDialogMoneyWithdrawTipBinding>inflateInternal(inflater, R.layout.chat_group_dialog_money_withdraw_tip, null, false, component);
  }

  public static ChatGroupDialogMoneyWithdrawTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatGroupDialogMoneyWithdrawTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChatGroupDialogMoneyWithdrawTipBinding)bind(component, view, R.layout.chat_group_dialog_money_withdraw_tip);
  }
}
