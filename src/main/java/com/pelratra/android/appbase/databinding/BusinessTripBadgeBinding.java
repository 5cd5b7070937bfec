/*
 * Keeps a business-trip badge's spacer, policy text and approval request button with the
 * ApprovalBadgeState bound to them, and leaves setViewModel and its bindings to the implementing
 * class.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * CartItem binds them.
 */
public abstract class BusinessTripBadgeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Space gap;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView policy;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView requestApprovalButton;

  @Bindable
  protected com.pelratra.android.businesstrip.ApprovalBadgeState mViewModel;

  /**
   * Only stores the resolved views after passing component, root and field count up.
   */
  protected BusinessTripBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Space gap, com.google.android.material.textview.MaterialTextView policy, com.google.android.material.textview.MaterialTextView requestApprovalButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gap = gap;
    this.policy = policy;
    this.requestApprovalButton = requestApprovalButton;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.businesstrip.ApprovalBadgeState viewModel);
}
