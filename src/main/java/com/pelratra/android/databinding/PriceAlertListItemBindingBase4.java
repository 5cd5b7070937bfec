/*
 * Holds the views of the lowest-fares flight search price alert row as final fields, with the
 * LowestFaresPriceAlertModel the row shows. A concrete binding finds the thirteen views in the
 * inflated layout and passes them to the protected constructor, which hands the binding component,
 * the root and the observed-field count to ViewDataBinding before storing them. How a new model
 * reaches the views is left to that class's setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_flightsearch_lowestfares layout.
 * PriceAlertListItemBindingImpl binds them.
 */
public abstract class PriceAlertListItemBindingBase4 extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat alertsSwitch;

  @NonNull
  public final android.view.View bottomDivider;

  /**
   * The departure and return dates, the maximum price and the nonstop label are FitTextView, while
   * info, price, priceChange and searchLocation are plain TextView.
   */
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView departDate;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;

  @NonNull
  public final android.widget.TextView info;

  /**
   * A FitTextView like the dates, so code that sets it can use any TextView method as well as
   * FitTextView's own.
   */
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView maxPrice;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView nonstop;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceChange;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView returnDate;

  @NonNull
  public final android.widget.TextView searchLocation;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.view.View topDivider;

  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel mModel;

  /**
   * Views are taken by parameter position: several share a type (five TextView, four FitTextView),
   * so a swapped argument still compiles but binds the wrong view.
   */
  protected PriceAlertListItemBindingBase4(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat alertsSwitch, android.view.View bottomDivider, com.pelratra.android.core.uicomponents.FitTextView departDate, androidx.constraintlayout.widget.ConstraintLayout frameForeground, android.widget.TextView info, com.pelratra.android.core.uicomponents.FitTextView maxPrice, com.pelratra.android.core.uicomponents.FitTextView nonstop, android.widget.TextView price, android.widget.TextView priceChange, com.pelratra.android.core.uicomponents.FitTextView returnDate, android.widget.TextView searchLocation, android.widget.ImageView thumbnail, android.view.View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.departDate = departDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.maxPrice = maxPrice;
    this.nonstop = nonstop;
    this.price = price;
    this.priceChange = priceChange;
    this.returnDate = returnDate;
    this.searchLocation = searchLocation;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
  }

  /**
   * Null is allowed, so a row can be cleared by passing null.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel model);
}
