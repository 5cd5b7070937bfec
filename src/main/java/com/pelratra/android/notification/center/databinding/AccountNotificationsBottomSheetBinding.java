/*
 * Declares the views and the model variable for the account-notifications bottom sheet layout,
 * with static factories that inflate it or bind an existing view. A subclass receives every view
 * already resolved through the constructor and must implement setModel. getModel returns whatever
 * was last stored in mModel. Each factory without a component argument delegates to the deprecated
 * overload with DataBindingUtil's default component, and bind passes the layout id so the
 * data-binding mapper picks the implementation.
 */
package com.pelratra.android.notification.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.notification.center.R;
import com.pelratra.android.notification.center.ui.AccountNotificationsViewModel;

public abstract class AccountNotificationsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView emptyDescription;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final MaterialTextView emptyTitle;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @Bindable
  protected AccountNotificationsViewModel mModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the Impl passes 0. The
   * views are stored in the order given and never reassigned.
   */
  protected AccountNotificationsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, MaterialTextView emptyDescription, ImageView emptyIcon,
      ConstraintLayout emptyLayout, MaterialTextView emptyTitle, Guideline guidelineBegin,
      Guideline guidelineEnd, RecyclerView notificationsList, SwipeRefreshLayout swipeToRefresh,
      MaterialToolbar toolbar, MaterialTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.emptyDescription = emptyDescription;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.notificationsList = notificationsList;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the model, mark it dirty and ask for a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable AccountNotificationsViewModel model);

  @Nullable
  public AccountNotificationsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static AccountNotificationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNotificationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent the root is inflated without a parent's layout params and is attached
    // nowhere.
    return ViewDataBinding.<AccountNotificationsBottomSheetBinding>inflateInternal(inflater, R.layout.account_notifications_bottom_sheet, null, false, _bindingComponent);
  }

  @NonNull
  public static AccountNotificationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNotificationsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // parent supplies layout params for the root, and attachToParent decides whether the root is
    // also added to it.
    return ViewDataBinding.<AccountNotificationsBottomSheetBinding>inflateInternal(inflater, R.layout.account_notifications_bottom_sheet, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static AccountNotificationsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNotificationsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds because this layout id maps to AccountNotificationsBottomSheetBindingImpl; if
    // the view's tag does not match that layout, the mapper throws.
    return (AccountNotificationsBottomSheetBinding)bind(_bindingComponent, view, R.layout.account_notifications_bottom_sheet);
  }
}
