/*
 * Holds typed references to the train event details screen: a scroll view, a progress bar, a swipe
 * refresh layout and a frame container under a root of type R9ToolbarFrameLayout. inflate adds the
 * root to a parent only when asked and then calls bind. bind looks up the four children by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class TripsTrainEventDetailsFragmentBinding implements ViewBinding  {
  /**
   * Unlike the other views, the root has no field of its own and is reached only through getRoot.
   */
  @NonNull
  private final R9ToolbarFrameLayout rootView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ProgressBar progressContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout tripsEventDetailsContainer;

  private TripsTrainEventDetailsFragmentBinding(@NonNull R9ToolbarFrameLayout rootView,
      @NonNull ScrollView contentScrollView, @NonNull ProgressBar progressContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout tripsEventDetailsContainer) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.progressContainer = progressContainer;
    this.refreshLayout = refreshLayout;
    this.tripsEventDetailsContainer = tripsEventDetailsContainer;
  }

  @Override
  @NonNull

  public R9ToolbarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static TripsTrainEventDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static TripsTrainEventDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.trips_train_event_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static TripsTrainEventDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break exits here to the throw, with id still set to the lookup that failed.
    missingId: {
      id = AppResources.ViewIds.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // The progress bar's id constant is progress_container, matching the field
      // progressContainer.
      id = AppResources.ViewIds.progress_container;
      ProgressBar progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.trips_event_details_container;
      FrameLayout tripsEventDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripsEventDetailsContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new TripsTrainEventDetailsFragmentBinding((R9ToolbarFrameLayout) rootView,
          contentScrollView, progressContainer, refreshLayout, tripsEventDetailsContainer);
    }
    // For example, if refreshLayout is absent, the message carries the resource name for
    // ViewIds.refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
