/*
 * Holds the two name input fields of a data-bound layout and the view model bound to it, and
 * offers static factories that inflate or bind that layout. The shorter inflate and bind overloads
 * fill in DataBindingUtil's default component and pass through to ViewDataBinding's shared inflate
 * or bind helpers, always with the same layout id. setViewModel is left to the concrete subclass,
 * while getViewModel reads the protected field directly.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.profile.account.realname.RealNameViewModel;

public abstract class ChangeNameActivityBinding extends ViewDataBinding {
  @NonNull
  public final KayakTextInputLayout firstNameInput;

  @NonNull
  public final KayakTextInputLayout lastNameInput;

  /**
   * Null until something assigns it; getViewModel returns it unchanged, so callers must handle
   * null.
   */
  protected RealNameViewModel mViewModel;

  protected ChangeNameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KayakTextInputLayout firstNameInput, KayakTextInputLayout lastNameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
  }

  public abstract void setViewModel(@Nullable RealNameViewModel viewModel);

  @Nullable
  public RealNameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangeNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ChangeNameActivityBinding>inflateInternal(inflater, LayoutIds.change_name_activity_names, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ChangeNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ChangeNameActivityBinding>inflateInternal(inflater, LayoutIds.change_name_activity_names, null, false, component);
  }

  public static ChangeNameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeNameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic helper returns a ViewDataBinding, so the result is cast; this relies on the view
    // having been inflated from this layout id.
    return (ChangeNameActivityBinding)bind(component, view, LayoutIds.change_name_activity_names);
  }
}
