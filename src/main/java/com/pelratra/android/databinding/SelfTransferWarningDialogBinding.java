/*
 * Binds the layout self_transfer_warning_dialog without data binding. It finds eleven child views
 * by id once and holds them in final fields next to the ConstraintLayout root. inflate always
 * inflates without attaching, adds the view to the parent itself when asked, and in every case
 * passes the result to bind. bind checks each required child in a fixed order and either builds
 * the binding or throws with the resource name of the first id it could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SelfTransferWarningDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletOne;

  @NonNull
  public final TextView bulletThree;

  @NonNull
  public final TextView bulletTwo;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogBodyText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to build one, and only after every lookup has succeeded.
   */
  private SelfTransferWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletOne, @NonNull TextView bulletThree, @NonNull TextView bulletTwo,
      @NonNull ImageView close, @NonNull TextView dialogBodyText, @NonNull View divider,
      @NonNull ImageView imageOne, @NonNull ImageView imageThree, @NonNull ImageView imageTwo,
      @NonNull TextView primaryButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bulletOne = bulletOne;
    this.bulletThree = bulletThree;
    this.bulletTwo = bulletTwo;
    this.close = close;
    this.dialogBodyText = dialogBodyText;
    this.divider = divider;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.primaryButton = primaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfTransferWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfTransferWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below keeps the returned value the inflated root
    // itself. With true, LayoutInflater would return the parent instead, and bind would look up
    // children in the wrong view.
    View root = inflater.inflate(com.pelratra.android.R.layout.self_transfer_warning_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfTransferWarningDialogBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names the missing view.
    // For example, if every view before divider is found but divider is not, the message uses the
    // resource name of R.id.divider.
    missingId: {
      id = com.pelratra.android.R.id.bulletOne;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      TextView bulletOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bulletOne == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.bulletThree;
      TextView bulletThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bulletThree == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.bulletTwo;
      TextView bulletTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bulletTwo == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.close;
      ImageView close = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.dialogBodyText;
      TextView dialogBodyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyText == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.imageOne;
      ImageView imageOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.imageThree;
      ImageView imageThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.imageTwo;
      ImageView imageTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.primaryButton;
      TextView primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.pelratra.android.R.id.title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new SelfTransferWarningDialogBinding((ConstraintLayout) rootView, bulletOne,
          bulletThree, bulletTwo, close, dialogBodyText, divider, imageOne, imageThree, imageTwo,
          primaryButton, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
