/*
 * Declares the views of the sync-delete notice and its SyncDeleteViewModel variable, which is
 * named model rather than viewModel. The constructor stores the views. setModel is left to the
 * concrete binding, getModel reads the stored model back, and inflate builds the binding from the
 * layout.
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
 * The views and variables of the account_trips_settings_pwc_sync_delete_fragment layout.
 * PwcNoticeBindingImpl binds them.
 */
public abstract class PwcNoticeBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.Button disableButton;

  @NonNull
  public final android.widget.TextView explanation;

  @NonNull
  public final android.view.View finalDivider;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier topBarrier;

  @Bindable
  protected com.pelratra.android.account.trips.pwc.SyncDeleteViewModel mModel;

  protected PwcNoticeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closeButton, android.widget.Button disableButton, android.widget.TextView explanation, android.view.View finalDivider, android.widget.TextView title, androidx.constraintlayout.widget.Barrier topBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.disableButton = disableButton;
    this.explanation = explanation;
    this.finalDivider = finalDivider;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  public abstract void setModel(@Nullable com.pelratra.android.account.trips.pwc.SyncDeleteViewModel Model);

  /**
   * Returns null before any model is set.
   */
  @Nullable
  public com.pelratra.android.account.trips.pwc.SyncDeleteViewModel getModel() {
    return mModel;
  }

  /**
   * root and attachToRoot are passed straight through. A non-null root supplies layout parameters
   * for the inflated root, and attachToRoot decides whether it is added to root.
   */
  @NonNull
  public static PwcNoticeBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.account_trips_settings_pwc_sync_delete_fragment, root, attachToRoot);
  }
}
