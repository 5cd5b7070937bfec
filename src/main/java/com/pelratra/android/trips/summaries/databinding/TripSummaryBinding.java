/*
 * Inflates or wraps the wishlist card layout and resolves its five required children in a fixed
 * order, stopping at the first one that is missing.
 */
package com.pelratra.android.trips.summaries.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.trips.summaries.R;

/**
 * Binding for trips_adapter_wishlist_item: a wishlist trip card (its swipeable container, the
 * card, the destination photo, the trip name and the start-planning button).
 */
public final class TripSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * container and wishlistCard stay plain View with no cast, so their view class may change in the
   * layout; only the image and the two texts are cast.
   */
  @NonNull
  public final View container;

  @NonNull
  public final View wishlistCard;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final TextView tripName;

  @NonNull
  public final TextView btnStartPlanning;

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root takes parent's layout params; attaching with a
    // null parent throws.
    View root = inflater.inflate(R.layout.trips_adapter_wishlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private TripSummaryBinding(@NonNull FrameLayout rootView, @NonNull View container,
      @NonNull View wishlistCard, @NonNull ImageView tripImage, @NonNull TextView tripName,
      @NonNull TextView btnStartPlanning) {
    this.rootView = rootView;
    this.container = container;
    this.wishlistCard = wishlistCard;
    this.tripImage = tripImage;
    this.tripName = tripName;
    this.btnStartPlanning = btnStartPlanning;
  }

  @NonNull
  public static TripSummaryBinding bind(@NonNull View rootView) {
    int id;
    // If, say, tripImage is missing, id still holds R.id.tripImage at the break, and
    // getResourceName turns it into the package:id/tripImage form that ends the message.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.wishlistCard;
      View wishlistCard = ViewBindings.findChildViewById(rootView, id);
      if (wishlistCard == null) {
        break missingId;
      }

      id = R.id.tripImage;
      // A child of the wrong class throws ClassCastException here rather than reaching the
      // missing-view message.
      ImageView tripImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripImage == null) {
        break missingId;
      }

      id = R.id.tripName;
      TextView tripName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      id = R.id.btnStartPlanning;
      TextView btnStartPlanning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStartPlanning == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching getRoot's type.
      return new TripSummaryBinding((FrameLayout) rootView, container, wishlistCard, tripImage,
          tripName, btnStartPlanning);
    }
    // Runs only after a break, since a successful bind has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
