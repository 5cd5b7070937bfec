/*
 * Holds the header views of the car map results list (an address, an agency, an offers text and a
 * pin) plus the CarMapListHeader meant for them. A subclass implements setViewModel to fill the
 * views.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the elvavo_cars_map_redux_results_list_header layout.
 * MapItemBindingImpl binds them.
 */
public abstract class MapItemBinding extends ViewDataBinding {
  /**
   * A FitTextView, unlike the plain TextViews used for the agency and offers.
   */
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView address;

  @NonNull
  public final android.widget.TextView agency;

  @NonNull
  public final android.widget.TextView offers;

  @NonNull
  public final android.widget.ImageView pin;

  /**
   * No getter is declared in this class, so the value is read directly from this protected field.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.car.map.redux.CarMapListHeader mViewModel;

  /**
   * The four views come already located in the inflated layout. _localFieldCount goes to the base
   * class as the number of observable fields a subclass watches.
   */
  protected MapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.core.uicomponents.FitTextView address, android.widget.TextView agency, android.widget.TextView offers, android.widget.ImageView pin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.agency = agency;
    this.offers = offers;
    this.pin = pin;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.list.car.map.redux.CarMapListHeader ViewModel);
}
