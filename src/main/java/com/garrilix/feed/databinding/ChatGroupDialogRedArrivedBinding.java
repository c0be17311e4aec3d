/*
 * Abstract binding for the chat_group_dialog_red_arrived layout. Unlike the other layout bindings
 * here, it exposes its root ConstraintLayout as a public field. It also exposes a nested
 * ChatGroupMoneyBinding, a content frame, a Lottie animation view and an action text view. Two
 * bindable Strings and a WithdrawClick handler are set through abstract setters that a subclass
 * implements. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id.
 */
package com.garrilix.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog;

public abstract class ChatGroupDialogRedArrivedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Held as a binding object rather than a view, so its own views and variables are reached
   * through it.
   */
  @NonNull
  public final ChatGroupMoneyBinding moneyLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * title and subtitle are nullable Strings, readable only by subclasses since no getters are
   * declared.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected ChatGroupRedArrivedDialog.WithdrawClick dialogModel;

  protected ChatGroupDialogRedArrivedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ChatGroupMoneyBinding moneyLayout,
      FrameLayout contentFrame, LottieAnimationView animationView, AppCompatTextView actionText) {
    // The super call must come first, so the five views are stored only after the base binding is
    // set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.moneyLayout = moneyLayout;
    this.contentFrame = contentFrame;
    this.animationView = animationView;
    this.actionText = actionText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setDialogModel(@Nullable ChatGroupRedArrivedDialog.WithdrawClick dialogModel);

  @NonNull
  public static ChatGroupDialogRedArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatGroupDialogRedArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatGroupDialogRedArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatGroupDialogRedArrivedBinding>inflateInternal(inflater, R.layout.chat_group_dialog_red_arrived, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatGroupDialogRedArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
    return ViewDataBinding.<ChatGroupDialogRedArrivedBinding>inflateInternal(inflater, R.layout.chat_group_dialog_red_arrived, null, false, component);
  }

  public static ChatGroupDialogRedArrivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatGroupDialogRedArrivedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for chat_group_dialog_red_arrived extending this
    // class.
    return (ChatGroupDialogRedArrivedBinding)bind(component, view, R.layout.chat_group_dialog_red_arrived);
  }
}
