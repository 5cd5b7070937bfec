/*
 * Holds typed references to the views of the trip details animated toolbar layout, whose root is a
 * LinearLayout. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves when asked, and then call bind. bind looks up each required child by id and builds
 * the binding only when every lookup succeeds. The first missing id is turned into its resource
 * name and thrown as a NullPointerException.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.BusinessTripLabel;
import com.pelratra.android.businesstrip.BusinessTripStatusView;

public final class TripDetailsAnimatedToolbarBinding implements ViewBinding  {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BusinessTripLabel businessTripLabel;

  @NonNull
  public final BusinessTripStatusView businessTripStatus;

  @NonNull
  public final MaterialTextView flightInfo;

  @NonNull
  public final ImageView ownerProfilePicture;

  /**
   * Refers to the same object as rootView; the container has no child lookup because it is the
   * root.
   */
  @NonNull
  public final LinearLayout tripDetailsAnimatedToolbarContainer;

  @NonNull
  public final MaterialTextView tripOwner;

  @NonNull
  public final LinearLayout tripOwnerContainer;

  private TripDetailsAnimatedToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull BusinessTripLabel businessTripLabel, @NonNull BusinessTripStatusView businessTripStatus,
      @NonNull MaterialTextView flightInfo, @NonNull ImageView ownerProfilePicture,
      @NonNull LinearLayout tripDetailsAnimatedToolbarContainer, @NonNull MaterialTextView tripOwner,
      @NonNull LinearLayout tripOwnerContainer) {
    this.rootView = rootView;
    this.businessTripLabel = businessTripLabel;
    this.businessTripStatus = businessTripStatus;
    this.flightInfo = flightInfo;
    this.ownerProfilePicture = ownerProfilePicture;
    this.tripDetailsAnimatedToolbarContainer = tripDetailsAnimatedToolbarContainer;
    this.tripOwner = tripOwner;
    this.tripOwnerContainer = tripOwnerContainer;
  }

  @Override
  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static TripDetailsAnimatedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull

  public static TripDetailsAnimatedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view; addView then attaches it. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.trip_details_animated_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static TripDetailsAnimatedToolbarBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block and skips to the throw after it; finishing the block returns the
    // binding.
    missingId: {
      id = AppResources.ViewIds.businessTripLabel;
      BusinessTripLabel businessTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (businessTripLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.businessTripStatus;
      BusinessTripStatusView businessTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (businessTripStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flightInfo;
      MaterialTextView flightInfo = ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ownerProfilePicture;
      ImageView ownerProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ownerProfilePicture == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout tripDetailsAnimatedToolbarContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.tripOwner;
      MaterialTextView tripOwner = ViewBindings.findChildViewById(rootView, id);
      if (tripOwner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tripOwnerContainer;
      LinearLayout tripOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripOwnerContainer == null) {
        break missingId;
      }

      return new TripDetailsAnimatedToolbarBinding((LinearLayout) rootView, businessTripLabel,
          businessTripStatus, flightInfo, ownerProfilePicture, tripDetailsAnimatedToolbarContainer,
          tripOwner, tripOwnerContainer);
    }
    // For example, if flightInfo is not found, id still holds ViewIds.flightInfo and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
