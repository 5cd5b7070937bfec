/*
 * Holds typed references to the two text buttons of the trip taxi and location bottom sheet, whose
 * root is a LinearLayout. inflate adds the root to the parent only when asked and then calls bind.
 * bind looks up both buttons by id and throws a NullPointerException naming the first missing one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class TripTaxiAndLocationBottomSheetBinding implements ViewBinding  {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView openMapButton;

  @NonNull
  public final TextView openTaxiViewButton;

  private TripTaxiAndLocationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openMapButton, @NonNull TextView openTaxiViewButton) {
    this.rootView = rootView;
    this.openMapButton = openMapButton;
    this.openTaxiViewButton = openTaxiViewButton;
  }

  @Override
  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static TripTaxiAndLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static TripTaxiAndLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.trip_taxi_and_location_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static TripTaxiAndLocationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break jumps to the throw with that id.
    missingId: {
      id = AppResources.ViewIds.openMapButton;
      TextView openMapButton = ViewBindings.findChildViewById(rootView, id);
      if (openMapButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.openTaxiViewButton;
      TextView openTaxiViewButton = ViewBindings.findChildViewById(rootView, id);
      if (openTaxiViewButton == null) {
        break missingId;
      }

      // Reached only when both buttons were found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TripTaxiAndLocationBottomSheetBinding((LinearLayout) rootView, openMapButton,
          openTaxiViewButton);
    }
    // Builds the message from the resource name of the id that failed, for example
    // openTaxiViewButton when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
