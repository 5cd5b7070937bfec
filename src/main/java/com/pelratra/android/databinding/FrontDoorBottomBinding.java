/*
 * Wraps a layout whose root is a ConstraintLayout and whose single required child is the
 * shadowCollapsing view. inflate creates the view tree and hands it to bind, which looks the child
 * up and throws if it is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FrontDoorBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shadowCollapsing;

  private FrontDoorBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shadowCollapsing) {
    this.rootView = rootView;
    this.shadowCollapsing = shadowCollapsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontDoorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontDoorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attachToRoot false so the parent only supplies layout params;
    // attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.front_door_v3_default_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontDoorBottomBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.shadowCollapsing;
    View shadowCollapsing = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id raises a NullPointerException naming the missing resource, instead
    // of returning a binding with a null field.
    if (shadowCollapsing == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new FrontDoorBottomBinding((ConstraintLayout) rootView, shadowCollapsing);
  }
}
