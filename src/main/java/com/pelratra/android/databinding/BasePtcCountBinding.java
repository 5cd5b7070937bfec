/*
 * Exposes the count text, decrement and increment buttons and age-scope and category texts of a
 * counter row, plus a bindable per-row view model of a nested type; the constructor keeps the five
 * found views, and a subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * PtcCountBinding binds them.
 */
public abstract class BasePtcCountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView count;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton decrementButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton incrementButton;

  @NonNull
  public final android.widget.TextView ptcAgeScope;

  @NonNull
  public final android.widget.TextView ptcCategory;

  /**
   * Typed to a class nested in PtcSelectionViewModel, so each row binds one nested model rather
   * than the whole selection model.
   */
  @Bindable
  protected com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel.PtcViewModel mViewModel;

  protected BasePtcCountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView count, androidx.appcompat.widget.AppCompatButton decrementButton, androidx.appcompat.widget.AppCompatButton incrementButton, android.widget.TextView ptcAgeScope, android.widget.TextView ptcCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.ptcAgeScope = ptcAgeScope;
    this.ptcCategory = ptcCategory;
  }

  /**
   * Abstract; the subclass decides how a null model is shown.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel.PtcViewModel ViewModel);
}
