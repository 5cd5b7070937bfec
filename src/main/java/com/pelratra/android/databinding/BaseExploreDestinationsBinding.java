/*
 * Holds the RecyclerView of the explore destinations item layout and declares the
 * DestinationsViewModel it binds; setViewModel is abstract.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the explore_destinations_adapter_item layout.
 * ExploreDestinationsBinding binds them.
 */
public abstract class BaseExploreDestinationsBinding extends ViewDataBinding {
  /**
   * Only the list view is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExploreDestinations;

  /**
   * The field is protected and has no getter, so subclasses and this package read it directly.
   */
  @Bindable
  protected com.pelratra.android.explore.viewmodels.DestinationsViewModel mViewModel;

  protected BaseExploreDestinationsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvExploreDestinations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExploreDestinations = rvExploreDestinations;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.explore.viewmodels.DestinationsViewModel ViewModel);
}
