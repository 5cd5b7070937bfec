/*
 * Holds two DateHourViews with a separator view between them and the ConstraintLayout of the time
 * selection, plus a DateTimeRangeSelectorViewModel that a subclass sets through
 * setSelectorViewModel. No getter is declared, so only subclasses and this package read the model.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout_calendar_options_time_range_selector layout.
 * DateSelectorBinding binds them.
 */
public abstract class DateSelectorBindingBase extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.dateselector.widgets.DateHourView firstDateTimeView;

  @NonNull
  public final com.pelratra.android.dateselector.widgets.DateHourView secondDateTimeView;

  @NonNull
  public final android.view.View separatorView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout timeSelectionLayout;

  /**
   * Null until setSelectorViewModel stores a model.
   */
  @Bindable
  protected com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel mSelectorViewModel;

  /**
   * firstDateTimeView and secondDateTimeView share one type, so a subclass that passes them in
   * swapped order still compiles and binds each value to the other view.
   */
  protected DateSelectorBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.dateselector.widgets.DateHourView firstDateTimeView, com.pelratra.android.dateselector.widgets.DateHourView secondDateTimeView, android.view.View separatorView, androidx.constraintlayout.widget.ConstraintLayout timeSelectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDateTimeView = firstDateTimeView;
    this.secondDateTimeView = secondDateTimeView;
    this.separatorView = separatorView;
    this.timeSelectionLayout = timeSelectionLayout;
  }

  public abstract void setSelectorViewModel(@Nullable com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel SelectorViewModel);
}
