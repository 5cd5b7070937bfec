/*
 * Wraps the disclaimer banner layout in a binding that holds typed handles to its FrameLayout root
 * and its single text view. Callers either inflate the layout through inflate, which ends in bind,
 * or pass an already inflated view straight to bind. Either path returns an instance only when the
 * text view is present.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;

/**
 * Typed references for elvavo_results_listitem_filter_disclaimer_banner, a FrameLayout
 * root holding one text view.
 */
public final class FiltersDisclaimerBannerBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final MaterialTextView filtersDisclaimerText;

   private FiltersDisclaimerBannerBinding(@NonNull FrameLayout rootView,
       @NonNull MaterialTextView filtersDisclaimerText) {
    this.rootView = rootView;
    this.filtersDisclaimerText = filtersDisclaimerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersDisclaimerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersDisclaimerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while the parent still supplies layout params. The parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.elvavo_results_listitem_filter_disclaimer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersDisclaimerBannerBinding bind(@NonNull View rootView) {
    int id = R.id.filters_disclaimer_text;
    MaterialTextView filtersDisclaimerText = ViewBindings.findChildViewById(rootView, id);
    if (filtersDisclaimerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the absent view by its full resource name, in package:type/entry form.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FiltersDisclaimerBannerBinding((FrameLayout) rootView, filtersDisclaimerText);
  }
}
