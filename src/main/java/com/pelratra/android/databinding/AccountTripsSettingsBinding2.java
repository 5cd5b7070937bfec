/*
 * Holds the outer views of the trips settings screen: a toolbar layout, a swipe-to-refresh
 * container, a loading layout and a failure explanation. It uses the same account trips view model
 * type as the contents binding. A subclass implements setModel and the binding. The getter returns
 * the stored model, and inflate builds account_trips_settings_fragment through DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the account_trips_settings_fragment layout.
 * AccountTripsSettingsBindingImpl binds them.
 */
public abstract class AccountTripsSettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.appbase.ui.component.EmptyExplanationLayout failure;

  @NonNull
  public final com.pelratra.android.appbase.views.LoadingLayout loading;

  /**
   * SwipeRefreshLayout shows a pull-to-refresh spinner over the scrolling content; what a refresh
   * does is left to the listener set on it.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarLayout;

  @Bindable
  protected com.pelratra.android.account.trips.AccountTripsViewModel mModel;

  protected AccountTripsSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.ui.component.EmptyExplanationLayout failure, com.pelratra.android.appbase.views.LoadingLayout loading, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.failure = failure;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setModel(@Nullable com.pelratra.android.account.trips.AccountTripsViewModel Model);

  /**
   * Returns null until a subclass stores a model in mModel.
   */
  @Nullable
  public com.pelratra.android.account.trips.AccountTripsViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; the result is the concrete binding that DataBindingUtil
   * registers for this layout.
   */
  @NonNull
  public static AccountTripsSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.pelratra.android.R.layout.account_trips_settings_fragment, root, attachToRoot);
  }
}
