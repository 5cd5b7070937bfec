/*
 * Defines the shared shape of the bindings for the enrolled email sync section: a container, a
 * title and the list of synced emails. A subclass constructor locates those views and passes them
 * in, where they stay as public final fields. setModel is left to the subclass, which writes the
 * protected mModel field.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the account_trips_settings_list_email_sync_enrolled_layout layout.
 * EmailSyncSettingsBinding binds them.
 */
public abstract class EmailSyncSettingsBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emailSyncEnrolledLayout;

  @NonNull
  public final android.widget.TextView emailSyncTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView syncedEmailsRecyclerView;

  @Bindable
  protected com.pelratra.android.account.trips.AccountTripsViewModel mModel;

  /**
   * _localFieldCount gives the number of observed fields the subclass tracks; the views are passed
   * already found.
   */
  protected EmailSyncSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emailSyncEnrolledLayout, android.widget.TextView emailSyncTitle, androidx.recyclerview.widget.RecyclerView syncedEmailsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailSyncEnrolledLayout = emailSyncEnrolledLayout;
    this.emailSyncTitle = emailSyncTitle;
    this.syncedEmailsRecyclerView = syncedEmailsRecyclerView;
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setModel(@Nullable com.pelratra.android.account.trips.AccountTripsViewModel Model);
}
