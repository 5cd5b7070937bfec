/*
 * Declares the view fields, view-model field and static factories for the fragment_calendar layout
 * binding. A subclass constructor passes in every view and the two included bindings, and
 * setViewModel is left abstract for that subclass. Each inflate or bind overload without a
 * component supplies DataBindingUtil's default component and ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_calendar.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView;

public abstract class FragmentCalendarBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout calendarContainer;

  @NonNull
  public final ColorCodedLegendsBinding cccLegend;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeViewTimeSelector;

  @NonNull
  public final android.widget.TextView doneTextView;

  /**
   * A proxy rather than a view: the stub's content exists only once inflated, so its root and
   * binding are null until then.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy optionsView;

  @NonNull
  public final DragSelectRecyclerView recyclerView;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final android.view.View shadow;

  @NonNull
  public final android.widget.FrameLayout stubContainer;

  @NonNull
  public final CalendarWeekdaysBinding weekDayLayout;

  /**
   * Holds whatever the subclass's setViewModel stored; getViewModel returns null until then.
   */
  @Bindable
  protected com.pelratra.android.dateselector.calendar.CalendarViewModel mViewModel;

  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout calendarContainer, ColorCodedLegendsBinding cccLegend,
      androidx.compose.ui.platform.ComposeView composeViewTimeSelector, android.widget.TextView doneTextView,
      androidx.databinding.ViewStubProxy optionsView, DragSelectRecyclerView recyclerView,
      android.view.View separator, android.view.View shadow, android.widget.FrameLayout stubContainer,
      CalendarWeekdaysBinding weekDayLayout) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarContainer = calendarContainer;
    this.cccLegend = cccLegend;
    this.composeViewTimeSelector = composeViewTimeSelector;
    this.doneTextView = doneTextView;
    this.optionsView = optionsView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.shadow = shadow;
    this.stubContainer = stubContainer;
    this.weekDayLayout = weekDayLayout;
  }

  public abstract void setViewModel(
      @Nullable com.pelratra.android.dateselector.calendar.CalendarViewModel viewModel);

  @Nullable
  public com.pelratra.android.dateselector.calendar.CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the default component set through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_calendar under root, attaching it only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the result is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_calendar layout; the result is cast to
    // this type.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
