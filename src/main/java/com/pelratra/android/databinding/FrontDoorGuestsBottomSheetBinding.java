/*
 * Holds the ten views of the guests-and-rooms bottom sheet layout as public final handles, along
 * with the view model the sheet is bound to, and offers static ways to obtain the binding. Each
 * inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Those overloads end in
 * ViewDataBinding.inflateInternal or bind with the same layout id and return this type.
 * setViewModel is left to the subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.HotelGuestsViewModel;

public abstract class FrontDoorGuestsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final GuestCounterView adultsView;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialTextView childAgesTitle;

  @NonNull
  public final RecyclerView childrenAgesList;

  @NonNull
  public final GuestCounterView childrenView;

  @NonNull
  public final MaterialTextView done;

  @NonNull
  public final LinearLayout guestAndRoomOptionsContainer;

  @NonNull
  public final MaterialTextView limitErrorMessage;

  @NonNull
  public final GuestCounterView roomsView;

  @NonNull
  public final MaterialTextView title;

  /**
   * getViewModel reads this field. It stays null until a subclass assigns it, so callers of
   * getViewModel must handle null.
   */
  protected HotelGuestsViewModel mViewModel;

  protected FrontDoorGuestsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuestCounterView adultsView, MaterialTextView cancelButton, MaterialTextView childAgesTitle,
      RecyclerView childrenAgesList, GuestCounterView childrenView, MaterialTextView done,
      LinearLayout guestAndRoomOptionsContainer, MaterialTextView limitErrorMessage,
      GuestCounterView roomsView, MaterialTextView title) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields from
    // it; the view arguments are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.adultsView = adultsView;
    this.cancelButton = cancelButton;
    this.childAgesTitle = childAgesTitle;
    this.childrenAgesList = childrenAgesList;
    this.childrenView = childrenView;
    this.done = done;
    this.guestAndRoomOptionsContainer = guestAndRoomOptionsContainer;
    this.limitErrorMessage = limitErrorMessage;
    this.roomsView = roomsView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HotelGuestsViewModel viewModel);

  @Nullable
  public HotelGuestsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorGuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorGuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated tree detached and without parent
    // layout params, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FrontDoorGuestsBottomSheetBinding>inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.front_door_guests_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FrontDoorGuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorGuestsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root, the layout params come from it, and attachToRoot true also adds the inflated
    // tree to that root.
    return ViewDataBinding.<FrontDoorGuestsBottomSheetBinding>inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.front_door_guests_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorGuestsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrontDoorGuestsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root view inflated from this layout.
    return (FrontDoorGuestsBottomSheetBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.front_door_guests_bottom_sheet);
  }
}
