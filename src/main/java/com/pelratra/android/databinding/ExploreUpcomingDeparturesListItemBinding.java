/*
 * Declares the abstract data-binding type for an upcoming-departure list item, which holds one
 * UpcomingDepartureItem as its variable. A concrete subclass supplies setViewModel and the view
 * updates. The static methods either inflate the list-item layout or wrap a view that already
 * exists. The two-argument and three-argument inflate and the one-argument bind use the default
 * binding component from DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.details.UpcomingDepartureItem;

public abstract class ExploreUpcomingDeparturesListItemBinding extends ViewDataBinding {
  // variables
  protected UpcomingDepartureItem mViewModel;
  @Nullable
  public UpcomingDepartureItem getViewModel() {
    return this.mViewModel;
  }
  /**
   * The subclass stores the item here and schedules a rebind. null is allowed, as the annotation
   * shows.
   */
  public abstract void setViewModel(@Nullable UpcomingDepartureItem ViewModel);
  /**
   * _localFieldCount is the number of observable slots the base class reserves for this binding's
   * change tracking.
   */
  protected ExploreUpcomingDeparturesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
          super(_bindingComponent, _root, _localFieldCount
            );
  }
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the list-item layout and creates the binding class that belongs to
    // it, using the given component.
    return androidx.databinding.ViewDataBinding.<ExploreUpcomingDeparturesListItemBinding>inflateInternal(inflater, com.pelratra.android.R.layout.explore_upcoming_departures_list_item, root, attachToRoot, component);
  }
  @Deprecated
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the new root has no layout
    // params from a container.
    return androidx.databinding.ViewDataBinding.<ExploreUpcomingDeparturesListItemBinding>inflateInternal(inflater, com.pelratra.android.R.layout.explore_upcoming_departures_list_item, null, false, component);
  }
  public static ExploreUpcomingDeparturesListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ExploreUpcomingDeparturesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create for the view. The cast
    // assumes the view was inflated from this list-item layout.
    return (ExploreUpcomingDeparturesListItemBinding)bind(component, view, com.pelratra.android.R.layout.explore_upcoming_departures_list_item);
  }
}
