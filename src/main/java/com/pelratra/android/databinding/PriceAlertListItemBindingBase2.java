/*
 * Holds the views of the saved-flight price alert row as final fields and declares the typed model
 * setter that a concrete binding must supply. The concrete binding finds each view in the inflated
 * layout and passes it to the protected constructor, which first hands the binding component, the
 * root and the observed-field count to ViewDataBinding and then stores the views. The
 * SavedFlightViewModel lives in mModel; only the concrete class decides how setting it refreshes
 * the views.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_savedflight layout.
 * PriceAlertListItemBinding3 binds them.
 */
public abstract class PriceAlertListItemBindingBase2 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView airline;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat alertsSwitch;

  @NonNull
  public final android.view.View bottomDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frameForeground;

  @NonNull
  public final android.widget.TextView info;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView legsWrapper;

  @NonNull
  public final com.pelratra.android.common.uicomponents.StackImageView logos;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView priceChange;

  @NonNull
  public final android.view.View topDivider;

  @NonNull
  public final android.widget.Button viewTrip;

  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel mModel;

  /**
   * Views are matched to fields by parameter position, not by type, so the argument order here
   * must match the order in which the concrete binding passes them.
   */
  protected PriceAlertListItemBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView airline, androidx.appcompat.widget.SwitchCompat alertsSwitch, android.view.View bottomDivider, androidx.constraintlayout.widget.ConstraintLayout frameForeground, android.widget.TextView info, androidx.recyclerview.widget.RecyclerView legsWrapper, com.pelratra.android.common.uicomponents.StackImageView logos, android.widget.TextView price, android.widget.TextView priceChange, android.view.View topDivider, android.widget.Button viewTrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airline = airline;
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.frameForeground = frameForeground;
    this.info = info;
    this.legsWrapper = legsWrapper;
    this.logos = logos;
    this.price = price;
    this.priceChange = priceChange;
    this.topDivider = topDivider;
    this.viewTrip = viewTrip;
  }

  /**
   * Null is accepted, so a row can be cleared by passing null instead of a model.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.SavedFlightViewModel Model);
}
