/*
 * Holds the views of one price-alert list row and the alert item they show, as an abstract
 * data-binding class. A subclass constructor passes the root view and each child view in, and the
 * constructor stores them in public final fields for callers to read. The model field is left for
 * the subclass to fill through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_savedhotel layout.
 * PriceAlertListItemBindingImpl2 binds them.
 */
public abstract class PriceAlertListItemBinding4 extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat alertsSwitch;

  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView checkinDate;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView checkoutDate;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;

  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView location;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceChange;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView roomsGuests;

  @NonNull
  public final android.view.View starsContainer;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.view.View topDivider;

  @NonNull
  public final android.widget.Button viewTrip;

  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.HotelPriceAlertItem mModel;

  /**
   * Views are matched by position: checkinDate, checkoutDate, location and roomsGuests share a
   * type, as do bottomDivider, starsContainer and topDivider. Swapping two of them still compiles
   * but wires the wrong view. _bindingComponent, _root and _localFieldCount go to ViewDataBinding
   * unchanged.
   */
  protected PriceAlertListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat alertsSwitch, android.view.View bottomDivider, com.pelratra.android.core.uicomponents.FitTextView checkinDate, com.pelratra.android.core.uicomponents.FitTextView checkoutDate, androidx.constraintlayout.widget.ConstraintLayout frameForeground, android.widget.TextView info, com.pelratra.android.core.uicomponents.FitTextView location, android.widget.TextView name, android.widget.TextView price, android.widget.TextView priceChange, com.pelratra.android.core.uicomponents.FitTextView roomsGuests, android.view.View starsContainer, android.widget.ImageView thumbnail, android.view.View topDivider, android.widget.Button viewTrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.checkinDate = checkinDate;
    this.checkoutDate = checkoutDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.location = location;
    this.name = name;
    this.price = price;
    this.priceChange = priceChange;
    this.roomsGuests = roomsGuests;
    this.starsContainer = starsContainer;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
    this.viewTrip = viewTrip;
  }

  /**
   * Null is an allowed argument here, so an implementation must handle a row with no item.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.HotelPriceAlertItem model);
}
