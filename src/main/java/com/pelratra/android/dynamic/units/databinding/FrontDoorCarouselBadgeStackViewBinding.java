/*
 * Provides the typed handle for the badge stack layout, exposing its two badge text views and a
 * carousel item view model slot. The static inflate overloads build a new view tree from
 * front_door_carousel_badge_stack_view, and the bind overloads wrap a view already inflated from
 * it. Overloads called without a component pass DataBindingUtil's default component, so every path
 * ends in one ViewDataBinding call with the same layout id. The subclass implements setViewModel
 * and is the only writer of mViewModel here; getViewModel returns whatever it last stored.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitItemViewModel;

public abstract class FrontDoorCarouselBadgeStackViewBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Final, so the binding stays tied to the same badge view for its whole life; the subclass fills
   * it from binding slot 1.
   */
  public final com.google.android.material.textview.MaterialTextView badge1;

  public final com.google.android.material.textview.MaterialTextView badge2;

  /**
   * Protected so the implementing subclass can store the model in setViewModel; null until a model
   * is set.
   */
  protected CarouselUnitItemViewModel mViewModel;

  @Deprecated
  public static FrontDoorCarouselBadgeStackViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object bindingComponent) {
    // With attachToParent true the inflated tree is added to parent; with false, parent only
    // supplies layout parameters.
    return (FrontDoorCarouselBadgeStackViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.front_door_carousel_badge_stack_view, parent, attachToParent, bindingComponent);
  }

  public static FrontDoorCarouselBadgeStackViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FrontDoorCarouselBadgeStackViewBinding inflate(LayoutInflater inflater) {
    // Delegates to the overload without a parent, so the result is never attached to a container
    // and the caller must place its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorCarouselBadgeStackViewBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FrontDoorCarouselBadgeStackViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.Layout2.front_door_carousel_badge_stack_view, null, false, bindingComponent);
  }

  public static FrontDoorCarouselBadgeStackViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorCarouselBadgeStackViewBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view that was already inflated from this layout instead of inflating a new tree.
    return (FrontDoorCarouselBadgeStackViewBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.Layout2.front_door_carousel_badge_stack_view);
  }

  protected FrontDoorCarouselBadgeStackViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.textview.MaterialTextView badge1,
      com.google.android.material.textview.MaterialTextView badge2) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.badge1 = badge1;
    this.badge2 = badge2;
  }

  public abstract void setViewModel(CarouselUnitItemViewModel viewModel);

  public CarouselUnitItemViewModel getViewModel() {
    return mViewModel;
  }
}
