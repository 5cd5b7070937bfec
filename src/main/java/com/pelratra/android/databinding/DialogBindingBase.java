/*
 * Holds the close text, the title and the RecyclerView of a save-to-trips dialog, the
 * SelectTripBottomSheetViewModel bound to them, and an inflate helper for that layout. A subclass
 * implements setViewModel, and getViewModel returns the stored model, which is null until one is
 * set.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the save_to_trips_select_trip_dialog layout.
 * SaveToTripsDialogBinding binds them.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView close;

  @NonNull
  public final android.widget.TextView dialogTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView saveToTripsDialogRecyclerView;

  @Bindable
  protected com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel mViewModel;

  /**
   * close and dialogTitle are both TextViews, so a swapped argument order compiles; subclasses
   * must keep this order.
   */
  protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView close, android.widget.TextView dialogTitle, androidx.recyclerview.widget.RecyclerView saveToTripsDialogRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.dialogTitle = dialogTitle;
    this.saveToTripsDialogRecyclerView = saveToTripsDialogRecyclerView;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel ViewModel);

  @Nullable
  public com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.save_to_trips_select_trip_dialog, root, attachToRoot);
  }
}
