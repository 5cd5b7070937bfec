/*
 * Declares the BannerViewModel variable of the airline policy item layout, exposes no views, and
 * leaves setting the model to the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the airline_policy_item_view_revamp layout.
 * BannerIconTextBinding binds them.
 */
public abstract class BannerItemBindingBase extends ViewDataBinding {
  /**
   * The field is protected and has no getter, so it is read only by subclasses or this package.
   */
  @Bindable
  protected banners.BannerViewModel mViewModel;

  protected BannerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable banners.BannerViewModel ViewModel);
}
