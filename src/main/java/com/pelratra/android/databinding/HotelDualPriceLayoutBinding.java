/*
 * Abstract holder for six MaterialTextView fields of a dual-price row plus its PriceDisplayModel
 * variable. A subclass passes the found views to the protected constructor, which stores each in a
 * final field. The subclass also supplies setModel; this base binds nothing itself.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_stays_results_listitem_stay_dual_price layout.
 * StaysPriceAreaBinding binds them.
 */
public abstract class HotelDualPriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView priceText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView priceTreatmentText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView priceUnitLabelText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView secondaryPriceText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView sitesText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView strikethroughPriceText;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel mModel;

  protected HotelDualPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView priceText, com.google.android.material.textview.MaterialTextView priceTreatmentText, com.google.android.material.textview.MaterialTextView priceUnitLabelText, com.google.android.material.textview.MaterialTextView secondaryPriceText, com.google.android.material.textview.MaterialTextView sitesText, com.google.android.material.textview.MaterialTextView strikethroughPriceText) {
    // _localFieldCount sizes the slots for observables a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.priceTreatmentText = priceTreatmentText;
    this.priceUnitLabelText = priceUnitLabelText;
    this.secondaryPriceText = secondaryPriceText;
    this.sitesText = sitesText;
    this.strikethroughPriceText = strikethroughPriceText;
  }

  /**
   * The model may be null; what the views show then depends on the subclass.
   */
  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel Model);
}
