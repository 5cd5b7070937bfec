/*
 * Provides view binding for a layout holding an ImageView and a FitTextView. inflate adds the
 * layout to the parent and then binds the parent itself, so getRoot returns that parent. bind
 * looks up both children by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchOptionSelectableButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FitTextView label;

  private SearchOptionSelectableButtonBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull FitTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOptionSelectableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to the parent and the parent is then bound, so a null parent
    // is rejected up front despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_option_selectable_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchOptionSelectableButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id holding the missing view's id; only when
    // both lookups succeed does a binding get returned inside it.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      FitTextView label = (FitTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SearchOptionSelectableButtonBinding((View) rootView, image,
                                                    label);
    }
    // For example, if label is absent, id is R.id.label and getResourceName returns its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
