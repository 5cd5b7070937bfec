/*
 * Abstract data binding base for a saved places screen that holds six views and a bindable view
 * model. A subclass passes the views to the constructor already cast to their types, and the
 * constructor stores each one after handing the binding component, root and observed-field count
 * to ViewDataBinding. The view model slot is written only by the subclass's setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * ProfilePlacesBinding binds them.
 */
public abstract class PlacesBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.Button addPlacesButton;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView emptyStateTitle;

  @NonNull
  public final android.widget.ImageView ivEmptyState;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView placesList;

  @NonNull
  public final android.widget.TextView tvPageDescription;

  /**
   * Protected so the concrete binding can store the model in setViewModel and read it when
   * binding; null until one is set.
   */
  @Bindable
  protected com.pelratra.android.profile.places.PlacesViewModel mViewModel;

  /**
   * The view parameters come in alphabetical order of field name, so a subclass must pass its
   * mapped views in exactly that order.
   */
  protected PlacesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button addPlacesButton, android.widget.TextView description, android.widget.TextView emptyStateTitle, android.widget.ImageView ivEmptyState, androidx.recyclerview.widget.RecyclerView placesList, android.widget.TextView tvPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlacesButton = addPlacesButton;
    this.description = description;
    this.emptyStateTitle = emptyStateTitle;
    this.ivEmptyState = ivEmptyState;
    this.placesList = placesList;
    this.tvPageDescription = tvPageDescription;
  }

  /**
   * Null is accepted, which leaves the model slot empty.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.profile.places.PlacesViewModel viewModel);
}
