/*
 * Declares the form's views and an EmergencyContactFormViewModel that a subclass stores through
 * setModel. The views are a divider, a save button, a toolbar and three included form-field
 * bindings for name, relationship and phone number. inflate and bind each have a short overload
 * that passes DataBindingUtil's default component to the deprecated overload taking a component.
 * That overload hands the travelers_pwc_emergency_contact_form_fragment layout id to
 * ViewDataBinding, which picks the binding class registered for the layout. getModel returns the
 * last stored model, or null.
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
 * The views and variables of the travelers_pwc_emergency_contact_form_fragment layout, a traveller's emergency contact form (name, relationship, phone number).
 * TravelerFormBinding binds them.
 */
public abstract class TravelerFormBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View finalDivider;

  /**
   * Not a view but the binding of an included kayak_form_field layout, and the same holds for the
   * other two fields; their views and variables are reached through these bindings.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding nameField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding phoneNumberField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding relationshipField;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel mModel;

  protected TravelerFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.view.View finalDivider, com.pelratra.android.appbase.databinding.KayakFormFieldBinding nameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding phoneNumberField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding relationshipField, android.widget.Button saveButton, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finalDivider = finalDivider;
    this.nameField = nameField;
    this.phoneNumberField = phoneNumberField;
    this.relationshipField = relationshipField;
    this.saveButton = saveButton;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static TravelerFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelerFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id, typed by the generic argument; with attachToRoot false the parent only supplies layout
    // parameters.
    return ViewDataBinding.<TravelerFormBindingBase>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.travelers_pwc_emergency_contact_form_fragment, root, attachToRoot, component);
  }

  public static TravelerFormBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelerFormBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast holds
    // only if the layout's binding class extends TravelerFormBindingBase.
    return (TravelerFormBindingBase)bind(component, view, com.pelratra.android.appbase.R.layout.travelers_pwc_emergency_contact_form_fragment);
  }
}
