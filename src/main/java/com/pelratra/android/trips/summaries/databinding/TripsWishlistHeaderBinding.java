/*
 * Holds the views of the wishlist header row: inflate builds the layout and passes its root to
 * bind, which looks up the two TextViews by id and keeps them with the root LinearLayout. If
 * either view is absent, binding fails with a NullPointerException naming that view's resource id.
 */
package com.pelratra.android.trips.summaries.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.trips.summaries.R;

/**
 * Binding for trips_adapter_wishlist_header_item: the wishlist header's title and action.
 */
public final class TripsWishlistHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView action;

  @NonNull
  public static TripsWishlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, not the parent; with
    // attachToParent true it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.trips_adapter_wishlist_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private TripsWishlistHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull TextView action) {
    this.rootView = rootView;
    this.text = text;
    this.action = action;
  }

  @NonNull
  public static TripsWishlistHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view, which
    // the message below names.
    missingId: {
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new TripsWishlistHeaderBinding((LinearLayout) rootView, text, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
