/*
 * Declares four views (an arrow image and email, initial and name text views) and a
 * TripApproverItem that a subclass stores through setViewModel. No getter or factory is declared;
 * mViewModel is protected, so only subclasses and classes in this package read it.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * UserProfileBindingImpl binds them.
 */
public abstract class UserProfileBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.TextView email;

  @NonNull
  public final android.widget.TextView initial;

  @NonNull
  public final android.widget.TextView name;

  @Bindable
  protected com.pelratra.android.businesstrip.TripApproverItem mViewModel;

  /**
   * Assigns each view to its field and passes the rest to ViewDataBinding.
   */
  protected UserProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.TextView email, android.widget.TextView initial, android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.email = email;
    this.initial = initial;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.businesstrip.TripApproverItem ViewModel);
}
