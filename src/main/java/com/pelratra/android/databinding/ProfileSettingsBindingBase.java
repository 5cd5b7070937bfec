/*
 * Declares the views of the settings section and the ProfileViewModel it binds. The constructor
 * stores six plain views and two nested ProfileItemBinding objects. The concrete binding
 * implements setViewModel, storing the model in mViewModel and scheduling its own rebind.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_settings_section layout.
 * ProfileSettingsBindingImpl binds them.
 */
public abstract class ProfileSettingsBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout currencyRow;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView currencyRowValue;

  @NonNull
  public final android.widget.LinearLayout darkModeRow;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView darkModeStateValue;

  /**
   * A nested ProfileItemBinding that binds its own row, not a plain view; trips below is the same
   * kind.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.ProfileItemBinding notifications;

  @NonNull
  public final android.widget.LinearLayout regionRow;

  @NonNull
  public final androidx.cardview.widget.CardView settingsSection;

  @NonNull
  public final com.pelratra.android.appbase.databinding.ProfileItemBinding trips;

  @Bindable
  protected com.pelratra.android.profile.ProfileViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the concrete binding will
   * register.
   */
  protected ProfileSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout currencyRow, com.pelratra.android.core.uicomponents.FitTextView currencyRowValue, android.widget.LinearLayout darkModeRow, com.pelratra.android.core.uicomponents.FitTextView darkModeStateValue, com.pelratra.android.appbase.databinding.ProfileItemBinding notifications, android.widget.LinearLayout regionRow, androidx.cardview.widget.CardView settingsSection, com.pelratra.android.appbase.databinding.ProfileItemBinding trips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyRow = currencyRow;
    this.currencyRowValue = currencyRowValue;
    this.darkModeRow = darkModeRow;
    this.darkModeStateValue = darkModeStateValue;
    this.notifications = notifications;
    this.regionRow = regionRow;
    this.settingsSection = settingsSection;
    this.trips = trips;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.ProfileViewModel ViewModel);
}
