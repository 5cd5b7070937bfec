/*
 * Abstract base for the PwC trips settings screen binding. It holds the loading layout, the
 * swipe-to-refresh container, the toolbar and the bindable view model, and inflates the layout
 * through DataBindingUtil. Callers inflate first and then pass the view model to setModel, which
 * the concrete class implements. getModel reads back the mModel field.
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
import com.pelratra.android.R;

/**
 * The views and variables of the account_trips_settings_pwc_fragment layout.
 * AccountTripsSettingsPwcBinding binds them.
 */
public abstract class AccountTripsSettingsPwcBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.appbase.views.LoadingLayout loading;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;

  @Bindable
  protected com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel mModel;

  /**
   * Only keeps the view references. _localFieldCount tells ViewDataBinding how many observable
   * slots the concrete subclass tracks.
   */
  protected AccountTripsSettingsPwcBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.views.LoadingLayout loading, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, com.pelratra.android.appbase.ui.component.R9Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel Model);

  @Nullable
  public com.pelratra.android.account.trips.pwc.AccountTripsSettingsPwCViewModel getModel() {
    return mModel;
  }

  /**
   * DataBindingUtil picks the concrete binding registered for this layout, and the generic return
   * type lets it come back as this base type. attachToRoot follows LayoutInflater, and root may be
   * null.
   */
  @NonNull
  public static AccountTripsSettingsPwcBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.account_trips_settings_pwc_fragment, root, attachToRoot);
  }
}
