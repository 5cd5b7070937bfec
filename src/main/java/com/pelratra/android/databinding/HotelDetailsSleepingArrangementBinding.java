/*
 * Gives typed access to the bed-arrangements RecyclerView and the bedroom title of the
 * hotel_details_sleeping_arrangement_space layout, and carries a nullable SleepingSpaceViewModel
 * for them. A concrete subclass implements setViewModel. The static bind and inflate overloads all
 * route to ViewDataBinding's bind or inflateInternal with that layout id, using DataBindingUtil's
 * default component unless the caller passes one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.hotel.SleepingSpaceViewModel;

public abstract class HotelDetailsSleepingArrangementBinding extends ViewDataBinding {
  /**
   * Only the view is stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bedArrangements;

  @NonNull
  public final TextView bedroomTitle;

  @Nullable
  protected SleepingSpaceViewModel mViewModel;

  /**
   * Both views arrive already found in the inflated layout and stay fixed in final fields for the
   * binding's life.
   */
  protected HotelDetailsSleepingArrangementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bedArrangements, TextView bedroomTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bedArrangements = bedArrangements;
    this.bedroomTitle = bedroomTitle;
  }

  public static HotelDetailsSleepingArrangementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HotelDetailsSleepingArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsSleepingArrangementBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view against the hotel_details_sleeping_arrangement_space layout id, whose
    // name differs from this class's, and casts the base result.
    return (HotelDetailsSleepingArrangementBinding)bind(bindingComponent, view, AppResources.LayoutIds.hotel_details_sleeping_arrangement_space);
  }

  @Deprecated
  @NonNull
  public static HotelDetailsSleepingArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HotelDetailsSleepingArrangementBinding)inflateInternal(inflater, AppResources.LayoutIds.hotel_details_sleeping_arrangement_space, root, attachToRoot, bindingComponent);
  }

  public static HotelDetailsSleepingArrangementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsSleepingArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return (HotelDetailsSleepingArrangementBinding)inflateInternal(inflater, AppResources.LayoutIds.hotel_details_sleeping_arrangement_space, null, false, bindingComponent);
  }

  /**
   * Defined by a subclass; getViewModel reflects the new value only if the implementation assigns
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable SleepingSpaceViewModel viewModel);

  @Nullable
  public SleepingSpaceViewModel getViewModel() {
    return mViewModel;
  }
}
