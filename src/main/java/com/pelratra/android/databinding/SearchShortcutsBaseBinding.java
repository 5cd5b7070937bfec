/*
 * Declares the views of a search-shortcuts layout as public final fields, plus a bindable model
 * slot that a concrete subclass fills. The subclass finds these views in the inflated layout and
 * passes them to the protected constructor, which stores each one once. The base ViewDataBinding
 * keeps the root and the count of observed fields. Callers hand over the card through setModel,
 * whose body and rebinding belong to the subclass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the save_to_trips_cart_search_shortcuts layout.
 * SaveToTripsCartSearchShortcutsBinding binds them.
 */
public abstract class SearchShortcutsBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView carSearchShortcut;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView flightSearchShortcut;

  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow flow;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView symeTorShortcut;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView cyviTixShortcut;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * Subclasses assign this in setModel. It has no getter here, so only subclass code reads it.
   */
  @Bindable
  protected app.ixmetra.card.SearchShortcutCard mModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The six views are stored in
   * parameter order, so a subclass must pass them in exactly this order.
   */
  protected SearchShortcutsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView carSearchShortcut, com.google.android.material.textview.MaterialTextView flightSearchShortcut, androidx.constraintlayout.helper.widget.Flow flow, com.google.android.material.textview.MaterialTextView symeTorShortcut, com.google.android.material.textview.MaterialTextView cyviTixShortcut, com.google.android.material.textview.MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carSearchShortcut = carSearchShortcut;
    this.flightSearchShortcut = flightSearchShortcut;
    this.flow = flow;
    this.symeTorShortcut = symeTorShortcut;
    this.cyviTixShortcut = cyviTixShortcut;
    this.title = title;
  }

  /**
   * The binding variable's only entry point at this level. A null card is accepted, as the
   * annotation marks.
   */
  public abstract void setModel(@Nullable app.ixmetra.card.SearchShortcutCard Model);
}
