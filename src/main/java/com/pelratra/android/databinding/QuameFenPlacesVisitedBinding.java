/*
 * Builds a plain view binding, without data binding, for a card showing visited cities, countries
 * and time zones with their labels, two images and their containers. inflate creates the card from
 * its layout, optionally adds it to a parent, and passes it to bind. bind looks up all eleven
 * children and throws if any is absent. The fields are public and final, so callers read views
 * directly, and getRoot returns the card typed as CardView.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;

public final class QuameFenPlacesVisitedBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cities;

  @NonNull
  public final TextView citiesLabel;

  @NonNull
  public final LinearLayout citiesVisitedContainer;

  @NonNull
  public final MaterialTextView countriesVisited;

  @NonNull
  public final LinearLayout countriesVisitedContainer;

  @NonNull
  public final MaterialTextView countriesVisitedLabel;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView timeZones;

  @NonNull
  public final TextView timeZonesLabel;

  private QuameFenPlacesVisitedBinding(@NonNull CardView rootView, @NonNull TextView cities,
      @NonNull TextView citiesLabel, @NonNull LinearLayout citiesVisitedContainer,
      @NonNull MaterialTextView countriesVisited, @NonNull LinearLayout countriesVisitedContainer,
      @NonNull MaterialTextView countriesVisitedLabel, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull RelativeLayout mainContainer,
      @NonNull TextView timeZones, @NonNull TextView timeZonesLabel) {
    this.rootView = rootView;
    this.cities = cities;
    this.citiesLabel = citiesLabel;
    this.citiesVisitedContainer = citiesVisitedContainer;
    this.countriesVisited = countriesVisited;
    this.countriesVisitedContainer = countriesVisitedContainer;
    this.countriesVisitedLabel = countriesVisitedLabel;
    this.image1 = image1;
    this.image2 = image2;
    this.mainContainer = mainContainer;
    this.timeZones = timeZones;
    this.timeZonesLabel = timeZonesLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuameFenPlacesVisitedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuameFenPlacesVisitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself rather than the parent; a
    // given parent only supplies layout parameters.
    View root = inflater.inflate(LayoutIds.travel_stats_places_visited, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    // Binding the inflated card, not the parent, makes the card the root.
    return bind(root);
  }

  @NonNull
  public static QuameFenPlacesVisitedBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error code below,
    // with id still holding the view that was not found.
    missingId: {
      // For example, if cities and citiesLabel are found but citiesVisitedContainer is not, id
      // holds ViewIds.citiesVisitedContainer when the break runs, the later lookups are skipped,
      // and the message names that resource.
      id = ViewIds.cities;
      TextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = ViewIds.citiesLabel;
      TextView citiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (citiesLabel == null) {
        break missingId;
      }

      id = ViewIds.citiesVisitedContainer;
      LinearLayout citiesVisitedContainer = ViewBindings.findChildViewById(rootView, id);
      if (citiesVisitedContainer == null) {
        break missingId;
      }

      id = ViewIds.countriesVisited;
      MaterialTextView countriesVisited = ViewBindings.findChildViewById(rootView, id);
      if (countriesVisited == null) {
        break missingId;
      }

      id = ViewIds.countriesVisitedContainer;
      LinearLayout countriesVisitedContainer = ViewBindings.findChildViewById(rootView, id);
      if (countriesVisitedContainer == null) {
        break missingId;
      }

      id = ViewIds.countriesVisitedLabel;
      MaterialTextView countriesVisitedLabel = ViewBindings.findChildViewById(rootView, id);
      if (countriesVisitedLabel == null) {
        break missingId;
      }

      id = ViewIds.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ViewIds.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ViewIds.mainContainer;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = ViewIds.timeZones;
      TextView timeZones = ViewBindings.findChildViewById(rootView, id);
      if (timeZones == null) {
        break missingId;
      }

      id = ViewIds.timeZonesLabel;
      TextView timeZonesLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeZonesLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CardView.
      return new QuameFenPlacesVisitedBinding((CardView) rootView, cities, citiesLabel,
          citiesVisitedContainer, countriesVisited, countriesVisitedContainer,
          countriesVisitedLabel, image1, image2, mainContainer, timeZones, timeZonesLabel);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
