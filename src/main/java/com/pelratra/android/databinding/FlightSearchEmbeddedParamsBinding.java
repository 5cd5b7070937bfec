/*
 * Gives typed access to the views of the flight_search_embedded_params layout, including the
 * origin and destination inputs, date fields, swap control and the RecyclerView named smarty, and
 * carries the FlightLegViewModel bound to them. Each view reference is final and set once in the
 * constructor from views a concrete subclass has located. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and delegate to deprecated overloads, which
 * call ViewDataBinding to inflate the layout or wrap an existing view. Storing the view model and
 * refreshing the views happen in the subclass's setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.flight.FlightLegViewModel;

public abstract class FlightSearchEmbeddedParamsBinding extends ViewDataBinding {
  public final ImageView dash;

  public final MaterialCardView datesContainer;

  public final ConstraintLayout datesLayout;

  public final MaterialTextView departureDate;

  public final FlexboxLayout departureDateLayout;

  public final MaterialTextView departureRalviLor;

  public final MaterialTextView destinationCodeAndAndFullName;

  public final ConstraintLayout destinationLayout;

  /**
   * An EditText, unlike the MaterialTextView labels next to it, just as originName is.
   */
  public final EditText destinationName;

  public final MaterialTextView destinationNearby;

  public final MaterialCardView formContainer;

  public final MaterialTextView originCodeAndFullName;

  public final ConstraintLayout originLayout;

  public final EditText originName;

  public final MaterialTextView originNearby;

  public final MaterialTextView returnDate;

  public final FlexboxLayout returnDateLayout;

  public final MaterialTextView returnRalviLor;

  public final RecyclerView smarty;

  public final ImageView swap;

  public final MaterialTextView title;

  /**
   * This class never assigns it, and getViewModel returns it unchanged, so it is null until a
   * subclass's setViewModel stores one.
   */
  protected FlightLegViewModel mViewModel;

  /**
   * Takes 21 views in the order the fields are declared and assigns each once. The arguments are
   * positional, so two views of the same type passed in the wrong order would still compile and
   * end up in the wrong fields.
   */
  protected FlightSearchEmbeddedParamsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dash, MaterialCardView datesContainer,
      ConstraintLayout datesLayout, MaterialTextView departureDate, FlexboxLayout departureDateLayout,
      MaterialTextView departureRalviLor, MaterialTextView destinationCodeAndAndFullName,
      ConstraintLayout destinationLayout, EditText destinationName, MaterialTextView destinationNearby,
      MaterialCardView formContainer, MaterialTextView originCodeAndFullName,
      ConstraintLayout originLayout, EditText originName, MaterialTextView originNearby,
      MaterialTextView returnDate, FlexboxLayout returnDateLayout, MaterialTextView returnRalviLor,
      RecyclerView smarty, ImageView swap, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dash = dash;
    this.datesContainer = datesContainer;
    this.datesLayout = datesLayout;
    this.departureDate = departureDate;
    this.departureDateLayout = departureDateLayout;
    this.departureRalviLor = departureRalviLor;
    this.destinationCodeAndAndFullName = destinationCodeAndAndFullName;
    this.destinationLayout = destinationLayout;
    this.destinationName = destinationName;
    this.destinationNearby = destinationNearby;
    this.formContainer = formContainer;
    this.originCodeAndFullName = originCodeAndFullName;
    this.originLayout = originLayout;
    this.originName = originName;
    this.originNearby = originNearby;
    this.returnDate = returnDate;
    this.returnDateLayout = returnDateLayout;
    this.returnRalviLor = returnRalviLor;
    this.smarty = smarty;
    this.swap = swap;
    this.title = title;
  }

  /**
   * Abstract, so the concrete subclass decides how a new FlightLegViewModel is stored and when the
   * views refresh.
   */
  public abstract void setViewModel(FlightLegViewModel viewModel);

  public FlightLegViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToParent true, the root is added to parent during
   * inflation.
   */
  public static FlightSearchEmbeddedParamsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightSearchEmbeddedParamsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<FlightSearchEmbeddedParamsBinding>inflateInternal(inflater, R.layout.flight_search_embedded_params, parent, attachToParent, component);
  }

  public static FlightSearchEmbeddedParamsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the inflated root has no layout parameters from a
   * container.
   */
  @Deprecated
  public static FlightSearchEmbeddedParamsBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FlightSearchEmbeddedParamsBinding>inflateInternal(inflater, R.layout.flight_search_embedded_params, null, false, component);
  }

  public static FlightSearchEmbeddedParamsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from flight_search_embedded_params.
   */
  @Deprecated
  public static FlightSearchEmbeddedParamsBinding bind(View view, Object component) {
    return (FlightSearchEmbeddedParamsBinding)bind(component, view, R.layout.flight_search_embedded_params);
  }
}
