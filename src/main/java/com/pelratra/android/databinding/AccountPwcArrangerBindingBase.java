/*
 * Base binding for the borderless travel arranger list item. It exposes no view fields and carries
 * only the TravelArrangerItem variable. A subclass provides the setter and the binding into the
 * layout.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the account_account_pwc_travel_arranger_item_borderless layout.
 * AccountPwcArrangerBinding binds them.
 */
public abstract class AccountPwcArrangerBindingBase extends ViewDataBinding {
  @Bindable
  protected com.pelratra.android.profile.account.TravelArrangerItem mModel;

  protected AccountPwcArrangerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable com.pelratra.android.profile.account.TravelArrangerItem travelArrangerItem);
}
