/*
 * Declares the abstract binding for the currency header layout, exposing its single TextView and
 * the CurrencyHeaderItem it displays. The static inflate and bind helpers all resolve to the
 * currencies_header layout id. Helpers without a component argument supply DataBindingUtil's
 * default component, and the concrete subclass returned by the data binding library implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.preferences.currency.viewmodel.CurrencyHeaderItem;

public abstract class CurrencyHeaderBinding extends ViewDataBinding {
  public final TextView currencyHeader;

  /**
   * Only subclasses assign this field, through setViewModel. getViewModel simply returns it, so it
   * stays null until a view model is set.
   */
  protected CurrencyHeaderItem mViewModel;

  protected CurrencyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currencyHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyHeader = currencyHeader;
  }

  public abstract void setViewModel(@Nullable CurrencyHeaderItem viewModel);

  @Nullable
  public CurrencyHeaderItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CurrencyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload forwards to the four-argument inflate, adding the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CurrencyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and casts the resulting binding to this type.
    return ViewDataBinding.<CurrencyHeaderBinding>inflateInternal(inflater, AppResources.LayoutIds.currencies_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CurrencyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<CurrencyHeaderBinding>inflateInternal(inflater, AppResources.LayoutIds.currencies_header, null, false, component);
  }

  @NonNull
  public static CurrencyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from the currencies_header layout.
    return (CurrencyHeaderBinding)bind(component, view, AppResources.LayoutIds.currencies_header);
  }
}
