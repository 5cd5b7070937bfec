/*
 * Declares the typed view fields and the bindable model of the auto-share add/edit layout, and
 * inflates that layout through DataBindingUtil. DataBindingUtil returns the concrete binding
 * registered for the layout. Callers inflate first and then hand a view model to setModel.
 * getModel only reads back the mModel field.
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
 * The views and variables of the account_trips_settings_pwc_auto_share_add_edit_fragment layout.
 * PwcEmailFormBinding binds them.
 */
public abstract class AccountTripsSettingsPwCAutoShareAddEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeButton;

  /**
   * The email field comes from an included layout, so it is exposed as that layout's own binding
   * rather than as a single view, and its inner views are reached through it.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding emailField;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final android.widget.TextView title;

  /**
   * A ConstraintLayout Barrier is a layout helper that other views line up against, not a visible
   * widget.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier topBarrier;

  @Bindable
  protected com.pelratra.android.account.trips.pwc.AutoShareAddEditViewModel mModel;

  /**
   * Only stores the views it is given. _localFieldCount tells ViewDataBinding how many observable
   * slots the concrete subclass tracks.
   */
  protected AccountTripsSettingsPwCAutoShareAddEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closeButton, com.pelratra.android.appbase.databinding.KayakFormFieldBinding emailField, android.widget.Button saveButton, android.widget.TextView title, androidx.constraintlayout.widget.Barrier topBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emailField = emailField;
    this.saveButton = saveButton;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  public abstract void setModel(@Nullable com.pelratra.android.account.trips.pwc.AutoShareAddEditViewModel Model);

  @Nullable
  public com.pelratra.android.account.trips.pwc.AutoShareAddEditViewModel getModel() {
    return mModel;
  }

  /**
   * root and attachToRoot follow LayoutInflater: when attachToRoot is true the inflated tree is
   * added to root, and root may be null.
   */
  @NonNull
  public static AccountTripsSettingsPwCAutoShareAddEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.account_trips_settings_pwc_auto_share_add_edit_fragment, root, attachToRoot);
  }
}
