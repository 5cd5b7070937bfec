/*
 * Declares the binding for one provider row: six Material views held as public final fields, plus
 * one bindable HboContentItem model. The constructor fills the view fields once, from views a
 * concrete subclass finds. That subclass also implements setModel, which stores the model and
 * updates the views.
 */
package com.pelratra.android.details.flight.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the view_details_flight_hbo_provider layout.
 * ViewDetailsFlightHboProviderBindingImpl binds them.
 */
public abstract class ViewDetailsFlightHboProviderBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton buttonBook;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textHboAd;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textHboMessage;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textHboPrice;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textHboProviderName;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textSponsored;

  @Bindable
  protected com.pelratra.android.details.flight.ui.hbo.HboContentItem mModel;

  protected ViewDetailsFlightHboProviderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton buttonBook, com.google.android.material.textview.MaterialTextView textHboAd, com.google.android.material.textview.MaterialTextView textHboMessage, com.google.android.material.textview.MaterialTextView textHboPrice, com.google.android.material.textview.MaterialTextView textHboProviderName, com.google.android.material.textview.MaterialTextView textSponsored) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBook = buttonBook;
    this.textHboAd = textHboAd;
    this.textHboMessage = textHboMessage;
    this.textHboPrice = textHboPrice;
    this.textHboProviderName = textHboProviderName;
    this.textSponsored = textSponsored;
  }

  /**
   * A null model is allowed here; what the row shows then depends on the implementing class.
   */
  public abstract void setModel(@Nullable com.pelratra.android.details.flight.ui.hbo.HboContentItem Model);
}
