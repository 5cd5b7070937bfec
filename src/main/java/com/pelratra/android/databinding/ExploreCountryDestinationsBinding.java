/*
 * Gives typed access to the RecyclerView in the explore_country_destinations_fragment layout and
 * carries an ExploreCountryDestinationsViewModel slot. Callers either bind an existing root or
 * inflate the layout. The component-free overloads supply DataBindingUtil's default component and
 * delegate to deprecated overloads, which pass the layout id to ViewDataBinding and cast the
 * returned binding. A concrete subclass fills the view field and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.viewmodels.ExploreCountryDestinationsViewModel;

public abstract class ExploreCountryDestinationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExploreCountryDestinations;

  /**
   * Null until the subclass sets a model, and getViewModel reads it directly.
   */
  protected ExploreCountryDestinationsViewModel mViewModel;

  /**
   * The RecyclerView reference is assigned once; the base constructor must run first with the slot
   * count for observable tracking.
   */
  protected ExploreCountryDestinationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvExploreCountryDestinations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExploreCountryDestinations = rvExploreCountryDestinations;
  }

  @NonNull
  public static ExploreCountryDestinationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreCountryDestinationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id producing this binding type.
    return (ExploreCountryDestinationsBinding)bind(component, view, AppResources.LayoutIds.explore_country_destinations_fragment);
  }

  @Deprecated
  @NonNull
  public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ExploreCountryDestinationsBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_country_destinations_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and no attachment, leaving the caller to place the root
   * view.
   */
  @NonNull
  public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ExploreCountryDestinationsBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_country_destinations_fragment, null, false, component);
  }

  /**
   * Abstract; how a model or null is applied is left to the concrete class.
   */
  public abstract void setViewModel(@Nullable ExploreCountryDestinationsViewModel viewModel);

  @Nullable
  public ExploreCountryDestinationsViewModel getViewModel() {
    return mViewModel;
  }
}
