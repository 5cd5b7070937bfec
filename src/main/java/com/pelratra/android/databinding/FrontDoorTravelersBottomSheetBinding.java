/*
 * Declares the fields, view model and factories for the front_door_travelers_bottom_sheet layout
 * binding. Seven counter rows share the BasePtcCountBinding type and sit alongside a title, a done
 * view, a student verification message and a scrolling container. A subclass constructor supplies
 * every view, setViewModel is abstract, and getViewModel returns the stored PtcSelectionViewModel.
 * The overloads without a component use DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal or bind with R.layout.front_door_travelers_bottom_sheet.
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
 * Abstract: a subclass must implement setViewModel and pass every view into the constructor below.
 */
public abstract class FrontDoorTravelersBottomSheetBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BasePtcCountBinding adultsView;

  @NonNull
  public final BasePtcCountBinding childView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView done;

  @NonNull
  public final BasePtcCountBinding lapInfant;

  @NonNull
  public final BasePtcCountBinding seatInfant;

  @NonNull
  public final BasePtcCountBinding seniorsView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView studentVerificationMessage;

  @NonNull
  public final BasePtcCountBinding studentsView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.core.widget.NestedScrollView travelersOptionsContainer;

  @NonNull
  public final BasePtcCountBinding youthView;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel mViewModel;

  protected FrontDoorTravelersBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BasePtcCountBinding adultsView, BasePtcCountBinding childView,
      com.google.android.material.textview.MaterialTextView done, BasePtcCountBinding lapInfant,
      BasePtcCountBinding seatInfant, BasePtcCountBinding seniorsView,
      com.google.android.material.textview.MaterialTextView studentVerificationMessage,
      BasePtcCountBinding studentsView, android.widget.TextView title,
      androidx.core.widget.NestedScrollView travelersOptionsContainer,
      BasePtcCountBinding youthView) {
    // _localFieldCount sizes the base class's table of observed fields; the views are then stored
    // exactly as passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.adultsView = adultsView;
    this.childView = childView;
    this.done = done;
    this.lapInfant = lapInfant;
    this.seatInfant = seatInfant;
    this.seniorsView = seniorsView;
    this.studentVerificationMessage = studentVerificationMessage;
    this.studentsView = studentsView;
    this.title = title;
    this.travelersOptionsContainer = travelersOptionsContainer;
    this.youthView = youthView;
  }

  public abstract void setViewModel(
      @Nullable com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel viewModel);

  @Nullable
  public com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, giving an inflated layout that is not attached to any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<FrontDoorTravelersBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_travelers_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FrontDoorTravelersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the result is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<FrontDoorTravelersBottomSheetBinding>inflateInternal(inflater, R.layout.front_door_travelers_bottom_sheet, null, false, component);
  }

  public static FrontDoorTravelersBottomSheetBinding bind(@NonNull View view) {
    // Uses the default component in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorTravelersBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated front_door_travelers_bottom_sheet layout; the
    // result is cast to this type.
    return (FrontDoorTravelersBottomSheetBinding)bind(component, view, R.layout.front_door_travelers_bottom_sheet);
  }
}
