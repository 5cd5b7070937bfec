/*
 * Gives typed handles to the views of the travelers_pwc_form_companion_fragment layout and holds
 * its TravelersPwCFormCompanionViewModel variable. Its inputs are nested KayakFormFieldBinding
 * objects, one per included form-field layout, each with its own label, input and FormField model.
 * Compared with the own-traveller form binding, it adds address, email, title, suffix and a delete
 * action, has one phone group instead of two, and has no passport, seat, meal, car, hotel,
 * nickname, disclaimer or emergency-contact views. Instances come from inflate or bind through the
 * data binding library, and the concrete subclass for the layout implements setModel.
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
 * The views and variables of the travelers_pwc_form_companion_fragment layout, a companion traveller's form: name,
 * birth date, contact, address, security numbers and rewards programmes.
 * TravelerFormBindingImpl binds them.
 */
public abstract class FragmentTravelersPwCFormCompanionBinding extends ViewDataBinding {
  /**
   * Nested binding of an included form-field layout, as is every KayakFormFieldBinding field here;
   * its input is textInput and its FormField model goes through its own setModel, not through this
   * class.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding addressLineOneField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding addressLineTwoField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding cityField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding countryCodeField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding dateOfBirthField;

  /**
   * A TextView, not a Button, so any click handling must be attached to the text view itself; this
   * class sets none.
   */
  @NonNull
  public final android.widget.TextView deleteTravellerAction;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding emailAddressField;

  /**
   * Typed as a plain View, so only generic View calls apply to it.
   */
  @NonNull
  public final android.view.View finalDivider;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding firstNameField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding genderField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding knownTravelerNumberField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding lastNameField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding middleNameField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding phoneCountryCodeField;

  /**
   * The only phone group here, while the own-traveller form has separate cellphone and work phone
   * groups; it is a plain ConstraintLayout, and the phone inputs are reached through
   * phoneCountryCodeField and phoneNumberField.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout phoneInputLayout;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding phoneNumberField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding postalCodeField;

  @NonNull
  public final android.widget.FrameLayout rewardProgramActions;

  /**
   * This class sets no adapter or layout manager on this RecyclerView; without a layout manager it
   * shows no items, so both must come from the code that owns the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rewardProgramItems;

  @NonNull
  public final android.widget.TextView rewardProgramsSectionTitle;

  /**
   * The only Button among the fields; this class attaches no click listener to it.
   */
  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding stateField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding suffixField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding titleField;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding tsaRedressField;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormCompanionViewModel mModel;

  /**
   * Parameters run in alphabetical order of field name, and the generated subclass passes views
   * positionally in that order. Adjacent same-typed pairs such as addressLineOneField and
   * addressLineTwoField would still compile if swapped, silently crossing the two handles, so keep
   * this list, the assignments and the subclass call in step.
   */
  protected FragmentTravelersPwCFormCompanionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.databinding.KayakFormFieldBinding addressLineOneField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding addressLineTwoField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding cityField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding countryCodeField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding dateOfBirthField, android.widget.TextView deleteTravellerAction, com.pelratra.android.appbase.databinding.KayakFormFieldBinding emailAddressField, android.view.View finalDivider, com.pelratra.android.appbase.databinding.KayakFormFieldBinding firstNameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding genderField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding knownTravelerNumberField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding lastNameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding middleNameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding phoneCountryCodeField, androidx.constraintlayout.widget.ConstraintLayout phoneInputLayout, com.pelratra.android.appbase.databinding.KayakFormFieldBinding phoneNumberField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding postalCodeField, android.widget.FrameLayout rewardProgramActions, androidx.recyclerview.widget.RecyclerView rewardProgramItems, android.widget.TextView rewardProgramsSectionTitle, android.widget.Button saveButton, com.pelratra.android.appbase.databinding.KayakFormFieldBinding stateField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding suffixField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding titleField, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment, com.pelratra.android.appbase.databinding.KayakFormFieldBinding tsaRedressField) {
    // _localFieldCount is the number of observable objects the subclass tracks; the base class
    // sizes its listener table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLineOneField = addressLineOneField;
    this.addressLineTwoField = addressLineTwoField;
    this.cityField = cityField;
    this.countryCodeField = countryCodeField;
    this.dateOfBirthField = dateOfBirthField;
    this.deleteTravellerAction = deleteTravellerAction;
    this.emailAddressField = emailAddressField;
    this.finalDivider = finalDivider;
    this.firstNameField = firstNameField;
    this.genderField = genderField;
    this.knownTravelerNumberField = knownTravelerNumberField;
    this.lastNameField = lastNameField;
    this.middleNameField = middleNameField;
    this.phoneCountryCodeField = phoneCountryCodeField;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneNumberField = phoneNumberField;
    this.postalCodeField = postalCodeField;
    this.rewardProgramActions = rewardProgramActions;
    this.rewardProgramItems = rewardProgramItems;
    this.rewardProgramsSectionTitle = rewardProgramsSectionTitle;
    this.saveButton = saveButton;
    this.stateField = stateField;
    this.suffixField = suffixField;
    this.titleField = titleField;
    this.toolbarFragment = toolbarFragment;
    this.tsaRedressField = tsaRedressField;
  }

  /**
   * Implemented by the concrete subclass for the layout; null is accepted.
   */
  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormCompanionViewModel Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormCompanionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentTravelersPwCFormCompanionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelersPwCFormCompanionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentTravelersPwCFormCompanionBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.travelers_pwc_form_companion_fragment, root, attachToRoot, component);
  }

  public static FragmentTravelersPwCFormCompanionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from travelers_pwc_form_companion_fragment instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTravelersPwCFormCompanionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding looked up for this layout id being this class or a subclass
    // of it.
    return (FragmentTravelersPwCFormCompanionBinding)bind(component, view, com.pelratra.android.appbase.R.layout.travelers_pwc_form_companion_fragment);
  }
}
