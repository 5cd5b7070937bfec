/*
 * Declares the fields the calendar legend's data binding exposes: a LinearLayout container holding
 * three MaterialTextView legend entries, plus a bindable CalendarViewModel variable. A subclass
 * passes the found views up through the protected constructor and must implement setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * CalendarLegendBinding binds them.
 */
public abstract class CalendarLegendBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cccLegend;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView greenLegend;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView redLegend;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView yellowLegend;

  @Bindable
  protected com.pelratra.android.dateselector.calendar.CalendarViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The four views arrive already found and are only stored.
   */
  protected CalendarLegendBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout cccLegend, com.google.android.material.textview.MaterialTextView greenLegend, com.google.android.material.textview.MaterialTextView redLegend, com.google.android.material.textview.MaterialTextView yellowLegend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cccLegend = cccLegend;
    this.greenLegend = greenLegend;
    this.redLegend = redLegend;
    this.yellowLegend = yellowLegend;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.dateselector.calendar.CalendarViewModel ViewModel);
}
