/*
 * Wraps the inline sort layout, whose root is a single ComposeView, with plain view binding and no
 * data binding. The inflate methods inflate the layout and hand the root to bind, which checks it
 * and returns a holder where content and the root are the same view.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.search.hotels.R.HotelsLayoutIds;

public final class SearchStaysInlineSortBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView content;

  private SearchStaysInlineSortBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchStaysInlineSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchStaysInlineSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the view
    // is added only when asked; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(HotelsLayoutIds.search_stays_inline_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchStaysInlineSortBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ComposeView, and the root view
    // itself serves as content.
    ComposeView composeView = (ComposeView) rootView;
    ComposeView content = composeView;

    return new SearchStaysInlineSortBinding((ComposeView) rootView, content);
  }
}
