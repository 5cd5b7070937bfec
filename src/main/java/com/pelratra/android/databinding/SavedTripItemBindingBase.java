/*
 * Holds the views of a saved trip group item as public final fields, filled once by the
 * constructor. These cover its list, header, price and action labels, along with the trip item
 * model that a subclass stores when setModel is called.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the save_to_trips_saved_item_group_dialog layout.
 * SavedTripItemBinding binds them.
 */
public abstract class SavedTripItemBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView content;

  @NonNull
  public final android.widget.TextView dates;

  @NonNull
  public final android.view.View expiredContainerDivider;

  /**
   * A Barrier draws nothing; it only gives the ConstraintLayout a line to align views against.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier headerBarrier;

  @NonNull
  public final android.view.View headerDivider;

  @NonNull
  public final android.widget.TextView minPrice;

  @NonNull
  public final android.widget.TextView removeGroupLabel;

  @NonNull
  public final android.widget.TextView runSearchLabel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout savedTripItemLayout;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Stored by the subclass's setModel. The base only declares it, as the Bindable property data
   * binding reads and notifies through.
   */
  @Bindable
  protected app.ixmetra.card.SavedTripItemModel mModel;

  /**
   * The subclass passes each view it found for the layout, in this order. _localFieldCount tells
   * the base how many observables the subclass may register.
   */
  protected SavedTripItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView content, android.widget.TextView dates, android.view.View expiredContainerDivider, androidx.constraintlayout.widget.Barrier headerBarrier, android.view.View headerDivider, android.widget.TextView minPrice, android.widget.TextView removeGroupLabel, android.widget.TextView runSearchLabel, androidx.constraintlayout.widget.ConstraintLayout savedTripItemLayout, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dates = dates;
    this.expiredContainerDivider = expiredContainerDivider;
    this.headerBarrier = headerBarrier;
    this.headerDivider = headerDivider;
    this.minPrice = minPrice;
    this.removeGroupLabel = removeGroupLabel;
    this.runSearchLabel = runSearchLabel;
    this.savedTripItemLayout = savedTripItemLayout;
    this.title = title;
  }

  /**
   * The parameter is Nullable, so null is an accepted value here.
   */
  public abstract void setModel(@Nullable app.ixmetra.card.SavedTripItemModel Model);
}
