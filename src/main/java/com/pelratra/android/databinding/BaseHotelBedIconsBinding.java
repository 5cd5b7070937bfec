/*
 * Holds the typed handle to the one RecyclerView of its layout and the bindable view-model slot
 * that a concrete subclass fills. The constructor only forwards the binding component, root and
 * observed-field count to ViewDataBinding and keeps the view reference, which is final and set
 * exactly once.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the hotel_details_sleeping_bed_arrangement layout.
 * HotelBedIconsBinding binds them.
 */
public abstract class BaseHotelBedIconsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bedIcons;

  @Bindable
  protected com.pelratra.android.elvavo.results.details.hotel.BedArrangementItemViewModel mViewModel;

  protected BaseHotelBedIconsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bedIcons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bedIcons = bedIcons;
  }

  /**
   * Abstract, so the concrete binding decides how a new model, null included, is stored and
   * rebound.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.BedArrangementItemViewModel ViewModel);
}
