/*
 * Binds the trips_flight_status_alerts_activity layout by finding its single fragment container
 * under an R9ToolbarFrameLayout root, throwing if that container is absent. inflate builds the
 * tree and then relies on bind for that lookup.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class TripsFlightStatusAlertsBinding implements ViewBinding {
  @NonNull
  private final R9ToolbarFrameLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public static TripsFlightStatusAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsFlightStatusAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and calls addView itself, so bind always receives the layout root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.trips_flight_status_alerts_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public R9ToolbarFrameLayout getRoot() {
    return rootView;
  }

  private TripsFlightStatusAlertsBinding(@NonNull R9ToolbarFrameLayout rootView,
      @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @NonNull
  public static TripsFlightStatusAlertsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // The root must be an R9ToolbarFrameLayout, or this cast throws.
      return new TripsFlightStatusAlertsBinding((R9ToolbarFrameLayout) rootView, fragment);
    }
    // Reached only when the fragment view is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
