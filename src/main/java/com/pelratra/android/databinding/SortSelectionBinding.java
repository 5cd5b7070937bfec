/*
 * Declares the typed view references and model slot for the stays results sort selection layout,
 * leaving setModel to a concrete subclass. Every inflate overload passes
 * search_stays_results_listitem_sort_selection to ViewDataBinding.inflateInternal, and every bind
 * overload passes it to ViewDataBinding.bind. The result is whatever binding the data binding
 * library maps that layout to, cast to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.ui.widget.KayakHorizontalScroll;
import com.pelratra.android.search.common.sort.SearchResultsSortButton;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysSortViewModel;

public abstract class SortSelectionBinding extends ViewDataBinding {
  @NonNull
  public final SearchResultsSortButton cheapest;

  @NonNull
  public final SearchResultsSortButton closest;

  @NonNull
  public final SearchResultsSortButton deals;

  @NonNull
  public final SearchResultsSortButton featured;

  @NonNull
  public final SearchResultsSortButton reviews;

  @NonNull
  public final KayakHorizontalScroll scrollViewTabs;

  @NonNull
  public final LinearLayout sortOptionsContainer;

  @NonNull
  public final SearchResultsSortButton stars;

  /**
   * Left for subclasses to assign, and null until one does, so getModel returns null before then.
   */
  protected StaysSortViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected SortSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchResultsSortButton cheapest, SearchResultsSortButton closest,
      SearchResultsSortButton deals, SearchResultsSortButton featured,
      SearchResultsSortButton reviews, KayakHorizontalScroll scrollViewTabs,
      LinearLayout sortOptionsContainer, SearchResultsSortButton stars) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cheapest = cheapest;
    this.closest = closest;
    this.deals = deals;
    this.featured = featured;
    this.reviews = reviews;
    this.scrollViewTabs = scrollViewTabs;
    this.sortOptionsContainer = sortOptionsContainer;
    this.stars = stars;
  }

  public abstract void setModel(@Nullable StaysSortViewModel model);

  @Nullable
  public StaysSortViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SortSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout's mapped binding is not a
    // SortSelectionBinding.
    return (SortSelectionBinding) ViewDataBinding.inflateInternal(inflater,
        AppResources.LayoutIds.search_stays_results_listitem_sort_selection, root, attachToRoot,
        component);
  }

  @NonNull
  public static SortSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created without parent layout params and left
    // unattached.
    return (SortSelectionBinding) ViewDataBinding.inflateInternal(inflater,
        AppResources.LayoutIds.search_stays_results_listitem_sort_selection, null, false,
        component);
  }

  public static SortSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from the same layout, and the layout id lets the library
    // pick the matching binding class.
    return (SortSelectionBinding) bind(component, view,
        AppResources.LayoutIds.search_stays_results_listitem_sort_selection);
  }
}
