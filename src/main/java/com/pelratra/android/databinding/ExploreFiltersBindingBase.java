/*
 * Declares the views of the horizontal explore filters screen and its ExploreFiltersViewModel
 * variable. Four of the fields, for dates, distance, price and themes, are bindings of included
 * layouts rather than plain views, so each carries its own views and variables. Inflation goes
 * through DataBindingUtil, which returns the binding registered for the layout. A subclass
 * implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the explore_horizontal_filters_fragment layout.
 * ExploreFiltersBinding2 binds them.
 */
public abstract class ExploreFiltersBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout covidInfo;

  /**
   * This is an included layout's binding, so its views are reached through it and not through this
   * class.
   */
  @NonNull
  public final com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding datesFilterView;

  @NonNull
  public final com.pelratra.android.databinding.ExploreHorizontalDistanceFilterBinding distanceFilterView;

  @NonNull
  public final android.widget.ScrollView filtersScrollView;

  @NonNull
  public final com.pelratra.android.elvavo.params.view.SlidingOptionsSelectorFrameLayout filtersSlidingLayout;

  @NonNull
  public final com.pelratra.android.databinding.ExplorePriceFilterBinding priceFilterView;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final com.pelratra.android.databinding.ThemesFilterBaseBinding themesFilterView;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel mViewModel;

  /**
   * Every view and included binding is passed in by the subclass and kept final, so none is
   * replaced after construction.
   */
  protected ExploreFiltersBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout covidInfo, com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding datesFilterView, com.pelratra.android.databinding.ExploreHorizontalDistanceFilterBinding distanceFilterView, android.widget.ScrollView filtersScrollView, com.pelratra.android.elvavo.params.view.SlidingOptionsSelectorFrameLayout filtersSlidingLayout, com.pelratra.android.databinding.ExplorePriceFilterBinding priceFilterView, android.widget.TextView subtitle, com.pelratra.android.databinding.ThemesFilterBaseBinding themesFilterView, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covidInfo = covidInfo;
    this.datesFilterView = datesFilterView;
    this.distanceFilterView = distanceFilterView;
    this.filtersScrollView = filtersScrollView;
    this.filtersSlidingLayout = filtersSlidingLayout;
    this.priceFilterView = priceFilterView;
    this.subtitle = subtitle;
    this.themesFilterView = themesFilterView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel ViewModel);

  /**
   * Returns null until the subclass's setViewModel has stored a model.
   */
  @Nullable
  public com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The result is cast to this type, which holds only if the layout maps to a subclass of it. No
   * component is passed, so DataBindingUtil's default one is used.
   */
  @NonNull
  public static ExploreFiltersBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.explore_horizontal_filters_fragment, root, attachToRoot);
  }
}
