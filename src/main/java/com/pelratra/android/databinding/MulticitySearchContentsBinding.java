/*
 * Holds typed references to the views of the multicity search layout, including six leg rows that
 * are each wrapped in their own LegRowBinding. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and then hands the root to bind. bind looks up each
 * required child by id in a fixed order and throws as soon as one is absent, so an object is only
 * constructed when all eleven are found. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class MulticitySearchContentsBinding implements ViewBinding {
  /**
   * The root of this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add leg button.
   */
  @NonNull
  public final Button addLeg;

  /**
   * Each leg row is kept as a binding rather than a raw view, so the row's own children are
   * reached through it; legRow2 to legRow6 follow the same pattern.
   */
  @NonNull
  public final LegRowBinding legRow1;

  @NonNull
  public final LegRowBinding legRow2;

  @NonNull
  public final LegRowBinding legRow3;

  @NonNull
  public final LegRowBinding legRow4;

  @NonNull
  public final LegRowBinding legRow5;

  @NonNull
  public final LegRowBinding legRow6;

  /**
   * The multicity search button.
   */
  @NonNull
  public final TextView multicitySearchButton;

  /**
   * The icon for the multicity options row.
   */
  @NonNull
  public final ImageView multicitySearchOptionsIcon;

  @NonNull
  public final ConstraintLayout multicitySearchOptionsRow;

  /**
   * The text for the multicity options row.
   */
  @NonNull
  public final FitTextView multicitySearchOptionsText;

  /**
   * Private, so instances come only from bind, which has already found every view it passes in.
   */
  private MulticitySearchContentsBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button addLeg, @NonNull final LegRowBinding legRow1,
      @NonNull final LegRowBinding legRow2, @NonNull final LegRowBinding legRow3,
      @NonNull final LegRowBinding legRow4, @NonNull final LegRowBinding legRow5,
      @NonNull final LegRowBinding legRow6, @NonNull final TextView multicitySearchButton,
      @NonNull final ImageView multicitySearchOptionsIcon,
      @NonNull final ConstraintLayout multicitySearchOptionsRow,
      @NonNull final FitTextView multicitySearchOptionsText) {
    this.rootView = rootView;
    this.addLeg = addLeg;
    this.legRow1 = legRow1;
    this.legRow2 = legRow2;
    this.legRow3 = legRow3;
    this.legRow4 = legRow4;
    this.legRow5 = legRow5;
    this.legRow6 = legRow6;
    this.multicitySearchButton = multicitySearchButton;
    this.multicitySearchOptionsIcon = multicitySearchOptionsIcon;
    this.multicitySearchOptionsRow = multicitySearchOptionsRow;
    this.multicitySearchOptionsText = multicitySearchOptionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, typed as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static MulticitySearchContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and it is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MulticitySearchContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own root rather than the parent. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.elvavo_inlinesearch_flightsearch_multicity_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MulticitySearchContentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the return below and falls through to the error path, with id still holding
    // the id of the lookup that failed.
    missingId: {
      id = R.id.addLeg;
      Button addLeg = ViewBindings.findChildViewById(rootView, id);
      if (addLeg == null) {
        break missingId;
      }

      id = R.id.legRow1;
      View legRow1 = ViewBindings.findChildViewById(rootView, id);
      if (legRow1 == null) {
        break missingId;
      }
      // LegRowBinding.bind checks the row's own children and can throw by itself, before the
      // remaining lookups here run.
      LegRowBinding binding_legRow1 = LegRowBinding.bind(legRow1);

      id = R.id.legRow2;
      View legRow2 = ViewBindings.findChildViewById(rootView, id);
      if (legRow2 == null) {
        break missingId;
      }
      LegRowBinding binding_legRow2 = LegRowBinding.bind(legRow2);

      id = R.id.legRow3;
      View legRow3 = ViewBindings.findChildViewById(rootView, id);
      if (legRow3 == null) {
        break missingId;
      }
      LegRowBinding binding_legRow3 = LegRowBinding.bind(legRow3);

      id = R.id.legRow4;
      View legRow4 = ViewBindings.findChildViewById(rootView, id);
      if (legRow4 == null) {
        break missingId;
      }
      LegRowBinding binding_legRow4 = LegRowBinding.bind(legRow4);

      id = R.id.legRow5;
      View legRow5 = ViewBindings.findChildViewById(rootView, id);
      if (legRow5 == null) {
        break missingId;
      }
      LegRowBinding binding_legRow5 = LegRowBinding.bind(legRow5);

      id = R.id.legRow6;
      View legRow6 = ViewBindings.findChildViewById(rootView, id);
      if (legRow6 == null) {
        break missingId;
      }
      LegRowBinding binding_legRow6 = LegRowBinding.bind(legRow6);

      id = R.id.multicitySearchButton;
      TextView multicitySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (multicitySearchButton == null) {
        break missingId;
      }

      id = R.id.multicitySearchOptionsIcon;
      ImageView multicitySearchOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (multicitySearchOptionsIcon == null) {
        break missingId;
      }

      id = R.id.multicitySearchOptionsRow;
      ConstraintLayout multicitySearchOptionsRow = ViewBindings.findChildViewById(rootView, id);
      if (multicitySearchOptionsRow == null) {
        break missingId;
      }

      id = R.id.multicitySearchOptionsText;
      FitTextView multicitySearchOptionsText = ViewBindings.findChildViewById(rootView, id);
      if (multicitySearchOptionsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a LinearLayout.
      return new MulticitySearchContentsBinding((LinearLayout) rootView, addLeg, binding_legRow1,
          binding_legRow2, binding_legRow3, binding_legRow4, binding_legRow5, binding_legRow6,
          multicitySearchButton, multicitySearchOptionsIcon, multicitySearchOptionsRow,
          multicitySearchOptionsText);
    }
    // getResourceName turns the failing id into a readable name for the message. For example, if
    // legRow3 is missing, the message names legRow3 and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
