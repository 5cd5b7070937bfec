/*
 * Gives typed access to an airport filter row's checkbox, code, divider, name and price views,
 * taken from elvavo_flights_filters_airportsitem. inflate loads the layout without attaching it,
 * adds it to the parent only on request, and forwards to bind. bind resolves the five children in
 * a fixed order and wraps them with the ConstraintLayout root, or throws naming the first one it
 * could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

/**
 * View binding for elvavo_flights_filters_airportsitem. All five children are required.
 */
public final class FlightsAirportsFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView code;

  @NonNull
  public final View divider;

  @NonNull
  public final FitTextView name;

  @NonNull
  public final TextView price;

  private FlightsAirportsFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView code, @NonNull View divider,
      @NonNull FitTextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.code = code;
    this.divider = divider;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightsAirportsFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightsAirportsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still applying the parent's
    // layout params. addView below attaches it only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_filters_airportsitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightsAirportsFilterItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups go checkbox, code, divider, name, price. A row lacking both code and name reports
    // code, because id still holds the code id when the block is left.
    missingId: {
      id = AppResources.ViewIds.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      FitTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.ViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FlightsAirportsFilterItemBinding((ConstraintLayout) rootView, checkbox, code,
          divider, name, price);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
