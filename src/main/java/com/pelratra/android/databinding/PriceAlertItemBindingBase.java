/*
 * Abstract data binding base for a car rental price alert row, holding fourteen views and a
 * bindable model slot. The constructor gives the binding component, root and observed-field count
 * to ViewDataBinding, then stores each view passed in by the subclass. Pickup and dropoff dates
 * use FitTextView, the dividers are plain View instances, and a view-trip button sits beside the
 * price and price-change texts; the subclass sets the model through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_savedcar layout.
 * PriceAlertItemBinding binds them.
 */
public abstract class PriceAlertItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView agency;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat alertsSwitch;

  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final android.widget.TextView dropoffAddress;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView dropoffDate;

  /**
   * A ConstraintLayout that sits in front of the rest of the row as its foreground.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;

  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final android.widget.TextView pickupAddress;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView pickupDate;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceChange;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.view.View topDivider;

  @NonNull
  public final android.widget.Button viewTrip;

  /**
   * Protected so the concrete binding stores and reads the car rental model; null until setModel
   * runs.
   */
  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.CarRentalPriceAlertItem mModel;

  /**
   * The fourteen views arrive in alphabetical order of field name, agency first and viewTrip last,
   * and a subclass must pass its mapped views in that same order.
   */
  protected PriceAlertItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView agency, androidx.appcompat.widget.SwitchCompat alertsSwitch, android.view.View bottomDivider, android.widget.TextView dropoffAddress, com.pelratra.android.core.uicomponents.FitTextView dropoffDate, androidx.constraintlayout.widget.ConstraintLayout frameForeground, android.widget.TextView info, android.widget.TextView pickupAddress, com.pelratra.android.core.uicomponents.FitTextView pickupDate, android.widget.TextView price, android.widget.TextView priceChange, android.widget.ImageView thumbnail, android.view.View topDivider, android.widget.Button viewTrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agency = agency;
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.dropoffAddress = dropoffAddress;
    this.dropoffDate = dropoffDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.pickupAddress = pickupAddress;
    this.pickupDate = pickupDate;
    this.price = price;
    this.priceChange = priceChange;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
    this.viewTrip = viewTrip;
  }

  /**
   * Null is allowed and leaves the model slot empty.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.CarRentalPriceAlertItem model);
}
