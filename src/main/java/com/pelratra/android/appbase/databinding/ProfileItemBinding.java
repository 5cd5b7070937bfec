/*
 * Abstract data binding for a single profile row: two TextViews for title and description plus a
 * bindable ProfileItemModel, whose setter a concrete subclass implements to refresh the views.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the profile_item layout, one row of the profile screen's sections.
 * ProfileItemBindingImpl binds them.
 */
public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView description;

  @Bindable
  protected com.pelratra.android.profile.ProfileItemModel mModel;

  /**
   * Stores the title and description views found in the inflated row; both are final and non-null.
   */
  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, android.widget.TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.description = description;
  }

  public abstract void setModel(@Nullable com.pelratra.android.profile.ProfileItemModel Model);
}
