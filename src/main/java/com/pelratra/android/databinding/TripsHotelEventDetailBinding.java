/*
 * Binding for a layout whose root is a custom hotel-details view with no separately bound
 * children. bind only checks and casts the root, and the binding holds nothing else.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.trips.views.TripsHotelDetailsLayout;

public final class TripsHotelEventDetailBinding implements ViewBinding {
  @NonNull
  private final TripsHotelDetailsLayout rootView;

  private TripsHotelEventDetailBinding(@NonNull TripsHotelDetailsLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TripsHotelDetailsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsHotelEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsHotelEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the hotel-details view itself comes back; it is added to parent only
    // when requested.
    View root = inflater.inflate(LayoutIds.trips_hotel_event_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripsHotelEventDetailBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a TripsHotelDetailsLayout.
    return new TripsHotelEventDetailBinding((TripsHotelDetailsLayout) rootView);
  }
}
