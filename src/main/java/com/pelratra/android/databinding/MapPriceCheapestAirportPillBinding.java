/*
 * Inflates or wraps a pill layout whose root is a LinearLayout holding one required TextView, and
 * exposes both views. Both inflate overloads end in bind, which looks up the child and fails at
 * once if it is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class MapPriceCheapestAirportPillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public static MapPriceCheapestAirportPillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means any layout params that depend on a parent are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPriceCheapestAirportPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the returned root is the inflated
    // view and not the parent, and attaching is done by hand on the next line. If attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_map_redux_price_pill_cheapest_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MapPriceCheapestAirportPillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static MapPriceCheapestAirportPillBinding bind(@NonNull View rootView) {
    int id;
    // When the view is missing, the labeled block is left early with id still holding the failed
    // id. That id is then turned into its resource name for the exception message.
    missingId: {
      id = AppResources.ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new MapPriceCheapestAirportPillBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
