/*
 * Inflates the embedded ground-transfer search form layout and holds typed references to its
 * seventeen child views plus the root ConstraintLayout. Both inflate overloads end in bind, which
 * looks up each view by id in a fixed order and builds the binding only when every view is
 * present. The first absent id aborts with a NullPointerException carrying that id's resource
 * name. The fields are final and set once in the private constructor, so a binding always refers
 * to one inflated tree.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class SymeTorSearchFormEmbeddedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout dates;

  @NonNull
  public final MaterialCardView datesContainer;

  @NonNull
  public final MaterialTextView departureDate;

  @NonNull
  public final LinearLayout departureDateLayout;

  @NonNull
  public final MaterialTextView departureDayAndTime;

  @NonNull
  public final MaterialTextView destination;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final MaterialTextView destinationSecondary;

  @NonNull
  public final MaterialCardView formContainer;

  @NonNull
  public final MaterialTextView origin;

  @NonNull
  public final LinearLayout originLayout;

  @NonNull
  public final MaterialTextView originSecondary;

  @NonNull
  public final MaterialTextView searchFormError;

  @NonNull
  public final MaterialTextView startSearch;

  @NonNull
  public final ImageView swap;

  @NonNull
  public final View transitionTarget;

  @NonNull
  public final MaterialTextView travellerOptions;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static SymeTorSearchFormEmbeddedBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout parameters, and is
   * then added by addView when attachToParent is true. That path needs a non-null parent;
   * otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static SymeTorSearchFormEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int layoutId = AppResources.LayoutIds.ground_transfer_search_form_fragment_embedded;
    View root = inflater.inflate(layoutId, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the ConstraintLayout that bind cast from the root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private SymeTorSearchFormEmbeddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dates, @NonNull MaterialCardView datesContainer,
      @NonNull MaterialTextView departureDate, @NonNull LinearLayout departureDateLayout,
      @NonNull MaterialTextView departureDayAndTime, @NonNull MaterialTextView destination,
      @NonNull LinearLayout destinationLayout, @NonNull MaterialTextView destinationSecondary,
      @NonNull MaterialCardView formContainer, @NonNull MaterialTextView origin,
      @NonNull LinearLayout originLayout, @NonNull MaterialTextView originSecondary,
      @NonNull MaterialTextView searchFormError, @NonNull MaterialTextView startSearch,
      @NonNull ImageView swap, @NonNull View transitionTarget,
      @NonNull MaterialTextView travellerOptions) {
    this.rootView = rootView;
    this.dates = dates;
    this.datesContainer = datesContainer;
    this.departureDate = departureDate;
    this.departureDateLayout = departureDateLayout;
    this.departureDayAndTime = departureDayAndTime;
    this.destination = destination;
    this.destinationLayout = destinationLayout;
    this.destinationSecondary = destinationSecondary;
    this.formContainer = formContainer;
    this.origin = origin;
    this.originLayout = originLayout;
    this.originSecondary = originSecondary;
    this.searchFormError = searchFormError;
    this.startSearch = startSearch;
    this.swap = swap;
    this.transitionTarget = transitionTarget;
    this.travellerOptions = travellerOptions;
  }

  @NonNull
  public static SymeTorSearchFormEmbeddedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing, so the code after the block reports the first absent view in this order. For
    // example, if dates exists but datesContainer does not, the message names datesContainer.
    missingId: {
      id = AppResources.ViewIds.dates;
      // findChildViewById searches beneath rootView. Its result type is inferred from the local
      // variable, so a view with the right id but another class fails with a ClassCastException
      // rather than the missing-view message.
      ConstraintLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = AppResources.ViewIds.datesContainer;
      MaterialCardView datesContainer = ViewBindings.findChildViewById(rootView, id);
      if (datesContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.departureDate;
      MaterialTextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.departureDateLayout;
      LinearLayout departureDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureDateLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.departureDayAndTime;
      MaterialTextView departureDayAndTime = ViewBindings.findChildViewById(rootView, id);
      if (departureDayAndTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.destination;
      MaterialTextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = AppResources.ViewIds.destinationLayout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.destinationSecondary;
      MaterialTextView destinationSecondary = ViewBindings.findChildViewById(rootView, id);
      if (destinationSecondary == null) {
        break missingId;
      }

      id = AppResources.ViewIds.formContainer;
      MaterialCardView formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.origin;
      MaterialTextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.originLayout;
      LinearLayout originLayout = ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.originSecondary;
      MaterialTextView originSecondary = ViewBindings.findChildViewById(rootView, id);
      if (originSecondary == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchFormError;
      MaterialTextView searchFormError = ViewBindings.findChildViewById(rootView, id);
      if (searchFormError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.startSearch;
      MaterialTextView startSearch = ViewBindings.findChildViewById(rootView, id);
      if (startSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swap;
      ImageView swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transitionTarget;
      // Declared as plain View, so any view class with this id is accepted.
      View transitionTarget = ViewBindings.findChildViewById(rootView, id);
      if (transitionTarget == null) {
        break missingId;
      }

      id = AppResources.ViewIds.travellerOptions;
      MaterialTextView travellerOptions = ViewBindings.findChildViewById(rootView, id);
      if (travellerOptions == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the root itself to be
      // a ConstraintLayout.
      return new SymeTorSearchFormEmbeddedBinding((ConstraintLayout) rootView, dates,
          datesContainer, departureDate, departureDateLayout, departureDayAndTime, destination,
          destinationLayout, destinationSecondary, formContainer, origin, originLayout,
          originSecondary, searchFormError, startSearch, swap, transitionTarget, travellerOptions);
    }
    // Reached only through a break, so id is the missing view; getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
