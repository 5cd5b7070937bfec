/*
 * Abstract data binding base that holds a single bindable TripTypeLabel view model and declares no
 * views; a concrete subclass supplies setViewModel.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * IconTextBinding binds them.
 */
public abstract class OneViewBaseBinding extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.businesstrip.TripTypeLabel mViewModel;

  /**
   * Hands the binding component, root view and number of observed local fields to ViewDataBinding
   * unchanged.
   */
  protected OneViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.businesstrip.TripTypeLabel viewModel);
}
