/*
 * Holds the views of one flight leg row in the saved-flight price alert list, along with its
 * transit leg view model variable. The departure and arrival times, the date, the airport codes
 * and the duration are FitTextView fields, and the layovers have a view of their own. A subclass
 * supplies setModel and the binding logic.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the pricealert_listitem_savedflight_leg layout.
 * FlightSegmentBinding binds them.
 */
public abstract class AbstractFlightSegmentBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView arrivalTime;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView departureDate;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView departureTime;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView destinationAirportCode;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView flightDuration;

  @NonNull
  public final com.pelratra.android.search.views.LayoversView layovers;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView originAirportCode;

  /**
   * Backing field of the model variable; this class has no getter for it and never writes it, so
   * only subclass or same-package code reads or sets it.
   */
  @Bindable
  protected com.pelratra.android.pricealerts.newpricealerts.models.TransitLegViewModel mModel;

  /**
   * The constructor only stores the views, in alphabetical order of their names; ViewDataBinding
   * keeps the component, root and local field count.
   */
  protected AbstractFlightSegmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.core.uicomponents.FitTextView arrivalTime, com.pelratra.android.core.uicomponents.FitTextView departureDate, com.pelratra.android.core.uicomponents.FitTextView departureTime, com.pelratra.android.core.uicomponents.FitTextView destinationAirportCode, com.pelratra.android.core.uicomponents.FitTextView flightDuration, com.pelratra.android.search.views.LayoversView layovers, com.pelratra.android.core.uicomponents.FitTextView originAirportCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalTime = arrivalTime;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.destinationAirportCode = destinationAirportCode;
    this.flightDuration = flightDuration;
    this.layovers = layovers;
    this.originAirportCode = originAirportCode;
  }

  /**
   * Null is allowed here; what a null model shows is left to the subclass's binding code.
   */
  public abstract void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.TransitLegViewModel Model);
}
