/*
 * Holds the rows of the trips settings contents: three settings rows, a refresh email connection
 * view and the linear layout that groups them. It also holds the account trips view model
 * variable. A subclass implements setModel and the binding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the account_trips_settings_contents layout.
 * AccountTripsSettingsBinding binds them.
 */
public abstract class AccountTripsSettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.account.trips.SettingsRowLayout bookingReceiptSenders;

  @NonNull
  public final com.pelratra.android.account.trips.SettingsRowLayout newTripShares;

  @NonNull
  public final com.pelratra.android.trips.views.TripsRefreshEmailConnectionView refreshEmailConnectionView;

  @NonNull
  public final android.widget.LinearLayout settingsViewGroup;

  @NonNull
  public final com.pelratra.android.account.trips.SettingsRowLayout shareTripsWithMe;

  /**
   * Backing field for the model; this class exposes no getter, so only subclasses or same-package
   * code read it.
   */
  @Bindable
  protected com.pelratra.android.account.trips.AccountTripsViewModel mModel;

  /**
   * The views are passed in alphabetical order of their field names, not in layout order, so a
   * caller must match them by name.
   */
  protected AccountTripsSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.account.trips.SettingsRowLayout bookingReceiptSenders, com.pelratra.android.account.trips.SettingsRowLayout newTripShares, com.pelratra.android.trips.views.TripsRefreshEmailConnectionView refreshEmailConnectionView, android.widget.LinearLayout settingsViewGroup, com.pelratra.android.account.trips.SettingsRowLayout shareTripsWithMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingReceiptSenders = bookingReceiptSenders;
    this.newTripShares = newTripShares;
    this.refreshEmailConnectionView = refreshEmailConnectionView;
    this.settingsViewGroup = settingsViewGroup;
    this.shareTripsWithMe = shareTripsWithMe;
  }

  public abstract void setModel(@Nullable com.pelratra.android.account.trips.AccountTripsViewModel model);
}
