/*
 * Binds the layout AppResources.LayoutIds.flight_search_params to a FlightLegViewModel held in
 * mViewModel, and exposes twenty of its views as public final fields. The concrete subclass finds
 * those views and hands them to the protected constructor, which stores each one once. It also
 * implements setViewModel, while getViewModel reads the field back. The static inflate overloads
 * inflate the layout, and the bind overloads attach to a view already inflated from it. Each
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.frontdoor.searchforms.flight.FlightLegViewModel;

public abstract class FlightSearchParamsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView dash;

  @NonNull
  public final ConstraintLayout datesLayout;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final LinearLayout departureDateLayout;

  @NonNull
  public final TextView departureRalviLor;

  /**
   * destination and origin are EditText, so callers can read or replace the typed text through
   * these fields. The other text fields are plain TextViews.
   */
  @NonNull
  public final EditText destination;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final ConstraintLayout destinationLayout;

  /**
   * originNearby and destinationNearby are separate TextViews from the EditText fields; this class
   * sets no text on either.
   */
  @NonNull
  public final TextView destinationNearby;

  @NonNull
  public final EditText origin;

  @NonNull
  public final ImageView originIcon;

  @NonNull
  public final ConstraintLayout originLayout;

  @NonNull
  public final TextView originNearby;

  @NonNull
  public final TextView returnDate;

  @NonNull
  public final LinearLayout returnDateLayout;

  @NonNull
  public final TextView returnRalviLor;

  /**
   * The only RecyclerView among the fields. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView smarty;

  /**
   * swap, like the other ImageView fields, is only exposed here; this class attaches no listener
   * to it.
   */
  @NonNull
  public final ImageView swap;

  @NonNull
  public final TextView title;

  /**
   * Stays null until an implementation of setViewModel assigns it; getViewModel simply returns it.
   */
  protected FlightLegViewModel mViewModel;

  protected FlightSearchParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView calendarIcon, TextView dash, ConstraintLayout datesLayout, TextView departureDate,
      LinearLayout departureDateLayout, TextView departureRalviLor, EditText destination,
      ImageView destinationIcon, ConstraintLayout destinationLayout, TextView destinationNearby,
      EditText origin, ImageView originIcon, ConstraintLayout originLayout, TextView originNearby,
      TextView returnDate, LinearLayout returnDateLayout, TextView returnRalviLor,
      RecyclerView smarty, ImageView swap, TextView title) {
    // _localFieldCount tells the base class how many observable slots the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and assigned once, so each keeps pointing at the view from the root
    // passed to this constructor.
    this.calendarIcon = calendarIcon;
    this.dash = dash;
    this.datesLayout = datesLayout;
    this.departureDate = departureDate;
    this.departureDateLayout = departureDateLayout;
    this.departureRalviLor = departureRalviLor;
    this.destination = destination;
    this.destinationIcon = destinationIcon;
    this.destinationLayout = destinationLayout;
    this.destinationNearby = destinationNearby;
    this.origin = origin;
    this.originIcon = originIcon;
    this.originLayout = originLayout;
    this.originNearby = originNearby;
    this.returnDate = returnDate;
    this.returnDateLayout = returnDateLayout;
    this.returnRalviLor = returnRalviLor;
    this.smarty = smarty;
    this.swap = swap;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable FlightLegViewModel viewModel);

  @Nullable
  public FlightLegViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false and root is non-null, root only supplies layout parameters, and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<FlightSearchParamsBinding>inflateInternal(inflater, AppResources.LayoutIds.flight_search_params, root, attachToRoot, component);
  }

  @NonNull
  public static FlightSearchParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated root is attached nowhere and gets no parent
    // layout parameters.
    return ViewDataBinding.<FlightSearchParamsBinding>inflateInternal(inflater, AppResources.LayoutIds.flight_search_params, null, false, component);
  }

  public static FlightSearchParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static FlightSearchParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the binding lookup matches it. The cast assumes the view was
    // inflated from flight_search_params.
    return (FlightSearchParamsBinding)bind(component, view, AppResources.LayoutIds.flight_search_params);
  }
}
