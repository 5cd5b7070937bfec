/*
 * Declares the layout's two name inputs and its view model slot. A subclass finds the views,
 * passes them to the constructor and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the change_name_activity_names_cjk layout.
 * ProfileRealNameBinding binds them.
 */
public abstract class ChangeNameCjkBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.appbase.ui.component.KayakTextInputLayout firstNameInput;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.KayakTextInputLayout lastNameInput;

  /**
   * Only the subclass's setViewModel sets this field; this class reads it nowhere and gives it no
   * getter.
   */
  @Bindable
  protected com.pelratra.android.profile.account.realname.RealNameViewModel mViewModel;

  protected ChangeNameCjkBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.ui.component.KayakTextInputLayout firstNameInput, com.pelratra.android.appbase.ui.component.KayakTextInputLayout lastNameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.account.realname.RealNameViewModel ViewModel);
}
