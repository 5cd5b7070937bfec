/*
 * Holds typed references to the views of the chart item layout
 * explore_map_bottom_sheet_cheapest_dates_chart_item, together with the CheapestDatesChartItem
 * bound to them. Static inflate and bind methods without a component fetch DataBindingUtil's
 * default component and delegate to deprecated overloads, and those call ViewDataBinding.
 * setViewModel is abstract, so a concrete subclass stores the item and refreshes the views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CheapestDatesChartItem;

public abstract class ExploreMapCheapestDatesItemBinding extends ViewDataBinding {
  public final ImageView bar;

  public final ConstraintLayout barContainer;

  public final TextView monthText;

  public final FitTextView pricePopup;

  public final Guideline textGuideline;

  public final Guideline topBarLimit;

  /**
   * This class never assigns it, and getViewModel returns it unchanged, so it is null until a
   * subclass's setViewModel sets it.
   */
  protected CheapestDatesChartItem mViewModel;

  /**
   * Stores each view that the subclass passes in once in its final field. _localFieldCount is
   * handed to ViewDataBinding unchanged.
   */
  protected ExploreMapCheapestDatesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bar, ConstraintLayout barContainer, TextView monthText,
      FitTextView pricePopup, Guideline textGuideline, Guideline topBarLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.barContainer = barContainer;
    this.monthText = monthText;
    this.pricePopup = pricePopup;
    this.textGuideline = textGuideline;
    this.topBarLimit = topBarLimit;
  }

  public abstract void setViewModel(CheapestDatesChartItem viewModel);

  public CheapestDatesChartItem getViewModel() {
    return mViewModel;
  }

  /**
   * For a list item, passing the parent with attachToParent false gives the root the parent's
   * layout parameters without adding it, which leaves placement to the caller.
   */
  public static ExploreMapCheapestDatesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapCheapestDatesItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ExploreMapCheapestDatesItemBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, parent, attachToParent, component);
  }

  /**
   * Inflates with a null parent and false, so the root has no container layout parameters.
   */
  public static ExploreMapCheapestDatesItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapCheapestDatesItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ExploreMapCheapestDatesItemBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, null, false, component);
  }

  /**
   * The view must come from the chart item layout, because the deprecated overload casts the
   * result to this type.
   */
  public static ExploreMapCheapestDatesItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapCheapestDatesItemBinding bind(View view, Object component) {
    return (ExploreMapCheapestDatesItemBinding)bind(component, view, R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item);
  }
}
