/*
 * Holds the explanation card layout's views (two texts, an image, a guideline and the horizon
 * view) and the card variable its expressions read. The constructor takes views that are already
 * inflated, and setCard is left to a subclass.
 */
package com.pelratra.android.tripsbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the trips_adapter_explanation_card_layout layout.
 * TripsAdapterExplanationCardBinding binds them.
 */
public abstract class TripsAdapterExplanationCardBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cardExplanationText;

  @NonNull
  public final android.widget.ImageView cardImage;

  @NonNull
  public final android.widget.TextView cardTitle;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline horizonGuideline;

  @NonNull
  public final android.view.View horizonLayout;

  @Bindable
  protected com.pelratra.android.trips.models.summaries.CardSummary mCard;

  /**
   * Hands the binding component, root and count of observed local fields to ViewDataBinding, then
   * keeps each view exactly as passed.
   */
  protected TripsAdapterExplanationCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cardExplanationText, android.widget.ImageView cardImage, android.widget.TextView cardTitle, androidx.constraintlayout.widget.Guideline horizonGuideline, android.view.View horizonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardExplanationText = cardExplanationText;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.horizonGuideline = horizonGuideline;
    this.horizonLayout = horizonLayout;
  }

  public abstract void setCard(@Nullable com.pelratra.android.trips.models.summaries.CardSummary card);
}
