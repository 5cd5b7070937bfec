/*
 * Gives typed access to a data-bound bottom-sheet section made of an image, a title text, a second
 * text view and a paged recycler view, plus the hotels view model bound to it. The static inflate
 * and bind overloads supply DataBindingUtil's default component when none is given, and all of
 * them end in ViewDataBinding's shared helpers with the same layout id. getViewModel reads the
 * protected field that the concrete subclass manages.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.explore.details.ExplorePagerRecyclerView;
import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel;

public abstract class ExploreMapBottomSheetHotelsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bed;

  @NonNull
  public final TextView findMoreHotelsButton;

  @NonNull
  public final ExplorePagerRecyclerView hotelList;

  @NonNull
  public final TextView hotelsTitle;

  /**
   * Read through getViewModel; nothing in this class writes it, so it is null until a subclass or
   * code in the same package assigns it.
   */
  protected ExploreDetailsHotelsViewModel mViewModel;

  protected ExploreMapBottomSheetHotelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bed, TextView findMoreHotelsButton,
      ExplorePagerRecyclerView hotelList, TextView hotelsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bed = bed;
    this.findMoreHotelsButton = findMoreHotelsButton;
    this.hotelList = hotelList;
    this.hotelsTitle = hotelsTitle;
  }

  public abstract void setViewModel(@Nullable ExploreDetailsHotelsViewModel viewModel);

  @Nullable
  public ExploreDetailsHotelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Each factory ends here or in bind with the same layout id, so switching the layout resource
    // means changing only these calls.
    return ViewDataBinding.<ExploreMapBottomSheetHotelsBinding>inflateInternal(inflater, LayoutIds.explore_map_bottom_sheet_hotels, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreMapBottomSheetHotelsBinding>inflateInternal(inflater, LayoutIds.explore_map_bottom_sheet_hotels, null, false, component);
  }

  public static ExploreMapBottomSheetHotelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetHotelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic helper's result; this is valid only when the view was inflated from this
    // bottom-sheet layout.
    return (ExploreMapBottomSheetHotelsBinding)bind(component, view, LayoutIds.explore_map_bottom_sheet_hotels);
  }
}
