/*
 * Exposes the views and view-model variable of the change_name_fragment layout as an abstract
 * data-binding base class. Every inflate overload and both bind overloads hand that layout id to
 * the data-binding library and cast the result to this type. A RealNameViewModel is then attached
 * through setViewModel, which a concrete subclass implements.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.profile.account.realname.RealNameViewModel;

public abstract class ChangeNameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChangeNameActivityBinding changeNameNames;

  @NonNull
  public final Button save;

  /**
   * Only subclass implementations of setViewModel assign this, so getViewModel returns null until
   * one is called.
   */
  protected RealNameViewModel mViewModel;

  protected ChangeNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChangeNameActivityBinding changeNameNames, Button save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeNameNames = changeNameNames;
    this.save = save;
  }

  public abstract void setViewModel(@Nullable RealNameViewModel viewModel);

  @Nullable
  public RealNameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in the library's default component and delegate to the
    // deprecated ones, so all inflation reaches inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChangeNameFragmentBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.change_name_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is attached nowhere and the caller must
    // add getRoot() itself.
    return (ChangeNameFragmentBinding)inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.change_name_fragment, null, false, component);
  }

  public static ChangeNameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, identified by the same layout id used for inflation.
    return (ChangeNameFragmentBinding)bind(component, view, com.pelratra.android.AppResources.LayoutIds.change_name_fragment);
  }
}
