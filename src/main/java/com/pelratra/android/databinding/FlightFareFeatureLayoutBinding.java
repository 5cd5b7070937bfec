/*
 * Keeps the views of a branded fares feature row as public final fields and declares the bindable
 * model that a concrete subclass binds. The constructor only stores the six view references it
 * receives and passes the observable slot count on to ViewDataBinding. All reading of the model
 * and writing of views is left to the subclass through setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the elvavo_flights_details_brandedfares_feature_row_revamp layout.
 * FlightFareFeatureBinding binds them.
 */
public abstract class FlightFareFeatureLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline descriptionStartGuideline;

  @NonNull
  public final android.widget.ImageView primaryIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView primaryIconCurrencySymbol;

  @NonNull
  public final android.widget.ImageView secondaryIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView secondaryIconCurrencySymbol;

  /**
   * Protected and without a getter in this class, so the model is read only from subclasses.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampItemViewModel mModel;

  /**
   * Fields are assigned in parameter order. The two icons share a type, and so do the two currency
   * symbol views, so swapping either pair compiles but binds the wrong views.
   */
  protected FlightFareFeatureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, androidx.constraintlayout.widget.Guideline descriptionStartGuideline, android.widget.ImageView primaryIcon, com.google.android.material.textview.MaterialTextView primaryIconCurrencySymbol, android.widget.ImageView secondaryIcon, com.google.android.material.textview.MaterialTextView secondaryIconCurrencySymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.descriptionStartGuideline = descriptionStartGuideline;
    this.primaryIcon = primaryIcon;
    this.primaryIconCurrencySymbol = primaryIconCurrencySymbol;
    this.secondaryIcon = secondaryIcon;
    this.secondaryIconCurrencySymbol = secondaryIconCurrencySymbol;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampItemViewModel Model);
}
