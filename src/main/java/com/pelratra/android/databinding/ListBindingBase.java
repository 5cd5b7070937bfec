/*
 * Declares the RecyclerView and the bindable expandable.ListViewModel variable that a generated
 * subclass fills in; that subclass passes the list view through this constructor and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the airline_policy_view_revamp layout.
 * SelectableListBinding binds them.
 */
public abstract class ListBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @Bindable
  protected expandable.ListViewModel mViewModel;

  protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable expandable.ListViewModel ViewModel);
}
