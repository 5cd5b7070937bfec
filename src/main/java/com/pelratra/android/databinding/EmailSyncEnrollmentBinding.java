/*
 * Defines the shared shape of the bindings for the not-enrolled email sync section. A subclass
 * constructor finds the container, enable button and title and passes them here, where they are
 * held as public final fields. The model lives in the protected mModel field, which only the
 * subclass setModel writes.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the account_trips_settings_list_email_sync_not_enrolled_layout layout.
 * EmailSyncEnrollmentBindingImpl binds them.
 */
public abstract class EmailSyncEnrollmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emailSyncNotEnrolledLayout;

  @NonNull
  public final android.widget.Button enableButton;

  @NonNull
  public final android.widget.TextView enableEmailSyncTitle;

  @Bindable
  protected com.pelratra.android.account.trips.AccountTripsViewModel mModel;

  /**
   * The views come already found and cast by the subclass; _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected EmailSyncEnrollmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emailSyncNotEnrolledLayout, android.widget.Button enableButton, android.widget.TextView enableEmailSyncTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailSyncNotEnrolledLayout = emailSyncNotEnrolledLayout;
    this.enableButton = enableButton;
    this.enableEmailSyncTitle = enableEmailSyncTitle;
  }

  /**
   * Implementations store the model and schedule a rebind; this class has no getter for it.
   */
  public abstract void setModel(@Nullable com.pelratra.android.account.trips.AccountTripsViewModel Model);
}
