/*
 * Gives typed access to the views of the fragment_flight_search_results layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and then hand the root to bind. Callers that already hold an inflated root can call
 * bind directly. bind looks up each required child by ID in a fixed order and, at the first one
 * not found, throws a NullPointerException naming that ID; when all are present it builds the
 * binding through the private constructor. The emptyViewV2 child is not stored as a raw view: it
 * is wrapped in its own EmptyExplanationBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.pelratra.android.R;
import com.pelratra.android.appbase.databinding.EmptyExplanationBinding;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FlightSearchResultsBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to CoordinatorLayout; getRoot returns it so callers can attach
   * or display the whole layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeHorizontalFilters;

  @NonNull
  public final EmptyExplanationLayout emptyView;

  /**
   * A nested binding rather than a view, made by passing the child found under R.id.emptyViewV2 to
   * EmptyExplanationBinding.bind.
   */
  @NonNull
  public final EmptyExplanationBinding emptyViewV2;

  @NonNull
  public final AppBarLayout flightsAppBar;

  @NonNull
  public final FrameLayout horizontalFilters;

  @NonNull
  public final ComposeView inlineSearchFormComposeView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchLoadingIndicator progressIndicatorNew;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final ComposeView toolbarComposeView;

  private FlightSearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeHorizontalFilters, @NonNull EmptyExplanationLayout emptyView,
      @NonNull EmptyExplanationBinding emptyViewV2, @NonNull AppBarLayout flightsAppBar,
      @NonNull FrameLayout horizontalFilters, @NonNull ComposeView inlineSearchFormComposeView,
      @NonNull RecyclerView list, @NonNull SearchLoadingIndicator progressIndicatorNew,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ShimmerFrameLayout shimmerLoading,
      @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.composeHorizontalFilters = composeHorizontalFilters;
    this.emptyView = emptyView;
    this.emptyViewV2 = emptyViewV2;
    this.flightsAppBar = flightsAppBar;
    this.horizontalFilters = horizontalFilters;
    this.inlineSearchFormComposeView = inlineSearchFormComposeView;
    this.list = list;
    this.progressIndicatorNew = progressIndicatorNew;
    this.refreshLayout = refreshLayout;
    this.shimmerLoading = shimmerLoading;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that inflate returns the layout's own root
    // rather than the parent. The root is added by hand below. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flight_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightSearchResultsBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so that after a break the error message names
    // exactly the view that was missing.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.composeHorizontalFilters;
      ComposeView composeHorizontalFilters = ViewBindings.findChildViewById(rootView, id);
      if (composeHorizontalFilters == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyExplanationLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewV2;
      // Fetched as a plain View because it is converted into a nested binding on the next step
      // instead of being stored directly.
      View emptyViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewV2 == null) {
        break missingId;
      }
      EmptyExplanationBinding bindingEmptyViewV2 = EmptyExplanationBinding.bind(emptyViewV2);

      id = R.id.flightsAppBar;
      AppBarLayout flightsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (flightsAppBar == null) {
        break missingId;
      }

      id = R.id.horizontalFilters;
      FrameLayout horizontalFilters = ViewBindings.findChildViewById(rootView, id);
      if (horizontalFilters == null) {
        break missingId;
      }

      id = R.id.inlineSearchFormComposeView;
      ComposeView inlineSearchFormComposeView = ViewBindings.findChildViewById(rootView, id);
      if (inlineSearchFormComposeView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressIndicatorNew;
      SearchLoadingIndicator progressIndicatorNew = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorNew == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shimmerLoading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.toolbarComposeView;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when every
      // child was found.
      return new FlightSearchResultsBinding((CoordinatorLayout) rootView, composeHorizontalFilters,
          emptyView, bindingEmptyViewV2, flightsAppBar, horizontalFilters,
          inlineSearchFormComposeView, list, progressIndicatorNew, refreshLayout, shimmerLoading,
          toolbarComposeView);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a missing list
    // view yields a message ending in "id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
