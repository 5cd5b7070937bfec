/*
 * Abstract data binding base for an exact-dates flight price alert row, holding twelve views and a
 * bindable model slot. The constructor hands the binding component, root and observed-field count
 * to ViewDataBinding and then stores each view; the concrete subclass supplies the views already
 * cast and sets the model through setModel. The depart, return and search detail texts use
 * FitTextView, and the two dividers are plain View instances.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_flightsearch_exactdates layout.
 * PriceAlertDetailsBinding binds them.
 */
public abstract class PriceAlertDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat alertsSwitch;

  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView departDate;

  /**
   * A ConstraintLayout that sits in front of the rest of the row as its foreground.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;

  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceChange;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView returnDate;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView searchDetails;

  @NonNull
  public final android.widget.TextView searchLocation;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.view.View topDivider;

  /**
   * Protected so the subclass can store the flight alert model and read it during binding; null
   * until setModel is called.
   */
  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.FlightExactDatesPriceAlertItem mModel;

  /**
   * The twelve views are passed in alphabetical order of field name, so a subclass must map its
   * binding slots to them in exactly this order.
   */
  protected PriceAlertDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat alertsSwitch, android.view.View bottomDivider, com.pelratra.android.core.uicomponents.FitTextView departDate, androidx.constraintlayout.widget.ConstraintLayout frameForeground, android.widget.TextView info, android.widget.TextView price, android.widget.TextView priceChange, com.pelratra.android.core.uicomponents.FitTextView returnDate, com.pelratra.android.core.uicomponents.FitTextView searchDetails, android.widget.TextView searchLocation, android.widget.ImageView thumbnail, android.view.View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.departDate = departDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.price = price;
    this.priceChange = priceChange;
    this.returnDate = returnDate;
    this.searchDetails = searchDetails;
    this.searchLocation = searchLocation;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
  }

  /**
   * Null is allowed and leaves the row without a model.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.FlightExactDatesPriceAlertItem model);
}
