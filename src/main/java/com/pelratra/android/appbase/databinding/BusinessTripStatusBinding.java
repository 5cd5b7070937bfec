/*
 * Holds only the ApprovalSummaryState bound to its layout and no view fields; the implementing
 * class sets the state and getViewModel reads it back.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The variable of the business_trip_status layout.
 * BusinessTripStatusView binds it.
 */
public abstract class BusinessTripStatusBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.businesstrip.ApprovalSummaryState mViewModel;

  protected BusinessTripStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.businesstrip.ApprovalSummaryState viewModel);

  /**
   * Returns whatever the implementing class has stored, and null before that.
   */
  @Nullable
  public com.pelratra.android.businesstrip.ApprovalSummaryState getViewModel() {
    return mViewModel;
  }
}
