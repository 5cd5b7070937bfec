/*
 * Exposes the divider, info icon and unavailable-dates text of its layout plus a bindable
 * stay-dates view model. The runtime passes the found views to the constructor, which keeps each
 * in a final field; a subclass implements setModel, and getModel reads the field back.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the stay_details_dates_picker_with_unavailable_hotel_display layout.
 * HotelUnavailableMessageBinding binds them.
 */
public abstract class BaseHotelUnavailableMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.ImageView infoIcon;

  @NonNull
  public final android.widget.TextView tvUnavailableForSelectedDates;

  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel mModel;

  protected BaseHotelUnavailableMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, android.widget.ImageView infoIcon, android.widget.TextView tvUnavailableForSelectedDates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.infoIcon = infoIcon;
    this.tvUnavailableForSelectedDates = tvUnavailableForSelectedDates;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel Model);

  /**
   * Returns the mModel field as it stands, which is null until a model has been stored.
   */
  @Nullable
  public com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel getModel() {
    return mModel;
  }
}
