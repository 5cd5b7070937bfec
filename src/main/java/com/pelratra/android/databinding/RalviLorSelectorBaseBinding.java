/*
 * Declares the checkbox, duration text and spinner of a package option and the
 * PackageOptionViewModel they show. The constructor stores the three views. setViewModel is left
 * to the concrete binding, which stores mViewModel and schedules a rebind.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the view_package_option layout.
 * RalviLorSelectorBinding binds them.
 */
public abstract class RalviLorSelectorBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkbox;

  @NonNull
  public final android.widget.TextView duration;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner itemsSpinner;

  @Bindable
  protected com.pelratra.android.dateselector.widgets.PackageOptionViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding; the views are stored once as given.
   */
  protected RalviLorSelectorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox checkbox, android.widget.TextView duration, androidx.appcompat.widget.AppCompatSpinner itemsSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.duration = duration;
    this.itemsSpinner = itemsSpinner;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.dateselector.widgets.PackageOptionViewModel viewModel);
}
