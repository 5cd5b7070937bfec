/*
 * View binding for the note title layout, whose whole tree is a single MaterialTextView, so
 * getRoot is its only accessor. inflate creates it detached, adds it to the parent only when
 * asked, and bind checks for null and casts.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;

public final class TripDetailsNoteTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private TripDetailsNoteTitleBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsNoteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsNoteTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, otherwise addView throws.
    View root = inflater.inflate(R.layout.trip_details_create_note_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsNoteTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a view that is not a MaterialTextView fails here with a
    // ClassCastException.
    return new TripDetailsNoteTitleBinding((MaterialTextView) rootView);
  }
}
