/*
 * Exposes the views of the embedded flight search form and its view model slot, and inflates that
 * layout through DataBindingUtil. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and stores each view once in a final field. inflate is
 * the entry point: DataBindingUtil builds the binding registered for the layout id, and the
 * concrete subclass then receives the form's view model through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the flight_search_form_fragment_embedded layout.
 * FlightSearchFormBinding binds them.
 */
public abstract class FlightSearchFormBindingBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView addFlight;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat businessTripSwitch;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView buttonStartSearch;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView error;

  @NonNull
  public final android.widget.LinearLayout flightsFormRootLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchOptionBags;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchOptionCabinClass;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchOptionFares;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchOptionStops;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchOptionTransportationType;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchOptionTravelers;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final android.view.View transitionTarget;

  /**
   * Bindable registers this property with BR so notifyPropertyChanged can report it. It is null
   * until a subclass stores a model in setViewModel.
   */
  @Bindable
  protected com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel mViewModel;

  /**
   * The views arrive in this parameter order and each goes into the field of the same name, so a
   * caller must pass them in exactly this order. For example, the six MaterialTextView search
   * options are indistinguishable by type.
   */
  protected FlightSearchFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView addFlight, androidx.appcompat.widget.SwitchCompat businessTripSwitch, com.google.android.material.textview.MaterialTextView buttonStartSearch, android.widget.ImageView close, android.widget.LinearLayout container, com.google.android.material.textview.MaterialTextView error, android.widget.LinearLayout flightsFormRootLayout, android.widget.ScrollView scrollView, com.google.android.material.textview.MaterialTextView searchOptionBags, com.google.android.material.textview.MaterialTextView searchOptionCabinClass, com.google.android.material.textview.MaterialTextView searchOptionFares, com.google.android.material.textview.MaterialTextView searchOptionStops, com.google.android.material.textview.MaterialTextView searchOptionTransportationType, com.google.android.material.textview.MaterialTextView searchOptionTravelers, com.google.android.material.tabs.TabLayout tabs, android.view.View transitionTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFlight = addFlight;
    this.businessTripSwitch = businessTripSwitch;
    this.buttonStartSearch = buttonStartSearch;
    this.close = close;
    this.container = container;
    this.error = error;
    this.flightsFormRootLayout = flightsFormRootLayout;
    this.scrollView = scrollView;
    this.searchOptionBags = searchOptionBags;
    this.searchOptionCabinClass = searchOptionCabinClass;
    this.searchOptionFares = searchOptionFares;
    this.searchOptionStops = searchOptionStops;
    this.searchOptionTransportationType = searchOptionTransportationType;
    this.searchOptionTravelers = searchOptionTravelers;
    this.tabs = tabs;
    this.transitionTarget = transitionTarget;
  }

  /**
   * Abstract, so the concrete binding handles its own dirty tracking when the model changes. The
   * Nullable mark lets callers clear the model by passing null.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel flightSearchFormViewModel);

  /**
   * With attachToRoot true, the inflated form is added to root. With false, root only supplies
   * layout parameters, and a null root supplies none. The result is the binding DataBindingUtil
   * builds for this layout id, typed by inference as this base class.
   */
  @NonNull
  public static FlightSearchFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.flight_search_form_fragment_embedded, root, attachToRoot);
  }
}
