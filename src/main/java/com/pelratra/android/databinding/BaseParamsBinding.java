/*
 * Exposes the inputs of a car price-alert form: pickup, drop-off, dates and car-type rows, each a
 * TextInputLayout paired with a TextInputEditText, plus a same-drop-off switch and an add button.
 * The static inflate builds the binding from its layout, the constructor keeps each found view
 * once, and the bindable view model is set by a subclass and read through getViewModel.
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
 * The views and variables of the pricealert_addalert_car_fragment layout.
 * PriceAlertParamsBinding binds them.
 */
public abstract class BaseParamsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button addButton;

  /**
   * Rows and texts come in pairs: the TextInputLayout owns hint and error display, while the
   * paired TextInputEditText holds the typed text, so errors go on the row and text on the field.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout carTypesRow;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText carTypesText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout datesRow;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText datesText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dropOffRow;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText dropOffText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout pickupRow;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText pickupText;

  /**
   * SwitchMaterial is a SwitchCompat subclass, so its checked state and listeners follow the usual
   * CompoundButton rules.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial sameDropOffSwitch;

  @Bindable
  protected com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel mViewModel;

  protected BaseParamsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button addButton, com.google.android.material.textfield.TextInputLayout carTypesRow, com.google.android.material.textfield.TextInputEditText carTypesText, com.google.android.material.textfield.TextInputLayout datesRow, com.google.android.material.textfield.TextInputEditText datesText, com.google.android.material.textfield.TextInputLayout dropOffRow, com.google.android.material.textfield.TextInputEditText dropOffText, com.google.android.material.textfield.TextInputLayout pickupRow, com.google.android.material.textfield.TextInputEditText pickupText, com.google.android.material.switchmaterial.SwitchMaterial sameDropOffSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.carTypesRow = carTypesRow;
    this.carTypesText = carTypesText;
    this.datesRow = datesRow;
    this.datesText = datesText;
    this.dropOffRow = dropOffRow;
    this.dropOffText = dropOffText;
    this.pickupRow = pickupRow;
    this.pickupText = pickupText;
    this.sameDropOffSwitch = sameDropOffSwitch;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel ViewModel);

  /**
   * Returns the stored model field directly, null before a model is set.
   */
  @Nullable
  public com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * DataBindingUtil.inflate returns the binding for this layout, cast by the generic return type;
   * root supplies layout params, and with attachToRoot false the view is not added to root.
   */
  @NonNull
  public static BaseParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.pricealert_addalert_car_fragment, root, attachToRoot);
  }
}
