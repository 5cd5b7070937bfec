/*
 * Holds direct references to a saved-into text view and its separator found inside a view, with no
 * data binding, variables or dirty tracking.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedIntoTripBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView savedInto;

  @NonNull
  public final View savedIntoSeparator;

  private SavedIntoTripBinding(@NonNull View rootView, @NonNull TextView savedInto,
      @NonNull View savedIntoSeparator) {
    this.rootView = rootView;
    this.savedInto = savedInto;
    this.savedIntoSeparator = savedIntoSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedIntoTripBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into parent, and parent itself becomes the root. That is why
    // a null parent is rejected first and there is no attach-to-root choice.
    inflater.inflate(AppResources.LayoutIds.sfl_saved_into_trip_textview, parent);
    return bind(parent);
  }

  @NonNull
  public static SavedIntoTripBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the exception names the first view not found. For
    // example, if savedInto exists but the separator does not, the message names
    // savedIntoSeparator.
    missingId: {
      id = AppResources.ViewIds.savedInto;
      TextView savedInto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (savedInto == null) {
        break missingId;
      }

      id = AppResources.ViewIds.savedIntoSeparator;
      View savedIntoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (savedIntoSeparator == null) {
        break missingId;
      }

      return new SavedIntoTripBinding(rootView, savedInto, savedIntoSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
