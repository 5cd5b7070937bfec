/*
 * Wraps an inflated filter-item row, a ConstraintLayout holding a check box and a title, so
 * callers can reach both children without repeated lookups. The inflate methods create the layout
 * and then pass it to bind, which finds each child by id and fails with the resource name of the
 * first id it cannot find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;

public final class ExploreHorizontalFiltersThemeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public static ExploreHorizontalFiltersThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row without a parent, so it is neither attached nor given the parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreHorizontalFiltersThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so bind receives the
    // row's own root and not the parent.
    View root = inflater.inflate(R.layout.explore_horizontal_filters_themes_adataper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ExploreHorizontalFiltersThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.title = title;
  }

  @NonNull
  public static ExploreHorizontalFiltersThemeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // not found. This lets one shared throw report it.
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. Any other root throws
      // ClassCastException here.
      return new ExploreHorizontalFiltersThemeItemBinding((ConstraintLayout) rootView, checkBox,
          title);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
