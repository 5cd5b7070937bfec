/*
 * View binding for the refresh-email-connection layout. It inflates the layout or wraps an
 * existing root, looks up the dismiss button, the refresh button, the dismiss container and three
 * text views by id, and exposes them as final fields beside the root. bind fails on the first
 * missing view and names its id, so a layout that drops or renames one of these ids fails here
 * rather than later in the caller.
 */
package com.pelratra.android.tripsbase.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import com.pelratra.android.tripsbase.R;

public final class TripsRefreshEmailConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final FrameLayout btnRefreshEmailConnection;

  @NonNull
  public final FrameLayout dismissButtonLayout;

  /**
   * The same object as rootView, stored under a second name; bind assigns it from the root rather
   * than looking it up.
   */
  @NonNull
  public final ConstraintLayout refreshEmailConnectionViewsContainer;

  @NonNull
  public final MaterialTextView tvRefreshConnection;

  @NonNull
  public final MaterialTextView tvRefreshEmailSyncExplanation;

  @NonNull
  public final MaterialTextView tvRefreshEmailSyncTitle;

  @NonNull
  public static TripsRefreshEmailConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsRefreshEmailConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so attachToParent true needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.trips_refresh_email_connection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TripsRefreshEmailConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDismiss, @NonNull FrameLayout btnRefreshEmailConnection,
      @NonNull FrameLayout dismissButtonLayout,
      @NonNull ConstraintLayout refreshEmailConnectionViewsContainer,
      @NonNull MaterialTextView tvRefreshConnection,
      @NonNull MaterialTextView tvRefreshEmailSyncExplanation,
      @NonNull MaterialTextView tvRefreshEmailSyncTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnRefreshEmailConnection = btnRefreshEmailConnection;
    this.dismissButtonLayout = dismissButtonLayout;
    this.refreshEmailConnectionViewsContainer = refreshEmailConnectionViewsContainer;
    this.tvRefreshConnection = tvRefreshConnection;
    this.tvRefreshEmailSyncExplanation = tvRefreshEmailSyncExplanation;
    this.tvRefreshEmailSyncTitle = tvRefreshEmailSyncTitle;
  }

  @NonNull
  public static TripsRefreshEmailConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in declaration order, and only the first missing one is reported even if
    // several are absent.
    missingId: {
      id = R.id.btnDismiss;
      ImageView btnDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnRefreshEmailConnection;
      FrameLayout btnRefreshEmailConnection = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshEmailConnection == null) {
        break missingId;
      }

      id = R.id.dismissButtonLayout;
      FrameLayout dismissButtonLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dismissButtonLayout == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be missing, and id keeps the previous value
      // because no lookup happens.
      ConstraintLayout refreshEmailConnectionViewsContainer = (ConstraintLayout) rootView;

      id = R.id.tvRefreshConnection;
      MaterialTextView tvRefreshConnection = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshConnection == null) {
        break missingId;
      }

      id = R.id.tvRefreshEmailSyncExplanation;
      MaterialTextView tvRefreshEmailSyncExplanation = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshEmailSyncExplanation == null) {
        break missingId;
      }

      id = R.id.tvRefreshEmailSyncTitle;
      MaterialTextView tvRefreshEmailSyncTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshEmailSyncTitle == null) {
        break missingId;
      }

      // Both root casts expect a ConstraintLayout; any other root type throws ClassCastException.
      return new TripsRefreshEmailConnectionBinding((ConstraintLayout) rootView, btnDismiss,
          btnRefreshEmailConnection, dismissButtonLayout, refreshEmailConnectionViewsContainer,
          tvRefreshConnection, tvRefreshEmailSyncExplanation, tvRefreshEmailSyncTitle);
    }
    // id holds the failing view's id because each check comes right after its assignment; with
    // both btnDismiss and tvRefreshConnection absent, only btnDismiss is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
