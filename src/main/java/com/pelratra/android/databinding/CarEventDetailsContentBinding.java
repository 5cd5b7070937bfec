/*
 * Builds a view binding for a layout whose content is inflated straight into a caller-supplied
 * parent, and exposes the one required child container found under that parent. inflate attaches
 * the content and then hands the parent itself to bind, so the parent becomes the binding's root
 * view.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;

public final class CarEventDetailsContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout carPickupDropoffContainer;

  private CarEventDetailsContentBinding(@NonNull View rootView,
      @NonNull LinearLayout carPickupDropoffContainer) {
    this.rootView = rootView;
    this.carPickupDropoffContainer = carPickupDropoffContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarEventDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails here with the message "parent" rather than somewhere
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflated views are added to parent, and bind
    // searches parent's descendants for them.
    inflater.inflate(LayoutIds.trips_car_event_details_layout_content, parent);
    return bind(parent);
  }

  @NonNull
  public static CarEventDetailsContentBinding bind(@NonNull View rootView) {
    int id = ViewIds.car_pickup_dropoff_container;
    LinearLayout carPickupDropoffContainer = ViewBindings.findChildViewById(rootView, id);
    if (carPickupDropoffContainer == null) {
      // Converts the numeric id into its resource name so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CarEventDetailsContentBinding(rootView, carPickupDropoffContainer);
  }
}
