/*
 * Keeps the code, flag, name and region-code text views of a country code row with the
 * CountryCodeItemModel bound to them, and leaves setModel to the implementing class.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * CountryCodeFieldBinding binds them.
 */
public abstract class CountryCodeFieldBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView code;

  @NonNull
  public final android.widget.TextView flag;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView regionCode;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.CountryCodeItemModel mModel;

  /**
   * Stores the four resolved views in the order the parameters list them.
   */
  protected CountryCodeFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView code, android.widget.TextView flag, android.widget.TextView name, android.widget.TextView regionCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.flag = flag;
    this.name = name;
    this.regionCode = regionCode;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.CountryCodeItemModel Model);
}
