/*
 * Declares the typed views and the bindable FrontDoorTripItem variable of the
 * front_door_trips_adapter_item data-binding layout. The class is abstract, and setViewModel is
 * implemented by a subclass that ViewDataBinding's inflation and bind machinery creates. Each
 * overload without a binding component substitutes DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload that takes one. That overload passes this layout's ID to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.frontdoor.trips.FrontDoorTripItem;

public abstract class FrontDoorTripsAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView businessBadge;

  @NonNull
  public final CardView image;

  @NonNull
  public final TextView tripName;

  @NonNull
  public final TextView tripWarnings;

  @Bindable
  protected FrontDoorTripItem mViewModel;

  protected FrontDoorTripsAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView businessBadge, CardView image, TextView tripName,
      TextView tripWarnings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessBadge = businessBadge;
    this.image = image;
    this.tripName = tripName;
    this.tripWarnings = tripWarnings;
  }

  public abstract void setViewModel(@Nullable FrontDoorTripItem viewModel);

  @Nullable
  public FrontDoorTripItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorTripsAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorTripsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attaching, so the returned binding's root has no parent
    // yet.
    return ViewDataBinding.<FrontDoorTripsAdapterItemBinding>inflateInternal(inflater, R.layout.front_door_trips_adapter_item, null, false, bindingComponent);
  }

  @NonNull
  public static FrontDoorTripsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorTripsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true, the parent must be non-null for the root to be added.
    return ViewDataBinding.<FrontDoorTripsAdapterItemBinding>inflateInternal(inflater, R.layout.front_door_trips_adapter_item, parent, attachToParent, bindingComponent);
  }

  public static FrontDoorTripsAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorTripsAdapterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast depends on this layout ID being mapped to a FrontDoorTripsAdapterItemBinding
    // subclass; a view inflated from another layout would not yield this type.
    return (FrontDoorTripsAdapterItemBinding)bind(bindingComponent, view, R.layout.front_door_trips_adapter_item);
  }
}
