package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the self_transfer_warning_view layout.
 * SelfTransferWarningViewBinding2 binds them.
 */
public abstract class IconTextBindingBase extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.BagsVisibilityViewModel mViewModel;

  protected IconTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.flight.BagsVisibilityViewModel ViewModel);
}
