/*
 * Gives typed access to the display-name input and the save button of the
 * change_display_name_activity layout, on top of the data binding base class. Instances come only
 * from the static bind and inflate methods, and each of those ends in ViewDataBinding's bind or
 * inflateInternal with that same layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component first.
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

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;

public abstract class ChangeDisplayNameBinding extends ViewDataBinding {
  @NonNull
  public final KayakTextInputLayout displayNameInput;

  @NonNull
  public final Button save;

  /**
   * Subclasses pass in the two views already found in the inflated layout; they are kept in final
   * fields, so they cannot be swapped after construction.
   */
  protected ChangeDisplayNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     KayakTextInputLayout displayNameInput, Button save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayNameInput = displayNameInput;
    this.save = save;
  }

  public static ChangeDisplayNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeDisplayNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind attaches an existing view tree to this layout id, and its general
    // ViewDataBinding result is cast down to this type.
    return (ChangeDisplayNameBinding)bind(bindingComponent, view, AppResources.LayoutIds.change_display_name_activity);
  }

  @Deprecated
  @NonNull
  public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object bindingComponent) {
    return (ChangeDisplayNameBinding)inflateInternal(inflater, AppResources.LayoutIds.change_display_name_activity, root, attachToRoot, bindingComponent);
  }

  public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the new view is returned unattached and takes no
    // layout params from a parent.
    return (ChangeDisplayNameBinding)inflateInternal(inflater, AppResources.LayoutIds.change_display_name_activity, null, false, bindingComponent);
  }
}
