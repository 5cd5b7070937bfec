/*
 * Keeps the views of one itinerary leg row in saved flight results as public final fields: airline
 * logos, times, date, airport codes with their containers, duration, layover count, a placeholder
 * image and the top row. The constructor only stores the thirteen view references it is given and
 * passes the observable slot count to ViewDataBinding. Binding the TransitLegItemViewModel to
 * these views is left to the subclass through the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the saved_elvavo_flights_results_listitem_itinerary_leg layout.
 * SavedElvaVoFlightsResultsItineraryLegW384DpBinding binds them.
 */
public abstract class FlightLegItemBindingBase extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.common.uicomponents.StackImageView airlineLegLogo;

  @NonNull
  public final com.pelratra.android.common.uicomponents.StackImageView airlineLegLogoStacked;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView arrivalTime;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView departureDate;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView departureTime;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView destinationCode;

  @NonNull
  public final android.widget.FrameLayout destinationCodeContainer;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView duration;

  @NonNull
  public final android.widget.ImageView imagePlaceholder;

  @NonNull
  public final com.pelratra.android.search.views.LayoversView layoversCount;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView originCode;

  @NonNull
  public final android.widget.FrameLayout originCodeContainer;

  @NonNull
  public final android.widget.LinearLayout topRow;

  /**
   * Protected and without a getter in this class, so the model is read only from subclasses.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel mViewModel;

  protected FlightLegItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.common.uicomponents.StackImageView airlineLegLogo, com.pelratra.android.common.uicomponents.StackImageView airlineLegLogoStacked, com.pelratra.android.core.uicomponents.FitTextView arrivalTime, com.pelratra.android.core.uicomponents.FitTextView departureDate, com.pelratra.android.core.uicomponents.FitTextView departureTime, com.pelratra.android.core.uicomponents.FitTextView destinationCode, android.widget.FrameLayout destinationCodeContainer, com.pelratra.android.core.uicomponents.FitTextView duration, android.widget.ImageView imagePlaceholder, com.pelratra.android.search.views.LayoversView layoversCount, com.pelratra.android.core.uicomponents.FitTextView originCode, android.widget.FrameLayout originCodeContainer, android.widget.LinearLayout topRow) {
    // _localFieldCount is the number of observable slots the subclass will register, and it is
    // passed on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned in parameter order. Six of the parameters are FitTextView and two are FrameLayout,
    // so swapping two of them compiles but wires the wrong view.
    this.airlineLegLogo = airlineLegLogo;
    this.airlineLegLogoStacked = airlineLegLogoStacked;
    this.arrivalTime = arrivalTime;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.destinationCode = destinationCode;
    this.destinationCodeContainer = destinationCodeContainer;
    this.duration = duration;
    this.imagePlaceholder = imagePlaceholder;
    this.layoversCount = layoversCount;
    this.originCode = originCode;
    this.originCodeContainer = originCodeContainer;
    this.topRow = topRow;
  }

  /**
   * The new model reaches mViewModel only through the subclass implementation.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel ViewModel);
}
