/*
 * Wraps an inflated filter option row so callers get typed references to its checkbox, divider,
 * label and price views instead of looking each up by id. Both inflate overloads load
 * elvavo_filters_optionsitem and pass the root to bind. bind resolves every child once and throws
 * if any is absent, so the object it returns only holds those references.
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
 * View binding for elvavo_filters_optionsitem. checkbox, divider, label and price are all
 * required.
 */
public final class FilterOptionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final FitTextView label;

  @NonNull
  public final TextView price;

  private FilterOptionsItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull View divider, @NonNull FitTextView label, @NonNull TextView price) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.label = label;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, but parent is still given so its layout params
    // apply. The view is added below only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_filters_optionsitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and the first null leaves the block with id still set to that
    // lookup. The error therefore names the earliest missing view: a row lacking both divider and
    // price reports divider.
    missingId: {
      id = AppResources.ViewIds.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.label;
      FitTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = AppResources.ViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FilterOptionsItemBinding((ConstraintLayout) rootView, checkbox, divider, label,
          price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
