/*
 * Binds a passkey row's three text views by ID after the row has been inflated. bind looks for
 * each view in a fixed order and builds the binding only when all three are present.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * View binding for one passkey row (passkeys_adapter_item): its name, when it was last used and
 * the link that revokes it.
 */
public final class PasskeysAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLastUsed;

  @NonNull
  public final TextView tvRevokeKey;

  private PasskeysAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvLastUsed, @NonNull TextView tvRevokeKey) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvLastUsed = tvLastUsed;
    this.tvRevokeKey = tvRevokeKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasskeysAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception names the first missing view. For example, if
    // tvLastUsed is absent, id holds its ID and tvRevokeKey is never searched for.
    missingId: {
      id = AppResources.ViewIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLastUsed;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvRevokeKey;
      TextView tvRevokeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRevokeKey == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a row with another root type throws ClassCastException
      // here.
      return new PasskeysAdapterItemBinding((LinearLayout) rootView, tvDescription, tvLastUsed, tvRevokeKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers always get a complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
