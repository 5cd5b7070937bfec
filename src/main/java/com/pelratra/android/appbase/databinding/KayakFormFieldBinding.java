/*
 * Holds the label, mandatory marker, text input and TextInputLayout of one form-field layout, plus
 * the FormField model that the concrete subclass applies through setModel. The traveller form
 * bindings keep one of these for each included field.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of its layout.
 * TextInputFieldBinding binds them.
 */
public abstract class KayakFormFieldBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView mandatory;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  @Bindable
  protected com.pelratra.android.common.uicomponents.FormField mModel;

  /**
   * This class declares no inflate or bind factories; the views arrive through this constructor
   * from the concrete subclass, and _localFieldCount sizes the base class's table of observed
   * objects.
   */
  protected KayakFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView label, android.widget.TextView mandatory, com.google.android.material.textfield.TextInputEditText textInput, com.google.android.material.textfield.TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.mandatory = mandatory;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  public abstract void setModel(@Nullable com.pelratra.android.common.uicomponents.FormField Model);

  @Nullable
  public com.pelratra.android.common.uicomponents.FormField getModel() {
    return mModel;
  }
}
