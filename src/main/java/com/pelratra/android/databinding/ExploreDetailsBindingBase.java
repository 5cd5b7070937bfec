/*
 * Declares the price titles LinearLayout and the PriceChartView variable of the cheapest-dates
 * chart, and leaves setViewModel to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the explore_map_bottom_sheet_cheapest_dates_chart layout.
 * ExploreDetailsChartBinding binds them.
 */
public abstract class ExploreDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout priceTitles;

  @Bindable
  protected com.pelratra.android.explore.details.PriceChartView mViewModel;

  protected ExploreDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout priceTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTitles = priceTitles;
  }

  /**
   * The cheapest-dates binding calls this with its own model's chart view model, or with null when
   * it has no model.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.explore.details.PriceChartView ViewModel);
}
