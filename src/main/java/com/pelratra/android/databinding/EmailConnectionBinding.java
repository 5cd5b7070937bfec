/*
 * Holds the refresh-connection view of a trips list card, found by id, with no value binding.
 * inflate builds the card and passes its root to bind, and bind locates the view or throws. Every
 * instance therefore holds both views as non-null.
 */
package com.pelratra.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;

/**
 * Binding for trips_adapter_refresh_connection_item: the card asking to refresh an expired
 * mailbox connection.
 */
public final class EmailConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TripsRefreshEmailConnectionView refreshEmailConnectionView;

  @NonNull
  public static EmailConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card detached, so the returned view is the card's root and not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.trips_adapter_refresh_connection_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private EmailConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull TripsRefreshEmailConnectionView refreshEmailConnectionView) {
    this.rootView = rootView;
    this.refreshEmailConnectionView = refreshEmailConnectionView;
  }

  @NonNull
  public static EmailConnectionBinding bind(@NonNull View rootView) {
    int id = R.id.refreshEmailConnectionView;
    // The cast throws ClassCastException if the view with this id is of another type.
    TripsRefreshEmailConnectionView refreshEmailConnectionView =
        (TripsRefreshEmailConnectionView) ViewBindings.findChildViewById(rootView, id);
    // A missing view ends in an exception whose message contains the resource name of the id.
    if (refreshEmailConnectionView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new EmailConnectionBinding((FrameLayout) rootView, refreshEmailConnectionView);
  }
}
