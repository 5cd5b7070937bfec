/*
 * Holds the views of a traveler row as public final fields, each handed in by a subclass's
 * constructor, along with the row's view model. setViewModel is abstract, so the subclass decides
 * how a model reaches mViewModel, the field getViewModel reads; until one is set, getViewModel
 * returns null.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the traveler_adapter_item layout.
 * TravelerItemBinding binds them.
 */
public abstract class TravelerItemDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.TextView travelerBubble;

  @NonNull
  public final android.widget.TextView tvPrimaryTag;

  @NonNull
  public final android.widget.TextView tvTravelerEmail;

  @NonNull
  public final android.widget.TextView tvTravelerName;

  /**
   * _localFieldCount passes on to ViewDataBinding the number of observable fields the subclass
   * tracks.
   */
  protected TravelerItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.TextView travelerBubble, android.widget.TextView tvPrimaryTag, android.widget.TextView tvTravelerEmail, android.widget.TextView tvTravelerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.travelerBubble = travelerBubble;
    this.tvPrimaryTag = tvPrimaryTag;
    this.tvTravelerEmail = tvTravelerEmail;
    this.tvTravelerName = tvTravelerName;
  }

  /**
   * Protected so the subclass's setViewModel can write it.
   */
  @Bindable
  protected travelers.TravelerAdapterItemViewModel mViewModel;

  public abstract void setViewModel(@Nullable travelers.TravelerAdapterItemViewModel viewModel);

  @Nullable
  public travelers.TravelerAdapterItemViewModel getViewModel() {
    return mViewModel;
  }
}
