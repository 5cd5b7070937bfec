/*
 * Declares the two text views and the bindable ProfileViewModel variable of the
 * profile_logout_section data-binding layout. The class is abstract, and setViewModel is left to
 * the subclass produced by ViewDataBinding's inflation and binding. Each overload without a
 * binding component fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one. That overload passes this layout's ID to
 * ViewDataBinding.inflateInternal or bind.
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

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileLogoutSectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvEmailBottom;

  @NonNull
  public final MaterialTextView tvSignOut;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  protected ProfileLogoutSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvEmailBottom, MaterialTextView tvSignOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmailBottom = tvEmailBottom;
    this.tvSignOut = tvSignOut;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileLogoutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLogoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attaching off returns a root that has no parent.
    return ViewDataBinding.<ProfileLogoutSectionBinding>inflateInternal(inflater, R.layout.profile_logout_section, null, false, bindingComponent);
  }

  @NonNull
  public static ProfileLogoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLogoutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, a non-null parent is needed for the root to be added.
    return ViewDataBinding.<ProfileLogoutSectionBinding>inflateInternal(inflater, R.layout.profile_logout_section, parent, attachToParent, bindingComponent);
  }

  public static ProfileLogoutSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileLogoutSectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the result of ViewDataBinding's bind for this layout ID; the view must come from
    // profile_logout_section for the cast to hold.
    return (ProfileLogoutSectionBinding)bind(bindingComponent, view, R.layout.profile_logout_section);
  }
}
