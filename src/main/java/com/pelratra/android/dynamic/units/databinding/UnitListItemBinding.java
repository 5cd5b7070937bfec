/*
 * Gives typed access to nine views of the unit_list_item layout and to the ListUnitItemViewModel
 * they display. Its fields hold the text views title, label, actionLabel and
 * listStyleBadgesBooked, the icon card, the imageToggleButton and its layoutToggleButton frame,
 * the listStyleBadgesSaved layout and a constraint barrier. Instances are produced by the static
 * inflate and bind methods through ViewDataBinding; setViewModel is abstract and left to the
 * concrete class for the layout, and getViewModel returns mViewModel as that class leaves it.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.ListUnitItemViewModel;

public abstract class UnitListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView actionLabel;

  /**
   * A ConstraintLayout Barrier takes its position from the edges of the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * The icon is exposed as a CardView container; any image inside it has no field of its own here.
   */
  @NonNull
  public final CardView icon;

  @NonNull
  public final ImageView imageToggleButton;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final FrameLayout layoutToggleButton;

  @NonNull
  public final MaterialTextView listStyleBadgesBooked;

  @NonNull
  public final LinearLayout listStyleBadgesSaved;

  @NonNull
  public final MaterialTextView title;

  /**
   * Holds no model until the subclass's setViewModel assigns one, so getViewModel can return null.
   */
  protected ListUnitItemViewModel mViewModel;

  /**
   * Only stores the views handed in, in this fixed parameter order; it assigns no model.
   */
  protected UnitListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView actionLabel, Barrier bottomBarrier, CardView icon,
      ImageView imageToggleButton, MaterialTextView label, FrameLayout layoutToggleButton,
      MaterialTextView listStyleBadgesBooked, LinearLayout listStyleBadgesSaved,
      MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLabel = actionLabel;
    this.bottomBarrier = bottomBarrier;
    this.icon = icon;
    this.imageToggleButton = imageToggleButton;
    this.label = label;
    this.layoutToggleButton = layoutToggleButton;
    this.listStyleBadgesBooked = listStyleBadgesBooked;
    this.listStyleBadgesSaved = listStyleBadgesSaved;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ListUnitItemViewModel viewModel);

  @Nullable
  public ListUnitItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view stays
    // detached.
    return ViewDataBinding.<UnitListItemBinding>inflateInternal(inflater, R.layout.unit_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied to the root view.
    return ViewDataBinding.<UnitListItemBinding>inflateInternal(inflater, R.layout.unit_list_item, null, false, component);
  }

  public static UnitListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one, casting the
    // result to this type.
    return (UnitListItemBinding)bind(component, view, R.layout.unit_list_item);
  }
}
