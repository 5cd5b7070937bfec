/*
 * View binding for a flight amenities row: it holds the root ConstraintLayout and five child views
 * as final fields. inflate inflates the layout without attaching it, adds it to the parent only if
 * asked, then hands it to bind. bind looks each child up by id in a fixed order and builds the
 * binding only when all five are found. If any child is absent, bind throws a NullPointerException
 * naming the resource of the first id that was missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FlightAmenitiesSectionItemBinding implements ViewBinding {
  /**
   * Kept private and returned typed as ConstraintLayout by getRoot, which is why bind casts the
   * root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView currencySymbol;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final Guideline descriptionStartGuideline;

  @NonNull
  public final ImageView fareTypeIcon;

  @NonNull
  public final MaterialTextView unknownFareAmenityIcon;

  private FlightAmenitiesSectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView currencySymbol, @NonNull MaterialTextView description,
      @NonNull Guideline descriptionStartGuideline, @NonNull ImageView fareTypeIcon,
      @NonNull MaterialTextView unknownFareAmenityIcon) {
    this.rootView = rootView;
    this.currencySymbol = currencySymbol;
    this.description = description;
    this.descriptionStartGuideline = descriptionStartGuideline;
    this.fareTypeIcon = fareTypeIcon;
    this.unknownFareAmenityIcon = unknownFareAmenityIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightAmenitiesSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightAmenitiesSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the parent's layout params apply to the row,
    // and inflate returns the row itself; with attach true it would return the parent instead.
    View root = inflater.inflate(AppResources.LayoutIds.flight_amenities_section_item_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightAmenitiesSectionItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break the error names exactly that view.
    int id;
    // Labeled block: each break skips the return and falls through to the exception below.
    missingId: {
      id = AppResources.ViewIds.currencySymbol;
      // ViewBindings.findChildViewById searches the hierarchy beneath rootView and returns null
      // when the id is not found.
      MaterialTextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = AppResources.ViewIds.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.ViewIds.descriptionStartGuideline;
      Guideline descriptionStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStartGuideline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fareTypeIcon;
      ImageView fareTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fareTypeIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unknownFareAmenityIcon;
      MaterialTextView unknownFareAmenityIcon = ViewBindings.findChildViewById(rootView, id);
      if (unknownFareAmenityIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FlightAmenitiesSectionItemBinding((ConstraintLayout) rootView, currencySymbol,
          description, descriptionStartGuideline, fareTypeIcon, unknownFareAmenityIcon);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
