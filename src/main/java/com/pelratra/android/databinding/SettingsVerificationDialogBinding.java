/*
 * Inflates or wraps a settings dialog layout whose root is a LinearLayout with two required
 * TextViews, currency and location. Both inflate overloads end in bind, which checks the children
 * in order and throws on the first one that is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class SettingsVerificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView location;

  @NonNull
  public static SettingsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout params that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsVerificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the inflated view rather than the parent,
    // and attaching is done by hand. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(AppResources.LayoutIds.settings_verification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SettingsVerificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currency, @NonNull TextView location) {
    this.rootView = rootView;
    this.currency = currency;
    this.location = location;
  }

  @NonNull
  public static SettingsVerificationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Currency is checked first, so if both views are missing the exception names only currency.
      id = AppResources.ViewIds.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = AppResources.ViewIds.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        // Leaving the block keeps id set to location's id, so the message names the view that
        // failed.
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new SettingsVerificationDialogBinding((LinearLayout) rootView, currency, location);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
