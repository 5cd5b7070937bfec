/*
 * Gives typed access to the price check error screen under a ConstraintLayout root: a toolbar, an
 * error image, title and description texts, and three text views used as buttons. inflate produces
 * the view tree and passes it to bind. bind resolves the seven required children by id in a fixed
 * order and either builds the binding or throws naming the first missing id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PriceCheckErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private, so callers reach the root only through that typed
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView error;

  @NonNull
  public final MaterialTextView reportProblemButton;

  @NonNull
  public final MaterialTextView searchForFlightsButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final R9Toolbar toolbar;

  @NonNull
  public final MaterialTextView tryAgainButton;

  private PriceCheckErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull ImageView error,
      @NonNull MaterialTextView reportProblemButton,
      @NonNull MaterialTextView searchForFlightsButton, @NonNull MaterialTextView title,
      @NonNull R9Toolbar toolbar, @NonNull MaterialTextView tryAgainButton) {
    this.rootView = rootView;
    this.description = description;
    this.error = error;
    this.reportProblemButton = reportProblemButton;
    this.searchForFlightsButton = searchForFlightsButton;
    this.title = title;
    this.toolbar = toolbar;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCheckErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceCheckErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_price_check_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceCheckErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the view that failed; for
    // example, with description found and error missing, the exception names error and no later
    // lookups run.
    missingId: {
      id = AppResources.ViewIds.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reportProblemButton;
      MaterialTextView reportProblemButton = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchForFlightsButton;
      MaterialTextView searchForFlightsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchForFlightsButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar;
      R9Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tryAgainButton;
      MaterialTextView tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // All seven children were found; the cast throws if the layout's root is not a
      // ConstraintLayout.
      return new PriceCheckErrorBinding((ConstraintLayout) rootView, description, error,
          reportProblemButton, searchForFlightsButton, title, toolbar, tryAgainButton);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
