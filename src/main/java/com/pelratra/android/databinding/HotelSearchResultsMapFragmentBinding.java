/*
 * Declares the views of the hotel results map screen (a Compose filter strip, debug bar, list, map
 * container, not-ready overlay, search-this-area block and toolbar) together with a
 * HotelsMapViewModel slot. The bind and inflate factories create an instance for the
 * hotel_search_results_map_fragment layout id, and the overloads without a component substitute
 * DataBindingUtil's default one. Storing and binding the view model is left to a subclass's
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapViewModel;

public abstract class HotelSearchResultsMapFragmentBinding
  extends ViewDataBinding
{
  /**
   * These handles are assigned once by the constructor and stay fixed for the life of the binding.
   */
  @NonNull
  public final ComposeView composeHorizontalFilters;
  @NonNull
  public final TextView debugbar;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final FrameLayout map;
  @NonNull
  public final TextView mapNotReadyOverlay;
  @NonNull
  public final SearchThisAreaBlock searchThisAreaBlock;
  @NonNull
  public final R9Toolbar toolbar;
  /**
   * Null until a subclass sets a view model, and getViewModel returns the value last stored.
   */
  @Nullable
  protected HotelsMapViewModel mViewModel;
  
  protected HotelSearchResultsMapFragmentBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeHorizontalFilters, TextView debugbar, RecyclerView list, FrameLayout map, TextView mapNotReadyOverlay, SearchThisAreaBlock searchThisAreaBlock, R9Toolbar toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.composeHorizontalFilters = composeHorizontalFilters;
    this.debugbar = debugbar;
    this.list = list;
    this.map = map;
    this.mapNotReadyOverlay = mapNotReadyOverlay;
    this.searchThisAreaBlock = searchThisAreaBlock;
    this.toolbar = toolbar;
  }
  
  public static HotelSearchResultsMapFragmentBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static HotelSearchResultsMapFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent)
  {
    // Casting the base bind result assumes the view was laid out from this layout id. Another
    // binding type would fail the cast with ClassCastException.
    return (HotelSearchResultsMapFragmentBinding)bind(bindingComponent, view, AppResources.LayoutIds.hotel_search_results_map_fragment);
  }
  
  public static HotelSearchResultsMapFragmentBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static HotelSearchResultsMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static HotelSearchResultsMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
  {
    // A non-null root provides layout parameters, and attachToRoot chooses whether the new view is
    // also added to it.
    return (HotelSearchResultsMapFragmentBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotel_search_results_map_fragment, root, attachToRoot, bindingComponent);
  }
  
  @Deprecated
  public static HotelSearchResultsMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
  {
    // Produces a detached view that has no parent.
    return (HotelSearchResultsMapFragmentBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotel_search_results_map_fragment, null, false, bindingComponent);
  }
  
  @Nullable
  public HotelsMapViewModel getViewModel()
  {
    return this.mViewModel;
  }
  
  public abstract void setViewModel(@Nullable HotelsMapViewModel viewModel);
}
