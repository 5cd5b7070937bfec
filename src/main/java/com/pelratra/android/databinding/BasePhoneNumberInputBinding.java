/*
 * Exposes the views of a phone-number entry screen: a spinner and number field inside a container,
 * send-code and delete-phone text views, title, error and explanation texts, plus a bindable
 * phone-number view model. inflate creates the binding from its layout, the constructor keeps each
 * found view once in a final field, and getViewModel returns the model a subclass stored.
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
 * The views and variables of the enter_phone_number_fragment layout.
 * PhoneNumberInputBinding binds them.
 */
public abstract class BasePhoneNumberInputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView deletePhoneTv;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView error;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView explanation;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView extraExplanation;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView phoneDetails;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneInput;

  @NonNull
  public final android.widget.LinearLayout phoneInputContainer;

  /**
   * A MaterialTextView rather than a Button, so clicks reach it only through a listener set on it,
   * and setting that listener is also what makes it clickable.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView sendCodeButton;

  /**
   * An AppCompatSpinner takes its choices from an adapter and reports its selection through an
   * OnItemSelectedListener.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner spinner;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView title;

  @NonNull
  public final android.view.View view;

  @Bindable
  protected com.pelratra.android.login.phone.PhoneNumberEditViewModel mViewModel;

  /**
   * The eleven views arrive in the order the subclass passes them, and each is kept once in a
   * final field.
   */
  protected BasePhoneNumberInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textview.MaterialTextView deletePhoneTv, com.google.android.material.textview.MaterialTextView error, com.google.android.material.textview.MaterialTextView explanation, com.google.android.material.textview.MaterialTextView extraExplanation, com.google.android.material.textview.MaterialTextView phoneDetails, com.google.android.material.textfield.TextInputEditText phoneInput, android.widget.LinearLayout phoneInputContainer, com.google.android.material.textview.MaterialTextView sendCodeButton, androidx.appcompat.widget.AppCompatSpinner spinner, com.google.android.material.textview.MaterialTextView title, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deletePhoneTv = deletePhoneTv;
    this.error = error;
    this.explanation = explanation;
    this.extraExplanation = extraExplanation;
    this.phoneDetails = phoneDetails;
    this.phoneInput = phoneInput;
    this.phoneInputContainer = phoneInputContainer;
    this.sendCodeButton = sendCodeButton;
    this.spinner = spinner;
    this.title = title;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.login.phone.PhoneNumberEditViewModel ViewModel);

  /**
   * Returns the stored model field as is, null until a model is set.
   */
  @Nullable
  public com.pelratra.android.login.phone.PhoneNumberEditViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Casts the layout's binding to this type through the generic return; with attachToRoot true the
   * inflated tree joins root, otherwise root only lends layout params.
   */
  @NonNull
  public static BasePhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.enter_phone_number_fragment, root, attachToRoot);
  }
}
