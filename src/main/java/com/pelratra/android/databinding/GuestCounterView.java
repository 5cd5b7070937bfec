/*
 * Declares the three views of a stepper, a count text with decrement and increment buttons, plus
 * the counter view model variable, and leaves setViewModel to the subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the search_option_stepper_view layout.
 * StepperButtonsBinding binds them.
 */
public abstract class GuestCounterView extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView count;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton decrementButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton incrementButton;

  @Bindable
  protected com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel mViewModel;

  /**
   * The subclass finds these views in the layout and passes them in; _localFieldCount counts the
   * observables it registers.
   */
  protected GuestCounterView(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView count, androidx.appcompat.widget.AppCompatButton decrementButton, androidx.appcompat.widget.AppCompatButton incrementButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel viewModel);
}
