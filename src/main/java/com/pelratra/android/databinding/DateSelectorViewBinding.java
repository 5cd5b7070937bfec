/*
 * Holds two DateOptionViews with a separator view between them, plus a FlexCalendarOption kept in
 * the field named mSelectorViewModel and set by a subclass through setSelectorViewModel. No getter
 * is declared.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout_calendar_options_flex_hours layout.
 * DateSelectorViewBindingImpl binds them.
 */
public abstract class DateSelectorViewBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.dateselector.widgets.DateOptionView firstDateOptionView;

  @NonNull
  public final com.pelratra.android.dateselector.widgets.DateOptionView secondDateOptionView;

  @NonNull
  public final android.view.View separatorView;

  @Bindable
  protected com.pelratra.android.dateselector.calendar.FlexCalendarOption mSelectorViewModel;

  /**
   * firstDateOptionView and secondDateOptionView share one type, so a swapped argument order
   * compiles and silently exchanges the two views.
   */
  protected DateSelectorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.dateselector.widgets.DateOptionView firstDateOptionView, com.pelratra.android.dateselector.widgets.DateOptionView secondDateOptionView, android.view.View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDateOptionView = firstDateOptionView;
    this.secondDateOptionView = secondDateOptionView;
    this.separatorView = separatorView;
  }

  public abstract void setSelectorViewModel(@Nullable com.pelratra.android.dateselector.calendar.FlexCalendarOption SelectorViewModel);
}
