/*
 * Binds the flexible-date filter layout, whose NestedScrollView root holds two buttons, a
 * container and a custom date picker. inflate produces the view tree and hands its root to bind.
 * bind looks up the four children in a fixed order and throws on the first absent one. An instance
 * exists only when all four views were found, so its fields never need null checks.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.filters.flight.ralvilor.view.RalviLorPickerView;

/**
 * Typed references to the views of elvavo_flights_filters_flexdatefragment, whose root is
 * a NestedScrollView. All four fields are non-null once bind() returns.
 */
public final class RalviLorFilterBinding implements ViewBinding {
   @NonNull
   private final NestedScrollView rootView;

   @NonNull
   public final Button all;

   @NonNull
   public final LinearLayout buttonsContainer;

   @NonNull
   public final RalviLorPickerView datePicker;

   @NonNull
   public final Button none;

   private RalviLorFilterBinding(@NonNull NestedScrollView rootView, @NonNull Button all,
       @NonNull LinearLayout buttonsContainer, @NonNull RalviLorPickerView datePicker,
       @NonNull Button none) {
    this.rootView = rootView;
    this.all = all;
    this.buttonsContainer = buttonsContainer;
    this.datePicker = datePicker;
    this.none = none;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RalviLorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalviLorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not the parent. The parent only
    // lends layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.elvavo_flights_filters_flexdatefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalviLorFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each check sets id before the lookup, so a break leaves id naming the absent view. For
    // example, if datePicker is missing, all and buttonsContainer pass, and R.id.datePicker is
    // reported.
    missingId: {
      id = R.id.all;
      Button all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.datePicker;
      RalviLorPickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.none;
      Button none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      // The cast requires the given root to be a NestedScrollView. Any other view type throws
      // ClassCastException here.
      return new RalviLorFilterBinding((NestedScrollView) rootView, all, buttonsContainer,
          datePicker, none);
    }
    // Reached only through a break, with id holding the first absent view in the order all,
    // buttonsContainer, datePicker, none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
