/*
 * Holds a DateHourView and the ConstraintLayout of the time selection, plus a
 * TimeSelectorViewModel that a subclass sets through setSelectorViewModel. No getter is declared,
 * so the model can be read only from subclasses and this package.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout_calendar_options_time_selector layout.
 * DateHourSelectorBinding binds them.
 */
public abstract class DateHourSelectorBindingBase extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.dateselector.widgets.DateHourView firstDateTimeView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout timeSelectionLayout;

  @Bindable
  protected com.pelratra.android.dateselector.calendar.TimeSelectorViewModel mSelectorViewModel;

  protected DateHourSelectorBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.dateselector.widgets.DateHourView firstDateTimeView, androidx.constraintlayout.widget.ConstraintLayout timeSelectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDateTimeView = firstDateTimeView;
    this.timeSelectionLayout = timeSelectionLayout;
  }

  public abstract void setSelectorViewModel(@Nullable com.pelratra.android.dateselector.calendar.TimeSelectorViewModel selectorViewModel);
}
