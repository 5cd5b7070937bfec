/*
 * Wraps the date-picker dialog container layout, whose root is a FrameLayout with no child views
 * to look up.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.pelratra.android.R;

public final class DatePickerDialogContainerBinding implements ViewBinding {

  private final FrameLayout rootView;

  public static DatePickerDialogContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DatePickerDialogContainerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent only supplies layout params; the view is attached below when attachToRoot is
    // true, and that case requires a non-null root.
    View root_inflated = inflater.inflate(R.layout.spinner_datepicker_dialog_container, root, false);
    if (attachToRoot) {
      root.addView(root_inflated);
    }
    return bind(root_inflated);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private DatePickerDialogContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Only checks for null and casts, so a view that is not a FrameLayout fails with
   * ClassCastException.
   */
  public static DatePickerDialogContainerBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new DatePickerDialogContainerBinding((FrameLayout) view);
  }
}
