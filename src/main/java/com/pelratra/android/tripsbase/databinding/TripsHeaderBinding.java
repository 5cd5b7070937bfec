/*
 * View binding for the trips header layout. It inflates the layout, or wraps an existing view,
 * finds the action and text MaterialTextViews by id, and exposes them together with the root
 * ConstraintLayout. bind fails fast and names the first view id it cannot find.
 */
package com.pelratra.android.tripsbase.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import com.pelratra.android.tripsbase.R;

public final class TripsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public static TripsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_trips_header, parent, false);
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

  private TripsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView action,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.action = action;
    this.text = text;
  }

  @NonNull
  public static TripsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path with id still holding the
    // view that was missing.
    missingId: {
      id = R.id.action;
      MaterialTextView action = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new TripsHeaderBinding((ConstraintLayout) rootView, action, text);
    }
    // Builds a readable name of the form package:id/name for the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
