/*
 * Declares the views and the model variable for a single account-notification row, with static
 * factories that inflate the row layout or bind an existing view. The seven views come in through
 * the constructor and never change, while setModel is left to the subclass. The overloads without
 * a component argument use DataBindingUtil's default component, and the cast in bind depends on
 * the mapper matching the row's tag to AccountNotificationsItemBindingImpl.
 */
package com.pelratra.android.notification.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.notification.center.R;
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationItemModel;

public abstract class AccountNotificationsItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final MaterialTextView notificationBody;

  @NonNull
  public final MaterialTextView notificationLabel;

  @NonNull
  public final MaterialTextView notificationTime;

  @NonNull
  public final MaterialTextView notificationTitle;

  @NonNull
  public final ImageView unreadNotificationIcon;

  @Bindable
  protected AccountNotificationItemModel mModel;

  /**
   * The views arrive already resolved, in the order the subclass passes them; _localFieldCount is
   * 0 in the Impl because it observes no fields.
   */
  protected AccountNotificationsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, Guideline guidelineBegin,
      MaterialTextView notificationBody, MaterialTextView notificationLabel,
      MaterialTextView notificationTime, MaterialTextView notificationTitle,
      ImageView unreadNotificationIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guidelineBegin = guidelineBegin;
    this.notificationBody = notificationBody;
    this.notificationLabel = notificationLabel;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
    this.unreadNotificationIcon = unreadNotificationIcon;
  }

  /**
   * Implementations mark the model dirty and request a rebind; null is allowed and makes the next
   * pass read no model values.
   */
  public abstract void setModel(@Nullable AccountNotificationItemModel model);

  @Nullable
  public AccountNotificationItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static AccountNotificationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNotificationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent and does not attach, which suits callers that add the root
    // themselves.
    return ViewDataBinding.<AccountNotificationsItemBinding>inflateInternal(inflater, R.layout.account_notifications_item, null, false, _bindingComponent);
  }

  @NonNull
  public static AccountNotificationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNotificationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // Use this overload with the list's parent so the row gets that parent's layout params;
    // attachToParent is usually false when the list attaches rows itself.
    return ViewDataBinding.<AccountNotificationsItemBinding>inflateInternal(inflater, R.layout.account_notifications_item, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static AccountNotificationsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNotificationsItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // A view whose tag is not the row layout's tag makes the mapper throw instead of returning a
    // binding.
    return (AccountNotificationsItemBinding)bind(_bindingComponent, view, R.layout.account_notifications_item);
  }
}
