/*
 * Provides the views of the profile picture crop screen under a ConstraintLayout root: a toolbar,
 * a UCropView inside its frame, a rotate button inside its own frame, and a save button. inflate
 * creates the view tree and delegates to bind. bind resolves the six required children by id in
 * order and returns a binding only when all are present; otherwise it throws naming the first
 * missing id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.yalantis.ucrop.view.UCropView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProfilePictureCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rotateButton;

  @NonNull
  public final FrameLayout rotateLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final R9Toolbar toolbar;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  private ProfilePictureCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rotateButton, @NonNull FrameLayout rotateLayout, @NonNull Button saveButton,
      @NonNull R9Toolbar toolbar, @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame) {
    this.rootView = rootView;
    this.rotateButton = rotateButton;
    this.rotateLayout = rotateLayout;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureCropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePictureCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the explicit addView that follows
    // needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.profile_picture_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePictureCropBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the single error path below knows which view was missing;
    // for example, with rotateButton and rotateLayout found but saveButton missing, the message
    // names saveButton.
    missingId: {
      id = AppResources.ViewIds.rotateButton;
      TextView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rotateLayout;
      FrameLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar;
      R9Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ucropFrame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws if the layout's root is another type.
      return new ProfilePictureCropBinding((ConstraintLayout) rootView, rotateButton, rotateLayout,
          saveButton, toolbar, ucrop, ucropFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never get a binding with a null @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
