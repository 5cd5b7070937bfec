/*
 * Gives typed access to the trip detail screen's views: two RecyclerView and SwipeRefreshLayout
 * pairs, a LoadingLayout, and an included empty-state layout wrapped in its own
 * TripEmptyStateBinding. inflate inflates the layout without attaching, adds the root to the
 * parent when asked, and then delegates to bind. bind looks up six required views in a fixed order
 * and throws a NullPointerException naming the first one that is absent. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.trips.details.databinding.TripEmptyStateBinding;

public final class TripDetailBinding implements ViewBinding {
  /**
   * The root of this layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView tripDetailEmptyRecyclerView;

  @NonNull
  public final SwipeRefreshLayout tripDetailEmptySwipeRefresh;

  @NonNull
  public final RecyclerView tripDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout tripDetailSwipeRefresh;

  @NonNull
  public final LoadingLayout tripsIndeterminateProgress;

  /**
   * A nested binding rather than a raw view, so the empty-state children are reached through it.
   */
  @NonNull
  public final TripEmptyStateBinding viewEmptyTripState;

  /**
   * Private, so instances only come from bind, after all six views have been found.
   */
  private TripDetailBinding(@NonNull final FrameLayout rootView,
      @NonNull final RecyclerView tripDetailEmptyRecyclerView,
      @NonNull final SwipeRefreshLayout tripDetailEmptySwipeRefresh,
      @NonNull final RecyclerView tripDetailRecyclerView,
      @NonNull final SwipeRefreshLayout tripDetailSwipeRefresh,
      @NonNull final LoadingLayout tripsIndeterminateProgress,
      @NonNull final TripEmptyStateBinding viewEmptyTripState) {
    this.rootView = rootView;
    this.tripDetailEmptyRecyclerView = tripDetailEmptyRecyclerView;
    this.tripDetailEmptySwipeRefresh = tripDetailEmptySwipeRefresh;
    this.tripDetailRecyclerView = tripDetailRecyclerView;
    this.tripDetailSwipeRefresh = tripDetailSwipeRefresh;
    this.tripsIndeterminateProgress = tripsIndeterminateProgress;
    this.viewEmptyTripState = viewEmptyTripState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, typed as a FrameLayout.
    return rootView;
  }

  @NonNull
  public static TripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is what gets bound; with attachToParent true and
    // a null parent, addView throws.
    View root = inflater.inflate(R.layout.trip_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves this block early, so the constructor call is skipped and the failing id
    // reaches the error path below.
    missingId: {
      id = R.id.tripDetailEmptyRecyclerView;
      RecyclerView tripDetailEmptyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailEmptyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tripDetailEmptySwipeRefresh;
      SwipeRefreshLayout tripDetailEmptySwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailEmptySwipeRefresh == null) {
        break missingId;
      }

      id = R.id.tripDetailRecyclerView;
      RecyclerView tripDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.tripDetailSwipeRefresh;
      SwipeRefreshLayout tripDetailSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailSwipeRefresh == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses the camel-case form of the same
      // name.
      id = R.id.trips_indeterminate_progress;
      LoadingLayout tripsIndeterminateProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripsIndeterminateProgress == null) {
        break missingId;
      }

      id = R.id.viewEmptyTripState;
      View viewEmptyTripState = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyTripState == null) {
        break missingId;
      }
      // TripEmptyStateBinding.bind checks the included layout's children and can throw by itself.
      TripEmptyStateBinding binding_viewEmptyTripState = TripEmptyStateBinding.bind(viewEmptyTripState);

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TripDetailBinding((FrameLayout) rootView, tripDetailEmptyRecyclerView,
          tripDetailEmptySwipeRefresh, tripDetailRecyclerView, tripDetailSwipeRefresh,
          tripsIndeterminateProgress, binding_viewEmptyTripState);
    }
    // id still holds the last id tried; for example, a missing tripDetailRecyclerView is reported
    // by its name, and the lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
