/*
 * Wraps the remove-email dialog layout, whose FrameLayout root holds a single required CheckBox.
 * inflate inflates the layout without attaching, adds the root to the parent when asked, and then
 * calls bind. bind finds the checkbox by id, or throws a NullPointerException that names the
 * missing id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

public final class RemoveEmailDialogBinding implements ViewBinding {
  /**
   * The root of this layout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The checkbox.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Private, so only bind creates instances, and only after the checkbox has been found.
   */
  private RemoveEmailDialogBinding(@NonNull final FrameLayout rootView,
      @NonNull final CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; if attachToParent is true with a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.trips_remove_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveEmailDialogBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so no labelled block is needed; a failure throws right here.
    int id = R.id.checkBox;
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a FrameLayout.
    return new RemoveEmailDialogBinding((FrameLayout) rootView, checkBox);
  }
}
