/*
 * Declares the views of an expandable section, a header with its title and chevron plus a list,
 * and the expandable items view model variable set through the abstract setViewModel. bind wraps
 * an existing view inflated from that layout.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the airline_policies_view_revamp layout.
 * ExpandableItemsBinding binds them.
 */
public abstract class AirlinePoliciesViewRevampBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView chevron;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  /**
   * No getter is declared, so subclasses reach the current model only through this field.
   */
  @Bindable
  protected expandable.ExpandableItemsViewModel mViewModel;

  protected AirlinePoliciesViewRevampBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView chevron, androidx.constraintlayout.widget.ConstraintLayout header, androidx.recyclerview.widget.RecyclerView list, com.google.android.material.textview.MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.header = header;
    this.list = list;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable expandable.ExpandableItemsViewModel ViewModel);

  @NonNull
  public static AirlinePoliciesViewRevampBinding bind(@NonNull View view) {
    // Throws IllegalArgumentException when the view is not the root of a binding layout.
    return DataBindingUtil.bind(view);
  }
}
