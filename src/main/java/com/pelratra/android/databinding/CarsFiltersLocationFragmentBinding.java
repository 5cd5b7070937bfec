/*
 * Inflates or wraps a location-filter screen whose root is a NestedScrollView and exposes nine of
 * its child views as final fields. Both inflate overloads end in bind. bind looks up each required
 * child by id and hands all of them to the private constructor, so a binding exists only when
 * every view was found. When a lookup fails, bind throws a NullPointerException naming the
 * resource of the first missing id, and no partly filled binding is returned. An instance holds no
 * state beyond these view references.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class CarsFiltersLocationFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as NestedScrollView so callers get the
   * scroll container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button all;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout dropoffContainer;

  @NonNull
  public final LinearLayout dropoffLayout;

  @NonNull
  public final TextView dropoffTitle;

  @NonNull
  public final Button none;

  @NonNull
  public final LinearLayout pickupContainer;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final TextView pickupTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private CarsFiltersLocationFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Button all,
      @NonNull LinearLayout buttonsContainer, @NonNull LinearLayout dropoffContainer,
      @NonNull LinearLayout dropoffLayout, @NonNull TextView dropoffTitle, @NonNull Button none,
      @NonNull LinearLayout pickupContainer, @NonNull LinearLayout pickupLayout,
      @NonNull TextView pickupTitle) {
    this.rootView = rootView;
    this.all = all;
    this.buttonsContainer = buttonsContainer;
    this.dropoffContainer = dropoffContainer;
    this.dropoffLayout = dropoffLayout;
    this.dropoffTitle = dropoffTitle;
    this.none = none;
    this.pickupContainer = pickupContainer;
    this.pickupLayout = pickupLayout;
    this.pickupTitle = pickupTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent: the root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static CarsFiltersLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarsFiltersLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so a null parent is fine when attachToParent is false, but
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.elvavo_cars_filters_locationfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching. When the labeled block is left by break, id
   * still holds the id that failed, and the code after the block can report it. Lookups run in
   * field order and stop at the first miss: if both dropoffTitle and pickupTitle are absent, only
   * dropoffTitle is named.
   */
  @NonNull
  public static CarsFiltersLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.all;
      Button all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dropoffContainer;
      LinearLayout dropoffContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropoffContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dropoffLayout;
      LinearLayout dropoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropoffLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dropoffTitle;
      TextView dropoffTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropoffTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.none;
      Button none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pickupContainer;
      LinearLayout pickupContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickupContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pickupLayout;
      LinearLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pickupTitle;
      TextView pickupTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickupTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. Any other root type fails here
      // with ClassCastException rather than the missing-id error.
      return new CarsFiltersLocationFragmentBinding((NestedScrollView) rootView, all,
          buttonsContainer, dropoffContainer, dropoffLayout, dropoffTitle, none, pickupContainer,
          pickupLayout, pickupTitle);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
