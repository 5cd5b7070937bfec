/*
 * Declares the abstract binding type for the front-door promo layout, which holds a nullable
 * NorreTorCarousel view model that concrete subclasses bind through setViewModel. Static helpers
 * create instances either by inflating R.layout.front_door_travel_tools_promo or by binding an
 * existing view. The short overloads supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which take an explicit component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;

import norretor.NorreTorCarousel;

public abstract class FrontDoorNorreTorPromoBinding extends ViewDataBinding {
  @NonNull
  public static FrontDoorNorreTorPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // the layout parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorNorreTorPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static FrontDoorNorreTorPromoBinding bind(@NonNull View view) {
    // The result is annotated nullable, so callers should check it before use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrontDoorNorreTorPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrontDoorNorreTorPromoBinding>inflateInternal(inflater, R.layout.front_door_travel_tools_promo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FrontDoorNorreTorPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrontDoorNorreTorPromoBinding>inflateInternal(inflater, R.layout.front_door_travel_tools_promo, null, false, component);
  }

  @Deprecated
  @Nullable
  public static FrontDoorNorreTorPromoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrontDoorNorreTorPromoBinding)ViewDataBinding.bind(component, view, R.layout.front_door_travel_tools_promo);
  }

  @Nullable
  public NorreTorCarousel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable NorreTorCarousel viewModel);

  /**
   * Starts as null, and getViewModel returns whatever is stored here.
   */
  protected NorreTorCarousel mViewModel;

  protected FrontDoorNorreTorPromoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    // _localFieldCount is handed to ViewDataBinding and sizes the observable slots that a subclass
    // can register.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
