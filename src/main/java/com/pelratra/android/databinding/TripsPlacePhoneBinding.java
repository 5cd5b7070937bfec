package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the trips place phone layout, holding its divider and phone TextView. inflate
 * adds the layout's views directly into the given parent and binds against that parent. bind
 * resolves both child views by id and builds the binding, throwing with the resource name of the
 * first id it cannot find.
 */
public final class TripsPlacePhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View tripsEventPhoneDivider;

  @NonNull
  public final TextView tripsEventPlacePhone;

  private TripsPlacePhoneBinding(@NonNull View rootView, @NonNull View tripsEventPhoneDivider,
      @NonNull TextView tripsEventPlacePhone) {
    this.rootView = rootView;
    this.tripsEventPhoneDivider = tripsEventPhoneDivider;
    this.tripsEventPlacePhone = tripsEventPlacePhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsPlacePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is always inflated into parent, so a null parent has
    // nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.LayoutIds.trips_place_phone, parent);
    // The parent, not a new inflated view, becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static TripsPlacePhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view break out with id still holding the failing resource
    // id, which the error message after the block reports.
    missingId: {
      id = AppResources.ViewIds.tripsEventPhoneDivider;
      View tripsEventPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventPhoneDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_place_phone;
      TextView tripsEventPlacePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripsEventPlacePhone == null) {
        break missingId;
      }

      return new TripsPlacePhoneBinding((View) rootView, tripsEventPhoneDivider,
          tripsEventPlacePhone);
    }
    // For example, if the divider is absent, id is still tripsEventPhoneDivider and its full
    // resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
