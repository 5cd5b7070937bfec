/*
 * Abstract data binding for a passport form: it holds one nested form-field binding per passport
 * field, a divider, a save button and a toolbar container, plus a bindable
 * TravelersPassportViewModel. Callers get an instance through inflate, which builds the layout, or
 * bind, which wraps a view already inflated from it; the overloads without a component use the
 * default component held by DataBindingUtil. A concrete subclass implements setModel and writes
 * the model into the views.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the travelers_pwc_passport_fragment layout, a traveller's passport form.
 * PassportFormBinding binds them.
 */
public abstract class PassportFormBindingBase extends ViewDataBinding {
  /**
   * Each KayakFormFieldBinding field is the binding of a nested field layout, so that field's own
   * views are reached through it rather than directly.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding expirationField;

  @NonNull
  public final android.view.View finalDivider;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding genderField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding holderNationalityCountryCodeField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding issueDateField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding issuingCountryCodeField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding passportNumberField;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  /**
   * Read by getModel; null if no model has been stored.
   */
  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.TravelersPassportViewModel mModel;

  /**
   * Receives the views already located in the inflated layout; the references are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected PassportFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.databinding.KayakFormFieldBinding expirationField, android.view.View finalDivider, com.pelratra.android.appbase.databinding.KayakFormFieldBinding genderField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding holderNationalityCountryCodeField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding issueDateField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding issuingCountryCodeField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding passportNumberField, android.widget.Button saveButton, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expirationField = expirationField;
    this.finalDivider = finalDivider;
    this.genderField = genderField;
    this.holderNationalityCountryCodeField = holderNationalityCountryCodeField;
    this.issueDateField = issueDateField;
    this.issuingCountryCodeField = issuingCountryCodeField;
    this.passportNumberField = passportNumberField;
    this.saveButton = saveButton;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersPassportViewModel Model);

  /**
   * Returns the field exactly as held, so the result is null if no model has been stored in it.
   */
  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.TravelersPassportViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PassportFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates travelers_pwc_passport_fragment into root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<PassportFormBindingBase>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.travelers_pwc_passport_fragment, root, attachToRoot, component);
  }

  public static PassportFormBindingBase bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportFormBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from travelers_pwc_passport_fragment; the
    // layout id tells ViewDataBinding which binding class belongs to the view.
    return (PassportFormBindingBase)bind(component, view, com.pelratra.android.appbase.R.layout.travelers_pwc_passport_fragment);
  }
}
