/*
 * View binding for the progress_ring_button layout, holding its ConstraintLayout root and three
 * required children: a progress bar, an image button and a touch overlay frame. inflate never lets
 * the inflater attach the view; it adds the view to the parent itself when asked. bind then looks
 * up each child by id and builds the binding, or throws if any child is absent.
 */
package com.pelratra.android.talralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.talralio.R;

public final class ProgressRingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressBarButton;

  @NonNull
  public final FrameLayout progressTouchOverlay;

  private ProgressRingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView progressBarButton,
      @NonNull FrameLayout progressTouchOverlay) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarButton = progressBarButton;
    this.progressTouchOverlay = progressTouchOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressRingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of the parent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.progress_ring_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressRingButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    // Each lookup leaves this labelled block on null, so the code after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarButton;
      ImageView progressBarButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.progressTouchOverlay;
      FrameLayout progressTouchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressTouchOverlay == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ProgressRingButtonBinding((ConstraintLayout) rootView, progressBar,
          progressBarButton, progressTouchOverlay);
    }
    // Turns the failing id into its full resource name for the message; for example, a missing
    // overlay reports the resource name of progressTouchOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
