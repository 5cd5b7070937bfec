/*
 * Binds the currencies_item layout to a CurrencyItem view model and exposes the layout's five
 * child views as final fields. Every static inflate or bind entry point ends in ViewDataBinding
 * with R.layout.currencies_item, using either the default binding component or one passed in. The
 * caller then supplies a model through setViewModel, which a concrete subclass implements.
 * getViewModel returns whatever is currently held in mViewModel, which is null until a model has
 * been stored.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.preferences.currency.viewmodel.CurrencyItem;

public abstract class CurrencyItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout currencyDetails;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView selectedMarker;

  @NonNull
  public final MaterialTextView symbolAndCode;

  @Bindable
  protected CurrencyItem mViewModel;

  /**
   * Protected, so only a subclass can build one; the view references are stored exactly as passed,
   * with no null checks.
   */
  protected CurrencyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout currencyDetails, View divider, MaterialTextView name,
      ImageView selectedMarker, MaterialTextView symbolAndCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyDetails = currencyDetails;
    this.divider = divider;
    this.name = name;
    this.selectedMarker = selectedMarker;
    this.symbolAndCode = symbolAndCode;
  }

  public abstract void setViewModel(@Nullable CurrencyItem viewModel);

  @Nullable
  public CurrencyItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates currencies_item under the given root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<CurrencyItemBinding>inflateInternal(inflater, R.layout.currencies_item, root, attachToRoot, component);
  }

  @NonNull
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<CurrencyItemBinding>inflateInternal(inflater, R.layout.currencies_item, null, false, component);
  }

  public static CurrencyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that has already been inflated, looking it up by the currencies_item layout id,
    // and casts the result to this type.
    return (CurrencyItemBinding)bind(component, view, R.layout.currencies_item);
  }
}
