/*
 * Plain view binding for a tooltip laid out in a ConstraintLayout: an anchor image, a box, a
 * close-button image, a second image, a message and a title. inflate creates the layout,
 * optionally adds it to a parent and binds the new root. bind resolves all six children under the
 * given root and throws on the first one that is missing. The ConstraintLayout returned by getRoot
 * must be the root of whatever view is bound, because bind casts to it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;

public final class TripNotificationsTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tooltipAnchor;

  @NonNull
  public final LinearLayout tooltipBox;

  @NonNull
  public final ImageView tooltipCloseButton;

  @NonNull
  public final ImageView tooltipImage;

  @NonNull
  public final TextView tooltipMessage;

  @NonNull
  public final TextView tooltipTitle;

  private TripNotificationsTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tooltipAnchor, @NonNull LinearLayout tooltipBox,
      @NonNull ImageView tooltipCloseButton, @NonNull ImageView tooltipImage,
      @NonNull TextView tooltipMessage, @NonNull TextView tooltipTitle) {
    this.rootView = rootView;
    this.tooltipAnchor = tooltipAnchor;
    this.tooltipBox = tooltipBox;
    this.tooltipCloseButton = tooltipCloseButton;
    this.tooltipImage = tooltipImage;
    this.tooltipMessage = tooltipMessage;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripNotificationsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the tooltip root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripNotificationsTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the tooltip root; attaching happens through
    // addView below, and only when requested.
    View root = inflater.inflate(LayoutIds.trip_notifications_tooltip_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripNotificationsTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // Each lookup sets id before searching, so after any break id identifies the missing view. For
    // example, if the anchor and box exist but the close button does not, the message names
    // ViewIds.tooltipCloseButton and the later views are never searched.
    missingId: {
      id = ViewIds.tooltipAnchor;
      ImageView tooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAnchor == null) {
        break missingId;
      }

      id = ViewIds.tooltipBox;
      LinearLayout tooltipBox = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBox == null) {
        break missingId;
      }

      id = ViewIds.tooltipCloseButton;
      ImageView tooltipCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCloseButton == null) {
        break missingId;
      }

      id = ViewIds.tooltipImage;
      ImageView tooltipImage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipImage == null) {
        break missingId;
      }

      id = ViewIds.tooltipMessage;
      TextView tooltipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipMessage == null) {
        break missingId;
      }

      id = ViewIds.tooltipTitle;
      TextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      // All six views were found; the root is cast to ConstraintLayout, and a root of another type
      // throws ClassCastException.
      return new TripNotificationsTooltipBinding((ConstraintLayout) rootView, tooltipAnchor,
          tooltipBox, tooltipCloseButton, tooltipImage, tooltipMessage, tooltipTitle);
    }
    // The resource name of the first missing id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
