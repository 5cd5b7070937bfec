/*
 * Abstract holder for a stay's map price views and the PriceDisplayModel shown in them: the
 * current price, a treatment label, a struck-through price and a taxes-and-fees label; a concrete
 * subclass passes the views in and implements setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_stays_results_listitem_stay_map_price layout.
 * StayItemPriceBinding binds them.
 */
public abstract class StayPriceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView price;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView priceTreatment;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView strikethroughPrice;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView taxesAndFeesLabel;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel mModel;

  /**
   * Each view is stored once into a final field. All four arguments share one type, so swapping
   * two of them still compiles but wires the wrong view.
   */
  protected StayPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView price, com.google.android.material.textview.MaterialTextView priceTreatment, com.google.android.material.textview.MaterialTextView strikethroughPrice, com.google.android.material.textview.MaterialTextView taxesAndFeesLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.priceTreatment = priceTreatment;
    this.strikethroughPrice = strikethroughPrice;
    this.taxesAndFeesLabel = taxesAndFeesLabel;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel Model);
}
