/*
 * Holds the four views of a filter row (a checkbox, its label, a divider and the container) for a
 * concrete binding to fill in. This base has no bindable variable, so it offers no setter or
 * getter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the elvavo_filters_your_filters_entry layout.
 * FilterCheckboxItemBinding binds them.
 */
public abstract class FilterCheckboxBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkbox;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView label;

  protected FilterCheckboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkbox, androidx.constraintlayout.widget.ConstraintLayout container, android.view.View divider, com.pelratra.android.core.uicomponents.FitTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public static FilterCheckboxBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the binding class registered for the layout, typed here as this
    // base. With attachToRoot false, the row is not added to root.
    return DataBindingUtil.inflate(inflater, R.layout.elvavo_filters_your_filters_entry, root, attachToRoot);
  }
}
