/*
 * Declares no views, only a TripApprovalStatusItem that the subclass stores through setViewModel
 * and getViewModel returns, null until set.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The variable of the trip_approval_status layout.
 * TripApprovalStatusView binds it.
 */
public abstract class TripApprovalStatusBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.businesstrip.TripApprovalStatusItem mViewModel;

  /**
   * Views live in the subclass; this only hands the component, root and observed-slot count to
   * ViewDataBinding.
   */
  protected TripApprovalStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.businesstrip.TripApprovalStatusItem viewModel);

  @Nullable
  public com.pelratra.android.businesstrip.TripApprovalStatusItem getViewModel() {
    return mViewModel;
  }
}
