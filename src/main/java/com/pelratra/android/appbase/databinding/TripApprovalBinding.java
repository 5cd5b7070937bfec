/*
 * Holds the policy text view and the request-approval button view, both MaterialTextView, plus a
 * TripPolicyViewModel that TripApprovalBindingImpl stores in setViewModel. getViewModel returns
 * that model, or null until one is stored. No factory method is declared, so instances are built
 * by the subclass's constructor.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the request_trip_approval layout: the travel policy line and the
 * request-approval button. TripApprovalBindingImpl binds them.
 */
public abstract class TripApprovalBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView policy;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView requestApprovalButton;

  @Bindable
  protected com.pelratra.android.businesstrip.TripPolicyViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, the slot it uses to observe the view model.
   */
  protected TripApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView policy, com.google.android.material.textview.MaterialTextView requestApprovalButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policy = policy;
    this.requestApprovalButton = requestApprovalButton;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.businesstrip.TripPolicyViewModel viewModel);

  @Nullable
  public com.pelratra.android.businesstrip.TripPolicyViewModel getViewModel() {
    return mViewModel;
  }
}
