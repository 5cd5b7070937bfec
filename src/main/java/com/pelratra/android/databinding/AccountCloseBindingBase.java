/*
 * Holds the views of the travel arranger delete screen (title, explanation, delete and close
 * controls, a divider and a barrier) and its delete view model variable, and a subclass sets the
 * model and binds it. There are two static inflate entry points. The three-argument one passes
 * DataBindingUtil's default component to the four-argument one, which inflates through
 * ViewDataBinding.inflateInternal.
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

/**
 * The views and variables of the account_account_pwc_travel_arranger_delete_fragment layout.
 * AccountCloseBinding binds them.
 */
public abstract class AccountCloseBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.Button deleteButton;

  @NonNull
  public final android.widget.TextView explanation;

  @NonNull
  public final android.view.View finalDivider;

  @NonNull
  public final android.widget.TextView title;

  /**
   * A ConstraintLayout Barrier is never drawn; it only gives constraints a shared edge that moves
   * with the views it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier topBarrier;

  @Bindable
  protected com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel mModel;

  protected AccountCloseBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closeButton, android.widget.Button deleteButton, android.widget.TextView explanation, android.view.View finalDivider, android.widget.TextView title, androidx.constraintlayout.widget.Barrier topBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.explanation = explanation;
    this.finalDivider = finalDivider;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  public abstract void setModel(@Nullable com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel model);

  /**
   * Returns null until a subclass stores a model in mModel.
   */
  @Nullable
  public com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static AccountCloseBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so both entry points inflate the same layout; the only difference is which binding
    // component is passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but still available to callers that pass their own binding component; others use
   * the three-argument form.
   */
  @NonNull
  @Deprecated
  public static AccountCloseBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates account_account_pwc_travel_arranger_delete_fragment and binds it
    // with the given component, returning it as this base type.
    return ViewDataBinding.<AccountCloseBindingBase>inflateInternal(inflater, com.pelratra.android.R.layout.account_account_pwc_travel_arranger_delete_fragment, root, attachToRoot, component);
  }
}
