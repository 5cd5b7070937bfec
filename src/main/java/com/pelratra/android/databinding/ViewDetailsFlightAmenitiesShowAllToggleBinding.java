/*
 * Inflates or wraps the show-all toggle row under a flight's amenities and exposes its divider and
 * toggle text. Its one inflate overload ends in bind, which looks up divider then toggleText and
 * throws naming the first one missing. There is no one-argument inflate here, so callers always
 * supply the parent and the attach choice.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View binding for the show-all toggle row under a flight's amenities: its text and the divider
 * below it.
 */
public final class ViewDetailsFlightAmenitiesShowAllToggleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView toggleText;

  private ViewDetailsFlightAmenitiesShowAllToggleBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsFlightAmenitiesShowAllToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row's own root; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(com.pelratra.android.R.layout.view_details_flight_amenities_show_all_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsFlightAmenitiesShowAllToggleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's ID, and
    // the resource name of that ID goes into the exception.
    missingId: {
      id = com.pelratra.android.R.id.divider;
      // Typed as View, so the divider can be any view type under this ID.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.toggleText;
      TextView toggleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      // Reached only with both views found; the cast requires the layout's root element to be a
      // LinearLayout.
      return new ViewDetailsFlightAmenitiesShowAllToggleBinding((LinearLayout) rootView, divider, toggleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
