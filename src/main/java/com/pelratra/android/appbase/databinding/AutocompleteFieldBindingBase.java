/*
 * Keeps the text input layout, label and mandatory-marker views of an autocomplete field together
 * with the OptionsTextFieldModel bound to them, and leaves setModel to the implementing class.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * TravelerAutocompleteFieldBinding binds them.
 */
public abstract class AutocompleteFieldBindingBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout autoCompleteTextInputLayout;

  @NonNull
  public final android.widget.TextView autocompleteLabel;

  @NonNull
  public final android.widget.TextView autocompleteMandatory;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.OptionsTextFieldModel mModel;

  /**
   * The views arrive already resolved, so this constructor only stores them after passing the
   * component, root and local field count up.
   */
  protected AutocompleteFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout autoCompleteTextInputLayout, android.widget.TextView autocompleteLabel, android.widget.TextView autocompleteMandatory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextInputLayout = autoCompleteTextInputLayout;
    this.autocompleteLabel = autocompleteLabel;
    this.autocompleteMandatory = autocompleteMandatory;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.OptionsTextFieldModel Model);
}
