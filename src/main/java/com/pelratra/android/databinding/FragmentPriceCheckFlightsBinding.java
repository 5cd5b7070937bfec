/*
 * Inflates the price check layout and looks up five required child views by id. It wraps them in
 * an immutable holder whose root is a LinearLayout. inflate always inflates detached, optionally
 * adds the root to the parent, then calls bind. bind reports the first view it cannot find by
 * throwing NullPointerException with that view's resource name.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_price_check_flights: the price check list, its loading indicator and
 * the placeholders shown while the exact match and the alternatives load.
 */
public final class FragmentPriceCheckFlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShimmerFrameLayout priceCheckAlternativesShimmer;

  @NonNull
  public final ShimmerFrameLayout priceCheckExactShimmer;

  @NonNull
  public final SearchLoadingIndicator progressIndicatorNew;

  @NonNull
  public final FrameLayout skeletonSearchingForAlternatives;

  private FragmentPriceCheckFlightsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull ShimmerFrameLayout priceCheckAlternativesShimmer,
      @NonNull ShimmerFrameLayout priceCheckExactShimmer,
      @NonNull SearchLoadingIndicator progressIndicatorNew,
      @NonNull FrameLayout skeletonSearchingForAlternatives) {
    this.rootView = rootView;
    this.list = list;
    this.priceCheckAlternativesShimmer = priceCheckAlternativesShimmer;
    this.priceCheckExactShimmer = priceCheckExactShimmer;
    this.progressIndicatorNew = progressIndicatorNew;
    this.skeletonSearchingForAlternatives = skeletonSearchingForAlternatives;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceCheckFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back rather than the parent. The
    // parent is still passed so the root gets layout parameters from it. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_price_check_flights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceCheckFlightsBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after the labeled block exits early it names the
    // view that was missing.
    int id;
    // Each break skips the constructor and falls through to the error below. Views are checked in
    // this order, so only the first missing one is reported. Example: if list and
    // priceCheckAlternativesShimmer are found but priceCheckExactShimmer is not, id is
    // priceCheckExactShimmer when the block ends.
    missingId: {
      id = AppResources.ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.ViewIds.priceCheckAlternativesShimmer;
      ShimmerFrameLayout priceCheckAlternativesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckAlternativesShimmer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.priceCheckExactShimmer;
      ShimmerFrameLayout priceCheckExactShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceCheckExactShimmer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressIndicatorNew;
      SearchLoadingIndicator progressIndicatorNew = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.skeletonSearchingForAlternatives;
      FrameLayout skeletonSearchingForAlternatives = ViewBindings.findChildViewById(rootView, id);
      if (skeletonSearchingForAlternatives == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentPriceCheckFlightsBinding((LinearLayout) rootView, list,
          priceCheckAlternativesShimmer, priceCheckExactShimmer, progressIndicatorNew,
          skeletonSearchingForAlternatives);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
