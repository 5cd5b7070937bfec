/*
 * Abstract data binding for the banner summing up a stay search: one MaterialTextView for the
 * summary and a SearchSummaryItem variable, set through the subclass's setModel. bind wraps an
 * already inflated view of that layout.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the search_stays_results_listitem_number_of_results_banner layout.
 * HotelStaysItemSearchSummaryBinding binds them.
 */
public abstract class HotelStaysItemSearchSummaryBindingBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView searchSummaryText;

  /**
   * Stored by setModel in a subclass; this class declares no getter.
   */
  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem mModel;

  protected HotelStaysItemSearchSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView searchSummaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchSummaryText = searchSummaryText;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem Model);

  @NonNull
  public static HotelStaysItemSearchSummaryBindingBase bind(@NonNull View view) {
    // The view must be the root of a data binding layout whose binding extends this class for the
    // returned value to fit the return type.
    return DataBindingUtil.bind(view);
  }
}
