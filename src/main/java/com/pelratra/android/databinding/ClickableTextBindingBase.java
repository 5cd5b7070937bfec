/*
 * Holds the BookingSiteItem view model slot for a subclass that binds it. The class itself
 * declares no views.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the booking_site_adapter_item layout.
 * ClickableTextBinding binds them.
 */
public abstract class ClickableTextBindingBase extends ViewDataBinding {
  @Bindable
  protected booking.site.list.BookingSiteItem mViewModel;

  protected ClickableTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so each subclass decides how a new item marks its views for rebinding.
   */
  public abstract void setViewModel(@Nullable booking.site.list.BookingSiteItem ViewModel);
}
