/*
 * Binds the text view of the providers book-button layout, which is inflated straight into a
 * parent supplied by the caller.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class ProvidersBookButtonBinding implements ViewBinding {

  private final View rootView;

  public final FitTextView bookingButtonText;

  private ProvidersBookButtonBinding(View rootView, FitTextView bookingButtonText) {
    this.rootView = rootView;
    this.bookingButtonText = bookingButtonText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming bookingButtonText when no view with that id is found
   * under rootView.
   */
  public static ProvidersBookButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bookingButtonText;
      FitTextView bookingButtonText = (FitTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingButtonText == null) {
        break missingId;
      }

      return new ProvidersBookButtonBinding(rootView, bookingButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout's views are added to parent itself, so the binding's root is parent and not a new
   * view; parent must be non-null.
   */
  public static ProvidersBookButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then searches parent for the button
    // text.
    inflater.inflate(R.layout.elvavo_details_providers_book_button, parent);
    return bind(parent);
  }
}
