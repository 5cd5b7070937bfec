/*
 * Wraps the price-alert row of the price check results, a LinearLayout with a description, an
 * illustration and a setup button. It has no inflate method, so a caller must inflate the layout
 * and pass its root to bind. bind looks up the three children in order and returns a binding only
 * when all are found; otherwise it throws naming the first one that is absent.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for elvavo_results_listitem_price_check_price_alert: the illustration, the
 * description and the button that sets up a price alert.
 */
public final class PriceCheckPriceAlertBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final Button setupPriceAlert;

  private PriceCheckPriceAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView illustration,
      @NonNull Button setupPriceAlert) {
    this.rootView = rootView;
    this.description = description;
    this.illustration = illustration;
    this.setupPriceAlert = setupPriceAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The description, illustration and setup button are all required; none is optional.
   */
  @NonNull
  public static PriceCheckPriceAlertBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID of the view that failed.
    int id;
    missingId: {
      id = AppResources.ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.ViewIds.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.setupPriceAlert;
      Button setupPriceAlert = ViewBindings.findChildViewById(rootView, id);
      if (setupPriceAlert == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new PriceCheckPriceAlertBinding((LinearLayout) rootView, description, illustration,
          setupPriceAlert);
    }
    // The resource name makes the error message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
