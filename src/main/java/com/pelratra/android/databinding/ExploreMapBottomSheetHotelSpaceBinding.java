/*
 * Binds the explore_map_bottom_sheet_hotel_space layout to a nullable HotelSpaceItem view model,
 * and a subclass supplies the concrete setViewModel. The static factories differ only in three
 * ways: whether they take an existing view or inflate one, whether they take a parent, and whether
 * the caller supplies a binding component or DataBindingUtil's default is used.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.explore.details.HotelSpaceItem;

public abstract class ExploreMapBottomSheetHotelSpaceBinding extends ViewDataBinding {
  /**
   * Null until a setViewModel implementation writes it; getViewModel hands back whatever it holds.
   */
  @Nullable
  protected HotelSpaceItem mViewModel;

  protected ExploreMapBottomSheetHotelSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ExploreMapBottomSheetHotelSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetHotelSpaceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Associates an already inflated view with this layout id through the base class and casts the
    // general result to this type.
    return (ExploreMapBottomSheetHotelSpaceBinding)bind(bindingComponent, view, AppResources.LayoutIds.explore_map_bottom_sheet_hotel_space);
  }

  @Deprecated
  @NonNull
  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The caller's root and attachToRoot go straight to inflateInternal, so attaching follows the
    // usual LayoutInflater rules.
    return (ExploreMapBottomSheetHotelSpaceBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_hotel_space, root, attachToRoot, bindingComponent);
  }

  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ExploreMapBottomSheetHotelSpaceBinding)inflateInternal(inflater, AppResources.LayoutIds.explore_map_bottom_sheet_hotel_space, null, false, bindingComponent);
  }

  /**
   * Abstract here; mViewModel changes only if the subclass's implementation assigns it.
   */
  public abstract void setViewModel(@Nullable HotelSpaceItem viewModel);

  @Nullable
  public HotelSpaceItem getViewModel() {
    return mViewModel;
  }
}
