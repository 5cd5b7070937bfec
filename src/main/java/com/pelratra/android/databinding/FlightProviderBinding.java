/*
 * Wraps a provider-details layout whose FrameLayout root holds a HackerFaresLayout and a
 * FlightProviderLayout, and exposes both as fields. inflate leads to bind, which requires both
 * children and otherwise throws a NullPointerException naming the missing one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.details.flight.FlightProviderLayout;
import com.pelratra.android.elvavo.results.details.flight.HackerFaresLayout;

public final class FlightProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HackerFaresLayout hackerFaresLayout;

  @NonNull
  public final FlightProviderLayout providerLayout;

  private FlightProviderBinding(@NonNull FrameLayout rootView,
      @NonNull HackerFaresLayout hackerFaresLayout, @NonNull FlightProviderLayout providerLayout) {
    this.rootView = rootView;
    this.hackerFaresLayout = hackerFaresLayout;
    this.providerLayout = providerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so this method rather than the inflater decides whether root is
    // added to parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_details_providers_v2_flight_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * hackerFaresLayout is checked first, so if both views are missing the error names
   * hackerFaresLayout.
   */
  @NonNull
  public static FlightProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.hackerFaresLayout;
      HackerFaresLayout hackerFaresLayout = ViewBindings.findChildViewById(rootView, id);
      if (hackerFaresLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.providerLayout;
      FlightProviderLayout providerLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout requires the layout root to be one; any other root type throws
      // ClassCastException here.
      return new FlightProviderBinding((FrameLayout) rootView, hackerFaresLayout, providerLayout);
    }
    // Reached only by break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
