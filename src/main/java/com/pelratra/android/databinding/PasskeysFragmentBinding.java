/*
 * View binding for the passkeys screen: the root R9ToolbarFrameLayout plus eight children, which
 * are an empty-state button, title and description, a LoadingLayout, a ConstraintLayout, a hero
 * image, a RecyclerView and a page description. inflate inflates the layout without attaching it,
 * optionally adds it to the parent and then calls bind. bind finds each child by id in field order
 * and constructs the binding only when all eight are present. The first absent id stops the search
 * and is reported in a NullPointerException.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PasskeysFragmentBinding implements ViewBinding {
  /**
   * Private and exposed as R9ToolbarFrameLayout through getRoot, so the layout's root must be of
   * that type.
   */
  @NonNull
  private final R9ToolbarFrameLayout rootView;

  @NonNull
  public final MaterialButton btnEmptyStateSetupPasskey;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final ImageView passkeysHero;

  @NonNull
  public final RecyclerView rvPasskeys;

  @NonNull
  public final MaterialTextView tvEmptyStateDescription;

  @NonNull
  public final MaterialTextView tvEmptyStateTitle;

  @NonNull
  public final MaterialTextView tvPageDescription;

  private PasskeysFragmentBinding(@NonNull R9ToolbarFrameLayout rootView,
      @NonNull MaterialButton btnEmptyStateSetupPasskey, @NonNull LoadingLayout loading,
      @NonNull ConstraintLayout parentConstraintLayout, @NonNull ImageView passkeysHero,
      @NonNull RecyclerView rvPasskeys, @NonNull MaterialTextView tvEmptyStateDescription,
      @NonNull MaterialTextView tvEmptyStateTitle, @NonNull MaterialTextView tvPageDescription) {
    this.rootView = rootView;
    this.btnEmptyStateSetupPasskey = btnEmptyStateSetupPasskey;
    this.loading = loading;
    this.parentConstraintLayout = parentConstraintLayout;
    this.passkeysHero = passkeysHero;
    this.rvPasskeys = rvPasskeys;
    this.tvEmptyStateDescription = tvEmptyStateDescription;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvPageDescription = tvPageDescription;
  }

  @Override
  @NonNull
  public R9ToolbarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasskeysFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasskeysFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the fragment root itself because attach is false here; any attaching happens
    // in the next step.
    View root = inflater.inflate(AppResources.LayoutIds.passkeys_fragment, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasskeysFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id of the view that failed when the block
    // is left by break.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // reaching the throw.
    missingId: {
      id = AppResources.ViewIds.btnEmptyStateSetupPasskey;
      // findChildViewById searches beneath rootView and yields null rather than throwing when the
      // id is absent.
      MaterialButton btnEmptyStateSetupPasskey = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyStateSetupPasskey == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.parentConstraintLayout;
      ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentConstraintLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.passkeysHero;
      ImageView passkeysHero = ViewBindings.findChildViewById(rootView, id);
      if (passkeysHero == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvPasskeys;
      RecyclerView rvPasskeys = ViewBindings.findChildViewById(rootView, id);
      if (rvPasskeys == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEmptyStateDescription;
      MaterialTextView tvEmptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateDescription == null) {
        break missingId;
      }

      // Example: if only the empty-state title is missing, the first six lookups succeed and the
      // break leaves id set to tvEmptyStateTitle, which the message then names.
      id = AppResources.ViewIds.tvEmptyStateTitle;
      MaterialTextView tvEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPageDescription;
      MaterialTextView tvPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPageDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is an R9ToolbarFrameLayout; otherwise it throws
      // ClassCastException after every lookup has succeeded.
      return new PasskeysFragmentBinding((R9ToolbarFrameLayout) rootView, btnEmptyStateSetupPasskey,
          loading, parentConstraintLayout, passkeysHero, rvPasskeys, tvEmptyStateDescription,
          tvEmptyStateTitle, tvPageDescription);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
