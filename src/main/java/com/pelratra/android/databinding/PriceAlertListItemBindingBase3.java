/*
 * Holds the views of the car search price alert row as final fields, with the
 * CarsExactDatesPriceAlertListItem the row shows. A concrete binding finds each view in the
 * inflated layout and passes it to the protected constructor, which hands the binding component,
 * the root and the observed-field count to ViewDataBinding before storing the views. The abstract
 * setModel leaves to that concrete class how a new model is stored and which views it refreshes.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_carsearch layout.
 * PriceAlertListItemBinding5 binds them.
 */
public abstract class PriceAlertListItemBindingBase3 extends ViewDataBinding {
  /**
   * The switch here is a SwitchMaterial, which extends SwitchCompat; code shared with the flight
   * rows can still treat it as a SwitchCompat.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial alertsSwitch;

  @NonNull
  public final android.view.View bottomDivider;

  /**
   * The check-in and check-out dates use FitTextView, unlike the plain MaterialTextView fields
   * below.
   */
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView checkinDate;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView checkoutDate;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView info;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView price;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView priceChange;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchLocation;

  @NonNull
  public final android.widget.ImageView thumbnail;

  @NonNull
  public final android.view.View topDivider;

  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.CarsExactDatesPriceAlertListItem mModel;

  /**
   * The super call must run first, as Java requires; the eleven views are then assigned by
   * parameter position, so a caller that swaps two views of the same type would bind them to the
   * wrong fields without any error.
   */
  protected PriceAlertListItemBindingBase3(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.switchmaterial.SwitchMaterial alertsSwitch, android.view.View bottomDivider, com.pelratra.android.core.uicomponents.FitTextView checkinDate, com.pelratra.android.core.uicomponents.FitTextView checkoutDate, androidx.constraintlayout.widget.ConstraintLayout frameForeground, com.google.android.material.textview.MaterialTextView info, com.google.android.material.textview.MaterialTextView price, com.google.android.material.textview.MaterialTextView priceChange, com.google.android.material.textview.MaterialTextView searchLocation, android.widget.ImageView thumbnail, android.view.View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.checkinDate = checkinDate;
    this.checkoutDate = checkoutDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.price = price;
    this.priceChange = priceChange;
    this.searchLocation = searchLocation;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
  }

  /**
   * The parameter shares its name with the field; a subclass that assigns it must write
   * this.mModel, or it only reassigns the parameter.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.CarsExactDatesPriceAlertListItem mModel);
}
