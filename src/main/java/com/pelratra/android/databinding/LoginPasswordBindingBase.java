/*
 * Holds the views of the password entry screen (error text, explanation, password input, sign-in
 * button, title and toolbar) along with the ServerSwitchPasswordViewModel bound to them. A caller
 * creates the binding through inflate, which builds the layout and returns its binding. It then
 * hands over the view model with setViewModel, which a subclass implements; getViewModel reads the
 * stored model back.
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
import com.pelratra.android.R;

/**
 * The views and variables of the enter_password_fragment layout.
 * LoginPasswordBinding binds them.
 */
public abstract class LoginPasswordBindingBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView error;

  @NonNull
  public final android.widget.TextView explanation;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.KayakTextInputLayout passwordInput;

  @NonNull
  public final android.widget.TextView signInButton;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;

  /**
   * Null until a subclass setter assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.pelratra.android.login.password.ServerSwitchPasswordViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch. The
   * six views are passed in already located in the inflated layout, and each is kept in a final
   * field.
   */
  protected LoginPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView error, android.widget.TextView explanation, com.pelratra.android.appbase.ui.component.KayakTextInputLayout passwordInput, android.widget.TextView signInButton, android.widget.TextView title, com.pelratra.android.appbase.ui.component.R9Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.explanation = explanation;
    this.passwordInput = passwordInput;
    this.signInButton = signInButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.login.password.ServerSwitchPasswordViewModel ViewModel);

  @Nullable
  public com.pelratra.android.login.password.ServerSwitchPasswordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates enter_password_fragment through DataBindingUtil and returns the binding it produces.
   * With attachToRoot true the new view is added to root; with a null root it is not attached, and
   * the layout parameters of the layout's top view are not applied.
   */
  @NonNull
  public static LoginPasswordBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.enter_password_fragment, root, attachToRoot);
  }
}
