/*
 * Binds the trips_car_event_details_fragment layout without data binding expressions. bind looks
 * up the scroll view, progress bar, map image and details container under the given root and keeps
 * them in final fields, or throws if any of them is absent. The inflate overloads build the view
 * tree first and then delegate to bind, so every instance comes through that lookup.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class TripsCarEventDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final R9ToolbarFrameLayout rootView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ProgressBar progressContainer;

  @NonNull
  public final ImageView tripsCarAgencyPlaceMapView;

  @NonNull
  public final LinearLayout tripsEventDetailsContainer;

  @NonNull
  public static TripsCarEventDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsCarEventDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, because LayoutInflater
    // returns the parent when it attaches, and bind needs the layout's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.trips_car_event_details_fragment, parent, false);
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

  private TripsCarEventDetailsFragmentBinding(@NonNull R9ToolbarFrameLayout rootView,
      @NonNull ScrollView contentScrollView, @NonNull ProgressBar progressContainer,
      @NonNull ImageView tripsCarAgencyPlaceMapView,
      @NonNull LinearLayout tripsEventDetailsContainer) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.progressContainer = progressContainer;
    this.tripsCarAgencyPlaceMapView = tripsCarAgencyPlaceMapView;
    this.tripsEventDetailsContainer = tripsEventDetailsContainer;
  }

  @NonNull
  public static TripsCarEventDetailsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Lookups run in field order, so the first absent view is the one reported, and the break
    // skips the remaining lookups.
    missingId: {
      id = AppResources.ViewIds.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_container;
      ProgressBar progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_car_agency_place_map_view;
      ImageView tripsCarAgencyPlaceMapView = ViewBindings.findChildViewById(rootView, id);
      if (tripsCarAgencyPlaceMapView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_details_container;
      LinearLayout tripsEventDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventDetailsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an R9ToolbarFrameLayout, even when
      // all four children were found.
      return new TripsCarEventDetailsFragmentBinding((R9ToolbarFrameLayout) rootView,
          contentScrollView, progressContainer, tripsCarAgencyPlaceMapView,
          tripsEventDetailsContainer);
    }
    // For example, if only the map image is missing, id holds trips_car_agency_place_map_view
    // here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
