/*
 * Base for a prepaid room-deal row's binding: it exposes the row's views as final fields, each set
 * once in the constructor, and keeps the room-deal view model for a subclass to bind through
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * HotelDealsPrepaidBinding binds them.
 */
public abstract class HotelDealsPrepaidBindingBase extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView freebies;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView freebiesRecycler;

  @NonNull
  public final android.widget.ImageView infoIcon;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.ImageView prepaidProviderLogo;

  /**
   * getViewModel returns this field, and it stays null until a subclass stores a model, so callers
   * of the getter must handle null.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel mViewModel;

  /**
   * The subclass passes in the views after finding them in the inflated layout, and
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected HotelDealsPrepaidBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.core.uicomponents.FitTextView freebies, androidx.recyclerview.widget.RecyclerView freebiesRecycler, android.widget.ImageView infoIcon, android.widget.TextView name, android.widget.ImageView prepaidProviderLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freebies = freebies;
    this.freebiesRecycler = freebiesRecycler;
    this.infoIcon = infoIcon;
    this.name = name;
    this.prepaidProviderLogo = prepaidProviderLogo;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel ViewModel);

  @Nullable
  public com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel getViewModel() {
    return mViewModel;
  }
}
