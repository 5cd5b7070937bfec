/*
 * Gives typed handles to the views of the travelers_pwc_form_fragment layout and holds its
 * TravelersPwCFormViewModel variable. Most inputs are not plain views but nested
 * KayakFormFieldBinding objects, one per included form-field layout, so each carries its own
 * label, input and FormField model. Section titles, disclaimer rows, two RecyclerView lists with
 * their action containers, an emergency-contact container and a save button sit beside them.
 * Instances come from inflate or bind through the data binding library, with DataBindingUtil's
 * default component unless one is passed, and the concrete subclass for the layout implements
 * setModel.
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
 * The views and variables of the travelers_pwc_form_fragment layout, the account's own traveller form: name,
 * birth date, phones, security numbers, seat, meal, car and hotel preferences, passports and visas,
 * rewards programmes and the emergency contact. TravelerFormBinding2 binds them.
 */
public abstract class FragmentTravelersPwCFormBinding extends ViewDataBinding {
  /**
   * Nested binding of an included form-field layout, as is every KayakFormFieldBinding field here;
   * its text box is textInput and its FormField model goes through its own setModel, not through
   * this class.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding carTypeSelectionField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding cellphoneCountryCodeField;

  /**
   * A plain ConstraintLayout rather than a nested binding, so only view-level calls such as
   * visibility apply to it; the cellphone inputs are reached through cellphoneCountryCodeField and
   * cellphoneNumberField.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cellphoneInputLayout;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding cellphoneNumberField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding dateOfBirthField;

  /**
   * Each disclaimer row is kept as three separate handles, a LinearLayout, an ImageView and a
   * TextView, so each can be changed on its own.
   */
  @NonNull
  public final android.widget.LinearLayout disclaimer1;

  @NonNull
  public final android.widget.ImageView disclaimer1Icon;

  @NonNull
  public final android.widget.TextView disclaimer1Text;

  @NonNull
  public final android.widget.LinearLayout disclaimer2;

  @NonNull
  public final android.widget.ImageView disclaimer2Icon;

  @NonNull
  public final android.widget.TextView disclaimer2Text;

  @NonNull
  public final android.widget.LinearLayout disclaimers;

  /**
   * The emergency-contact section uses single FrameLayout handles for its actions and its item,
   * unlike the passport and reward sections, which each pair an actions view with a RecyclerView.
   */
  @NonNull
  public final android.widget.FrameLayout emergencyContactActions;

  @NonNull
  public final android.widget.LinearLayout emergencyContactDisclaimer;

  @NonNull
  public final android.widget.ImageView emergencyContactDisclaimerIcon;

  @NonNull
  public final android.widget.TextView emergencyContactDisclaimerText;

  @NonNull
  public final android.widget.FrameLayout emergencyContactItem;

  @NonNull
  public final android.widget.TextView emergencyContactSectionTitle;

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
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding hotelAmenitiesSelectionField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding knownTravelerNumberField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding lastNameField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding mealSelectionField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding middleNameField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding nicknameField;

  /**
   * A LinearLayout here but a FrameLayout in rewardProgramActions; if a layout's root type for
   * either changes, the field type, the constructor parameter and the subclass must change with
   * it.
   */
  @NonNull
  public final android.widget.LinearLayout passportAndVisaActions;

  /**
   * This class sets no adapter or layout manager on this RecyclerView; a RecyclerView without a
   * layout manager shows no items, so both must come from the code that owns the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView passportAndVisaItems;

  @NonNull
  public final android.widget.TextView passportAndVisaSectionTitle;

  @NonNull
  public final android.widget.FrameLayout rewardProgramActions;

  /**
   * Same as passportAndVisaItems: no adapter or layout manager is set in this class.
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
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding seatSelectionField;

  @NonNull
  public final android.widget.TextView seatsAndMealsTitle;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding tsaRedressField;

  /**
   * The work phone has an extension field that the cellphone group lacks, so the two phone groups
   * are not interchangeable.
   */
  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneCountryCodeField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneExtensionField;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout workPhoneInputLayout;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneNumberField;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormViewModel mModel;

  /**
   * Parameters follow the field names in alphabetical order, and the generated subclass passes the
   * views positionally in that order. Many neighbours share a type, for example
   * cellphoneCountryCodeField and cellphoneNumberField are both KayakFormFieldBinding, so swapping
   * two of them still compiles but wires each handle to the other's view; keep the parameter list,
   * the assignments and the subclass call in step when adding or removing a view.
   */
  protected FragmentTravelersPwCFormBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.databinding.KayakFormFieldBinding carTypeSelectionField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding cellphoneCountryCodeField, androidx.constraintlayout.widget.ConstraintLayout cellphoneInputLayout, com.pelratra.android.appbase.databinding.KayakFormFieldBinding cellphoneNumberField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding dateOfBirthField, android.widget.LinearLayout disclaimer1, android.widget.ImageView disclaimer1Icon, android.widget.TextView disclaimer1Text, android.widget.LinearLayout disclaimer2, android.widget.ImageView disclaimer2Icon, android.widget.TextView disclaimer2Text, android.widget.LinearLayout disclaimers, android.widget.FrameLayout emergencyContactActions, android.widget.LinearLayout emergencyContactDisclaimer, android.widget.ImageView emergencyContactDisclaimerIcon, android.widget.TextView emergencyContactDisclaimerText, android.widget.FrameLayout emergencyContactItem, android.widget.TextView emergencyContactSectionTitle, android.view.View finalDivider, com.pelratra.android.appbase.databinding.KayakFormFieldBinding firstNameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding genderField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding hotelAmenitiesSelectionField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding knownTravelerNumberField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding lastNameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding mealSelectionField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding middleNameField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding nicknameField, android.widget.LinearLayout passportAndVisaActions, androidx.recyclerview.widget.RecyclerView passportAndVisaItems, android.widget.TextView passportAndVisaSectionTitle, android.widget.FrameLayout rewardProgramActions, androidx.recyclerview.widget.RecyclerView rewardProgramItems, android.widget.TextView rewardProgramsSectionTitle, android.widget.Button saveButton, com.pelratra.android.appbase.databinding.KayakFormFieldBinding seatSelectionField, android.widget.TextView seatsAndMealsTitle, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment, com.pelratra.android.appbase.databinding.KayakFormFieldBinding tsaRedressField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneCountryCodeField, com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneExtensionField, androidx.constraintlayout.widget.ConstraintLayout workPhoneInputLayout, com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneNumberField) {
    // _localFieldCount is the number of observable objects the subclass tracks; the base class
    // sizes its listener table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.carTypeSelectionField = carTypeSelectionField;
    this.cellphoneCountryCodeField = cellphoneCountryCodeField;
    this.cellphoneInputLayout = cellphoneInputLayout;
    this.cellphoneNumberField = cellphoneNumberField;
    this.dateOfBirthField = dateOfBirthField;
    this.disclaimer1 = disclaimer1;
    this.disclaimer1Icon = disclaimer1Icon;
    this.disclaimer1Text = disclaimer1Text;
    this.disclaimer2 = disclaimer2;
    this.disclaimer2Icon = disclaimer2Icon;
    this.disclaimer2Text = disclaimer2Text;
    this.disclaimers = disclaimers;
    this.emergencyContactActions = emergencyContactActions;
    this.emergencyContactDisclaimer = emergencyContactDisclaimer;
    this.emergencyContactDisclaimerIcon = emergencyContactDisclaimerIcon;
    this.emergencyContactDisclaimerText = emergencyContactDisclaimerText;
    this.emergencyContactItem = emergencyContactItem;
    this.emergencyContactSectionTitle = emergencyContactSectionTitle;
    this.finalDivider = finalDivider;
    this.firstNameField = firstNameField;
    this.genderField = genderField;
    this.hotelAmenitiesSelectionField = hotelAmenitiesSelectionField;
    this.knownTravelerNumberField = knownTravelerNumberField;
    this.lastNameField = lastNameField;
    this.mealSelectionField = mealSelectionField;
    this.middleNameField = middleNameField;
    this.nicknameField = nicknameField;
    this.passportAndVisaActions = passportAndVisaActions;
    this.passportAndVisaItems = passportAndVisaItems;
    this.passportAndVisaSectionTitle = passportAndVisaSectionTitle;
    this.rewardProgramActions = rewardProgramActions;
    this.rewardProgramItems = rewardProgramItems;
    this.rewardProgramsSectionTitle = rewardProgramsSectionTitle;
    this.saveButton = saveButton;
    this.seatSelectionField = seatSelectionField;
    this.seatsAndMealsTitle = seatsAndMealsTitle;
    this.toolbarFragment = toolbarFragment;
    this.tsaRedressField = tsaRedressField;
    this.workPhoneCountryCodeField = workPhoneCountryCodeField;
    this.workPhoneExtensionField = workPhoneExtensionField;
    this.workPhoneInputLayout = workPhoneInputLayout;
    this.workPhoneNumberField = workPhoneNumberField;
  }

  /**
   * Implemented by the concrete subclass for the layout; null is accepted.
   */
  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormViewModel Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentTravelersPwCFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelersPwCFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it; when attachToRoot is false, root only supplies layout parameters and the tree is
    // left unattached.
    return ViewDataBinding.<FragmentTravelersPwCFormBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.travelers_pwc_form_fragment, root, attachToRoot, component);
  }

  public static FragmentTravelersPwCFormBinding bind(@NonNull View view) {
    // Wraps a view already inflated from travelers_pwc_form_fragment instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTravelersPwCFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding looked up for this layout id being this class or a subclass
    // of it.
    return (FragmentTravelersPwCFormBinding)bind(component, view, com.pelratra.android.appbase.R.layout.travelers_pwc_form_fragment);
  }
}
