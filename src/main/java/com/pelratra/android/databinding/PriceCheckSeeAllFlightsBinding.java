/*
 * Wraps the see-all-flights row, a FrameLayout holding one button. bind finds that button by ID
 * and builds the binding, or throws naming the button's resource when it is absent.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for elvavo_results_listitem_pricecheck_see_all_flights: the button that opens all
 * results of a price check.
 */
public final class PriceCheckSeeAllFlightsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Private, so every instance comes from bind after the button was found.
   */
  private PriceCheckSeeAllFlightsBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCheckSeeAllFlightsBinding bind(@NonNull View rootView) {
    // With one required view, no labeled block is needed: the check and the throw sit inline.
    int id = AppResources.ViewIds.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other type makes this cast throw.
    return new PriceCheckSeeAllFlightsBinding((FrameLayout) rootView, button);
  }
}
