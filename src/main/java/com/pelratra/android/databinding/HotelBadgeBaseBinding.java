/*
 * Declares the badge text view and the badge state variable, and leaves setViewModel to the
 * subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * HotelBadgeBinding binds them.
 */
public abstract class HotelBadgeBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView badgeText;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.viewmodel.BadgeUiState mViewModel;

  protected HotelBadgeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.viewmodel.BadgeUiState viewModel);
}
