/*
 * Holds the views of one trip row in the select-trip sheet and the trip model bound to them, set
 * through setModel. The views are the dates and title texts, a divider, the row's constraint
 * layout and a thumbnail guideline.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the save_to_trips_select_trip_dialog_item layout.
 * SaveToTripsItemBinding binds them.
 */
public abstract class SaveToTripsItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dates;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout saveToTripsDialogItemLayout;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline thumbnailGuideline;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Protected so the implementing setModel can store it; null until first set.
   */
  @Bindable
  protected com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.TripModel mModel;

  /**
   * The views arrive already cast; the divider is typed as a plain View and the guideline as a
   * Guideline. _localFieldCount passes unchanged to ViewDataBinding.
   */
  protected SaveToTripsItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dates, android.view.View divider, androidx.constraintlayout.widget.ConstraintLayout saveToTripsDialogItemLayout, androidx.constraintlayout.widget.Guideline thumbnailGuideline, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.divider = divider;
    this.saveToTripsDialogItemLayout = saveToTripsDialogItemLayout;
    this.thumbnailGuideline = thumbnailGuideline;
    this.title = title;
  }

  public abstract void setModel(@Nullable com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.TripModel model);
}
