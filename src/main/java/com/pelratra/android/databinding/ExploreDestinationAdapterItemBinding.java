/*
 * Exposes the image, five text views and the wishlist container and icon of one data-bound
 * destination item, together with the destination view model bound to it. Every static factory
 * ends in ViewDataBinding's shared inflate or bind helper with the item's layout id. The shorter
 * overloads only supply DataBindingUtil's default component and, for one-argument inflate, a null
 * parent with no attachment. setViewModel is implemented by the concrete subclass; getViewModel
 * returns the protected field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel;

public abstract class ExploreDestinationAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final TextView tvCabinType;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvDestinationName;

  @NonNull
  public final TextView tvPassengersCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FrameLayout wishlistContainer;

  @NonNull
  public final ImageView wishlistIcon;

  /**
   * Null until assigned; protected, so only this class, its subclasses and the package can set it.
   */
  protected ExploreDestinationViewModel mViewModel;

  protected ExploreDestinationAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDestination, TextView tvCabinType, TextView tvDates,
      TextView tvDestinationName, TextView tvPassengersCount, TextView tvPrice,
      FrameLayout wishlistContainer, ImageView wishlistIcon) {
    // The superclass is set up before the views are stored; the view fields are final, so each
    // stays fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDestination = ivDestination;
    this.tvCabinType = tvCabinType;
    this.tvDates = tvDates;
    this.tvDestinationName = tvDestinationName;
    this.tvPassengersCount = tvPassengersCount;
    this.tvPrice = tvPrice;
    this.wishlistContainer = wishlistContainer;
    this.wishlistIcon = wishlistIcon;
  }

  public abstract void setViewModel(@Nullable ExploreDestinationViewModel viewModel);

  @Nullable
  public ExploreDestinationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters and the item is not added
    // to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ExploreDestinationAdapterItemBinding>inflateInternal(inflater, LayoutIds.explore_destination_adapter_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreDestinationAdapterItemBinding>inflateInternal(inflater, LayoutIds.explore_destination_adapter_item, null, false, component);
  }

  public static ExploreDestinationAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDestinationAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind helper returns a ViewDataBinding, hence the cast, which relies on the view
    // coming from this item layout.
    return (ExploreDestinationAdapterItemBinding)bind(component, view, LayoutIds.explore_destination_adapter_item);
  }
}
