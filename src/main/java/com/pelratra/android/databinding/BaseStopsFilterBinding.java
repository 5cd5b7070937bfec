/*
 * Exposes the views of a stops filter bottom sheet: title, clear, more and done controls, a
 * RecyclerView of stops with its container and NestedScrollView, and a frame for a horizontal
 * filter, plus a bindable stops view model. inflate builds the binding from its layout, and the
 * constructor keeps the eight found views once.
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

/**
 * The views and variables of the flights_horizontal_filter_stops_bottom_sheet layout.
 * StopsFilterBinding binds them.
 */
public abstract class BaseStopsFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clearButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView doneButton;

  @NonNull
  public final android.widget.FrameLayout horizontalFilterFragment;

  @NonNull
  public final android.widget.TextView moreButton;

  /**
   * A RecyclerView shows nothing until it has both an adapter and a layout manager, and this class
   * sets neither.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView stops;

  @NonNull
  public final android.widget.LinearLayout stopsContainer;

  @NonNull
  public final androidx.core.widget.NestedScrollView stopsScroll;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel mViewModel;

  protected BaseStopsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView clearButton, com.google.android.material.textview.MaterialTextView doneButton, android.widget.FrameLayout horizontalFilterFragment, android.widget.TextView moreButton, androidx.recyclerview.widget.RecyclerView stops, android.widget.LinearLayout stopsContainer, androidx.core.widget.NestedScrollView stopsScroll, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.doneButton = doneButton;
    this.horizontalFilterFragment = horizontalFilterFragment;
    this.moreButton = moreButton;
    this.stops = stops;
    this.stopsContainer = stopsContainer;
    this.stopsScroll = stopsScroll;
    this.title = title;
  }

  /**
   * Abstract; the subclass decides how the model reaches these views.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel ViewModel);

  /**
   * Inflates the bottom-sheet layout through DataBindingUtil, which returns its binding cast by
   * the generic return type; attachToRoot decides whether the view is added to root.
   */
  @NonNull
  public static BaseStopsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.flights_horizontal_filter_stops_bottom_sheet, root, attachToRoot);
  }
}
