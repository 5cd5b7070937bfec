/*
 * Holds typed references to the nearby-airports row's switch and text label, taken from
 * smarty_nearby_airports_row. inflate loads the layout and forwards to bind. bind looks up both
 * children and throws naming the first one missing, or else wraps them with the LinearLayout root.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class SmartyNearbyAirportsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat includeNearbySwitch;

  @NonNull
  public final TextView text;

  private SmartyNearbyAirportsRowBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat includeNearbySwitch, @NonNull TextView text) {
    this.rootView = rootView;
    this.includeNearbySwitch = includeNearbySwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartyNearbyAirportsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartyNearbyAirportsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. addView below does it only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.smarty_nearby_airports_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartyNearbyAirportsRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The switch is checked first, so a row missing both children reports includeNearbySwitch,
    // while a missing text alone reports text.
    missingId: {
      id = AppResources.ViewIds.includeNearbySwitch;
      SwitchCompat includeNearbySwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeNearbySwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new SmartyNearbyAirportsRowBinding((LinearLayout) rootView, includeNearbySwitch, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
