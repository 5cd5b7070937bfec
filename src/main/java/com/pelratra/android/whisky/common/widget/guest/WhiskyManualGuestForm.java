/*
 * Implements a guest or traveler entry form as a vertical LinearLayout, inflated from
 * getLayoutRes(). It fills its fields from a saved traveler picked in a dropdown, turns the fields
 * back into a WhiskyTraveler, and validates them. Setters called by the host store configuration
 * such as saved travelers, countries, titles and loyalty programs, and updateUi() shows or hides
 * the optional parts. The dropdown listener loads or clears the fields and reports each change
 * through travelerSelectedSubject. SavedState writes the whole form into one parcel, including a
 * built traveler, and the restore code replays it in a fixed order.
 */
package com.pelratra.android.whisky.common.widget.guest;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.account.AccountStorage;
import com.pelratra.android.appbase.ui.NameInputFilter;
import com.pelratra.android.core.config.DebugSettings;
import com.pelratra.android.core.user.User;
import com.pelratra.android.core.user.login.UserAccountManager;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.tracking.Tracker;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.model.WhiskyGson;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.Gender;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.CheckedEditText;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramName;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramSubForm;
import com.pelratra.android.whisky.common.widget.PhoneCheckedEditText;
import com.pelratra.android.whisky.common.widget.WhiskySubHeader;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;

import io.c.k.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * validate() and getInvalidFields() are the WhiskyContactForm hooks. buildWhiskyTraveler() turns
 * the form's current contents into the model object.
 */
public class WhiskyManualGuestForm extends LinearLayout implements WhiskyContactForm {

    private static final String TAG = WhiskyManualGuestForm.class.getName();

    /**
     * Holds everything the form needs to rebuild itself, because the form saves and restores only
     * its own state and not the state of its child views. Field values come straight from the
     * child widgets, and configuration comes from the form's fields.
     */
    private static class SavedState extends BaseSavedState {

        /**
         * This is the output of buildWhiskyTraveler() at save time. On restore it is passed to
         * loadTraveler(..., true), so its values are written back into the fields last and
         * override the individual field values.
         */
        private final WhiskyTraveler builtTraveler;

        private final WhiskyTraveler selectedTraveler;

        private final boolean cityCountryInfoRequired;

        private final boolean expanded;

        /**
         * The restore code only maps this back to VISIBLE or GONE, so a form saved as INVISIBLE
         * comes back GONE.
         */
        private final int visibility;

        private final String title;

        private final String firstName;

        private final String lastName;

        private final String email;

        private final String city;

        private final String phoneNumber;

        private final String selectedPhoneCountryCode;

        private final boolean femaleChecked;

        private final boolean maleChecked;

        private final boolean preferredChecked;

        private final boolean enablePreferredCheck;

        private final List<WhiskyTraveler> savedTravelers;

        private final List<WhiskyTraveler> usedWhiskyTravelers;

        private final List<WhiskyCountry> whiskyCountries;

        /**
         * Holds -1 when the country spinner never got an adapter, meaning residence info was not
         * required.
         */
        private final int selectedCountryPosition;

        private final List<String> titleTypes;

        private final String ptcCode;

        private final boolean genderRequired;

        private final boolean allowMiddleName;

        private final String middleName;

        private final WhiskyValidationInfo validationInfo;

        private List<LoyaltyProgramName> displayedLoyaltyPrograms;

        private List<String> bookingLoyaltyCodes;

        /**
         * Read from the loyalty sub-form at save time, not from the form's loyaltyProgramsNumbers
         * field, so numbers typed since the last successful validate() are kept.
         */
        private final Map<String, String> loyaltyProgramsNumbers;

        private final String initialLoyaltyId;

        /**
         * Not final because the parcel constructor assigns it first and then uses it to choose the
         * Gson instance for the countries.
         */
        private WhiskyType whiskyType;

        /**
         * The lists are assigned from the form's fields directly, without building new collections
         * here.
         */
        private SavedState(Parcelable superState, WhiskyManualGuestForm manualGuestForm) {
            super(superState);


            this.whiskyType = manualGuestForm.whiskyType;

            this.savedTravelers = manualGuestForm.savedTravelers;
            this.whiskyCountries = manualGuestForm.whiskyCountries;
            this.titleTypes = manualGuestForm.titleTypes;
            this.ptcCode = manualGuestForm.ptcCode;

            this.cityCountryInfoRequired = manualGuestForm.cityCountryInfoRequired;
            // getSelectedItemPosition() is only read once the country spinner has an adapter.
            // Without one the position is stored as -1, which the restore code treats as "use the
            // default country".
            this.selectedCountryPosition = manualGuestForm.countrySelector.getAdapter() == null ? -1
                    : manualGuestForm.countrySelector.getSelectedItemPosition();
            this.expanded = manualGuestForm.expanded;
            this.visibility = manualGuestForm.getVisibility();
            this.usedWhiskyTravelers = manualGuestForm.usedWhiskyTravelers;
            this.title = manualGuestForm.formTitle.getText();
            this.firstName = manualGuestForm.firstNameField.getText();
            this.middleName = manualGuestForm.middleNameField == null ? null : manualGuestForm.middleNameField.getText();
            this.lastName = manualGuestForm.lastNameField.getText();
            this.email = manualGuestForm.emailAddressField.getText();
            this.selectedPhoneCountryCode = manualGuestForm.getSelectedPhoneCountryCode();
            this.phoneNumber = manualGuestForm.phoneNumberField.getText();
            this.city = manualGuestForm.cityField.getText();
            this.maleChecked = manualGuestForm.maleOption.isChecked();
            this.femaleChecked = manualGuestForm.femaleOption.isChecked();
            this.genderRequired = manualGuestForm.genderRequired;
            this.preferredChecked = manualGuestForm.preferredCheckbox.isChecked();
            this.enablePreferredCheck = manualGuestForm.enablePreferredCheck;
            this.allowMiddleName = manualGuestForm.allowMiddleName;
            this.displayedLoyaltyPrograms = manualGuestForm.displayedLoyaltyPrograms;
            this.bookingLoyaltyCodes = manualGuestForm.bookingLoyaltyCodes;
            this.loyaltyProgramsNumbers = manualGuestForm.loyaltyPrograms.getLoyaltyNumbers();
            this.initialLoyaltyId = manualGuestForm.loyaltyPrograms.getSelectedProgramId();
            this.validationInfo = manualGuestForm.validationInfo;
            // This runs buildWhiskyTraveler() every time state is saved, so that method must not
            // fail on a partially filled form.
            this.builtTraveler = manualGuestForm.buildWhiskyTraveler();
            this.selectedTraveler = manualGuestForm.selectedTraveler;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Reads the values in exactly the order writeToParcel writes them. Adding a field means
         * inserting its read and its write at the same position in both methods, or every later
         * value is read from the wrong place.
         */
        private SavedState(Parcel in) {
            super(in);

            // whiskyType must be read first, because it selects the Gson instance needed to decode
            // the compressed country array further down.
            this.whiskyType = ParcelUtils.readEnum(in, WhiskyType.class);
            this.builtTraveler = ParcelUtils.readParcelable(in, WhiskyTraveler.CREATOR);
            this.selectedTraveler = ParcelUtils.readParcelable(in, WhiskyTraveler.CREATOR);
            this.savedTravelers = new ArrayList<>();
            in.readTypedList(savedTravelers, WhiskyTraveler.CREATOR);

            WhiskyCountry[] countries = ParcelUtils.readCompressedType(
                    WhiskyGson.getWhiskyGson(whiskyType),
                    in,
                    WhiskyCountry[].class);
            // When the compressed block decodes to null, the form gets an empty list. Otherwise it
            // gets a fixed-size list backed by the decoded array.
            if (countries != null) {
                this.whiskyCountries = Arrays.asList(countries);
            } else {
                this.whiskyCountries = new ArrayList<>();
            }

            this.validationInfo = ParcelUtils.readParcelable(in, WhiskyValidationInfo.CREATOR);

            this.bookingLoyaltyCodes = in.createStringArrayList();
            this.displayedLoyaltyPrograms = in.createTypedArrayList(LoyaltyProgramName.CREATOR);
            this.loyaltyProgramsNumbers = ParcelUtils.createStringHashMap(in);
            this.initialLoyaltyId = in.readString();
            this.titleTypes = new ArrayList<>();
            in.readStringList(titleTypes);
            this.ptcCode = in.readString();

            this.cityCountryInfoRequired = ParcelUtils.readBoolean(in);
            this.selectedCountryPosition = ParcelUtils.readInteger(in);
            this.expanded = ParcelUtils.readBoolean(in);
            this.visibility = ParcelUtils.readInteger(in);
            this.usedWhiskyTravelers = new ArrayList<>();
            in.readTypedList(usedWhiskyTravelers, WhiskyTraveler.CREATOR);
            this.title = in.readString();
            this.firstName = in.readString();
            this.middleName = in.readString();
            this.lastName = in.readString();
            this.email = in.readString();
            this.selectedPhoneCountryCode = in.readString();
            this.phoneNumber = in.readString();
            this.city = in.readString();
            this.maleChecked = ParcelUtils.readBoolean(in);
            this.femaleChecked = ParcelUtils.readBoolean(in);
            this.genderRequired = ParcelUtils.readBoolean(in);
            this.preferredChecked = ParcelUtils.readBoolean(in);
            this.enablePreferredCheck = ParcelUtils.readBoolean(in);
            this.allowMiddleName = ParcelUtils.readBoolean(in);
        }

        /**
         * Writes in exactly the order the parcel constructor reads. The debug-only logging around
         * the writes reports the parcel size before and after, which shows how many bytes this
         * form adds.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(TAG, "SavedData before size: " + out.dataSize());
            }

            ParcelUtils.writeEnum(out, whiskyType);
            ParcelUtils.writeParcelable(out, builtTraveler, flags);
            ParcelUtils.writeParcelable(out, selectedTraveler, flags);
            out.writeTypedList(savedTravelers);
            // Countries are written as a compressed Gson payload instead of a typed list. The
            // whiskyType written just above picks the same Gson instance on both sides. The
            // Object[] written here is read back as WhiskyCountry[].
            ParcelUtils.writeCompressedType(
                    WhiskyGson.getWhiskyGson(whiskyType),
                    out,
                    whiskyCountries.toArray());
            ParcelUtils.writeParcelable(out, validationInfo, flags);
            out.writeStringList(bookingLoyaltyCodes);
            out.writeTypedList(displayedLoyaltyPrograms);
            ParcelUtils.writeStringMap(out, loyaltyProgramsNumbers);
            out.writeString(initialLoyaltyId);
            out.writeStringList(titleTypes);
            out.writeString(ptcCode);

            ParcelUtils.writeBoolean(out, cityCountryInfoRequired);
            ParcelUtils.writeInteger(out, selectedCountryPosition);
            ParcelUtils.writeBoolean(out, expanded);
            ParcelUtils.writeInteger(out, visibility);
            out.writeTypedList(usedWhiskyTravelers);
            out.writeString(title);
            out.writeString(firstName);
            out.writeString(middleName);
            out.writeString(lastName);
            out.writeString(email);
            out.writeString(selectedPhoneCountryCode);
            out.writeString(phoneNumber);
            out.writeString(city);
            ParcelUtils.writeBoolean(out, maleChecked);
            ParcelUtils.writeBoolean(out, femaleChecked);
            ParcelUtils.writeBoolean(out, genderRequired);
            ParcelUtils.writeBoolean(out, preferredChecked);
            ParcelUtils.writeBoolean(out, enablePreferredCheck);
            ParcelUtils.writeBoolean(out, allowMiddleName);

            if (debugSettings.isDebugBuild()) {
                Logger.debug(TAG, "SavedData after size: " + out.dataSize());
            }
        }

        /**
         * Compares only the user-editable values: country position, name parts, email, gender and
         * preferred flags, phone, loyalty numbers and city. Configuration lists and the traveler
         * objects are not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || ObjectUtils.differentClasses(this, o)) {
                return false;
            }

            final SavedState that = (SavedState) o;

            if (!ObjectUtils.eq(selectedCountryPosition, that.selectedCountryPosition)) {
                return false;
            }
            if (!ObjectUtils.eq(title, that.title)) {
                return false;
            }
            if (!ObjectUtils.eq(firstName, that.firstName)) {
                return false;
            }
            if (!ObjectUtils.eq(middleName, that.middleName)) {
                return false;
            }
            if (!ObjectUtils.eq(lastName, that.lastName)) {
                return false;
            }
            if (!ObjectUtils.eq(email, that.email)) {
                return false;
            }
            if (!ObjectUtils.eq(maleChecked, that.maleChecked)) {
                return false;
            }
            if (!ObjectUtils.eq(femaleChecked, that.femaleChecked)) {
                return false;
            }
            if (!ObjectUtils.eq(preferredChecked, that.preferredChecked)) {
                return false;
            }
            if (!ObjectUtils.eq(enablePreferredCheck, that.enablePreferredCheck)) {
                return false;
            }
            if (!ObjectUtils.eq(allowMiddleName, that.allowMiddleName)) {
                return false;
            }
            if (!ObjectUtils.eq(selectedPhoneCountryCode, that.selectedPhoneCountryCode)) {
                return false;
            }
            if (!ObjectUtils.eq(phoneNumber, that.phoneNumber)) {
                return false;
            }

            // The loyalty maps are equal only when they have the same size and every key maps to
            // an equal value. For example, {A:"1"} and {A:"1", B:"2"} differ on size alone.
            if (loyaltyProgramsNumbers.size() != that.loyaltyProgramsNumbers.size()) {
                return false;
            }
            for (Map.Entry<String, String> entry : loyaltyProgramsNumbers.entrySet()) {
                if (!that.loyaltyProgramsNumbers.containsKey(entry.getKey())) {
                    return false;
                }
                if (!entry.getValue().equals(that.loyaltyProgramsNumbers.get(entry.getKey()))) {
                    return false;
                }
            }

            return city.equals(that.city);

        }

        /**
         * Uses only fields that equals() also compares, so two states that are equal produce the
         * same hash.
         */
        @Override
        public int hashCode() {
            int hash = HashUtils.hashCode(title);
            hash = HashUtils.updateHash(hash, firstName);
            hash = HashUtils.updateHash(hash, lastName);
            hash = HashUtils.updateHash(hash, email);
            hash = HashUtils.updateHash(hash, selectedPhoneCountryCode);
            hash = HashUtils.updateHash(hash, phoneNumber);
            hash = HashUtils.updateHash(hash, city);
            hash = HashUtils.updateHash(hash, loyaltyProgramsNumbers);
            hash = HashUtils.updateHash(hash, preferredChecked);
            hash = HashUtils.updateHash(hash, enablePreferredCheck);
            hash = HashUtils.updateHash(hash, allowMiddleName);
            return hash;
        }
    }

    /**
     * Reacts to picks in the saved-traveler dropdown. Position 0 is the "enter manually" entry.
     * Each later position is the dropdown text of one saved traveler. Every new instance starts
     * with previousPosition at -1.
     */
    private class TravelerSelectorListener implements AdapterView.OnItemSelectedListener {
        /**
         * The value -1 marks the first callback this listener receives. That first callback does
         * not clear the form, so fields that were already loaded survive when the listener is
         * attached.
         */
        private int previousPosition = -1;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

            // This must be captured before clearTraveler() sets selectedTraveler to null. It stays
            // null when the previous pick was the manual entry or there was no previous pick.
            final WhiskyTraveler previousTraveler = previousPosition > 0 ? selectedTraveler : null;
            // From the second callback on, the form is always cleared before the new pick is
            // applied, so values from the old traveler do not leak into the new one.
            if (previousPosition != -1) {
                clearTraveler();
            }

            previousPosition = position;
            // After a restore, the first callback is skipped, so the restored field values are not
            // overwritten by the spinner's initial selection. The flag is reset unconditionally
            // below, so only one callback is skipped.
            if (!ignoreInitialTravelerSelect) {
                if (position > 0) {
                    // The saved traveler is found by comparing its formatted dropdown text. If two
                    // saved travelers share first and last name, both match: each is loaded and
                    // emitted in list order, and the last one stays in the fields.
                    String selectedItem = (String) guestAdapter.getItem(position);
                    for (WhiskyTraveler traveler : savedTravelers) {
                        if (selectedItem.equals(getDropdownTextForSavedTraveler(traveler))) {
                            loadTraveler(traveler, true);
                            Tracker.trackEvent("select-saved-traveler");
                            travelerSelectedSubject.onNext(new TravelerSelection(previousTraveler, traveler));
                        }
                    }
                } else if (position == 0) {
                    // Picking the manual entry clears the form and emits a selection with a null
                    // traveler.
                    clearTraveler();
                    Tracker.trackEvent("create-new-empty-traveler");
                    travelerSelectedSubject.onNext(new TravelerSelection(previousTraveler, null));
                }
            }

            ignoreInitialTravelerSelect = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            throw new UnsupportedOperationException("onNothingSelected() not supported");
        }
    }

    /**
     * Keeps selectedPhoneCountryCode and the phone field's country in step with the phone prefix
     * spinner. buildWhiskyTraveler later turns that code back into a telephone prefix.
     */
    private class PhoneCountrySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (i != -1) {
                // the phone country adapter only holds countries with a phone prefix
                final WhiskyCountry whiskyCountry = (WhiskyCountry) adapterView.getItemAtPosition(i);
                selectedPhoneCountryCode = whiskyCountry.getCciso2();
                phoneNumberField.setWhiskyCountry(whiskyCountry);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // With nothing selected, the phone field gets no country.
            phoneNumberField.setWhiskyCountry(null);
        }
    }

    private WhiskyType whiskyType;

    /**
     * Holds the dropdown strings: the manual-entry label at index 0, then one formatted name per
     * saved traveler that is shown. It is rebuilt by initializeGuestAdapter() and refilled in
     * place by removeUsedTravelersFromDropdownUnlessSelected().
     */
    private ArrayAdapter<String> guestAdapter;

    protected CheckedEditText firstNameField;

    protected CheckedEditText lastNameField;

    private CheckedEditText emailAddressField;

    private PhoneCheckedEditText phoneNumberField;

    private Spinner countrySelector;

    private CheckedEditText cityField;

    private CheckBox preferredCheckbox;

    private Spinner travelersSelector;

    private Spinner titleSelector;

    private WhiskySubHeader formTitle;

    private Spinner phoneCountryCodeSelector;

    private RadioButton maleOption;

    private RadioButton femaleOption;

    /**
     * Becomes true only through setRequiresResidenceInfo() or restore. It controls whether the
     * city and country views are shown, checked and put into the built traveler.
     */
    private boolean cityCountryInfoRequired;

    private TextView genderValidationError;

    private RadioGroup genderSelection;

    private LoyaltyProgramSubForm loyaltyPrograms;

    /**
     * The form guards this field against null everywhere, so the inflated layout may omit the
     * middle-name view.
     */
    protected CheckedEditText middleNameField;

    protected List<WhiskyTraveler> savedTravelers = new ArrayList<>();

    private boolean expanded;

    protected List<WhiskyCountry> whiskyCountries = new ArrayList<>();

    /**
     * Set only during restore when residence info is required. Once it is non-negative,
     * setUpCountrySpinner selects it instead of the position passed in.
     */
    private int selectedCountryPosition = -1;

    /**
     * Holds the cciso2 code of the selected phone country, not the dialing prefix.
     * buildWhiskyTraveler looks the prefix up from this code.
     */
    private String selectedPhoneCountryCode;

    /**
     * Lists travelers already used elsewhere. getTravelerSelectorOptions hides them from the
     * dropdown unless they are the current selection or match the names typed into the fields.
     */
    private List<WhiskyTraveler> usedWhiskyTravelers = new ArrayList<>();

    /**
     * The saved traveler the fields were loaded from, or null for manual entry.
     * buildWhiskyTraveler starts its builder from it, so values the form does not edit come from
     * this traveler.
     */
    protected WhiskyTraveler selectedTraveler;

    private List<String> titleTypes;

    private String ptcCode;

    /**
     * When false, the preferred checkbox is hidden and never checked by loading, and the built
     * traveler gets a null preferred flag.
     */
    private boolean enablePreferredCheck = true;

    private boolean genderRequired;

    private boolean allowMiddleName;

    private List<LoyaltyProgramName> displayedLoyaltyPrograms = new ArrayList<>();

    private List<String> bookingLoyaltyCodes = new ArrayList<>();

    /**
     * Refreshed from the loyalty sub-form only when validate() succeeds and on restore.
     * buildWhiskyTraveler uses this stored map, not the sub-form's current values.
     */
    private Map<String, String> loyaltyProgramsNumbers = new HashMap<>();

    /**
     * Set to true only just before the guest selector is rebuilt during restore.
     * TravelerSelectorListener consumes it on its next callback.
     */
    private boolean ignoreInitialTravelerSelect = false;

    private WhiskyValidationInfo validationInfo;

    /**
     * Receives a TravelerSelection each time the dropdown listener loads a saved traveler or
     * switches to manual entry. Callers get it through getTravelerSelections().
     */
    private d_2<TravelerSelection> travelerSelectedSubject = io.c.k.b_2.a();

    /**
     * Each constructor runs init(), which inflates the layout and looks up the child views. Every
     * other method expects those views to exist.
     */
    public WhiskyManualGuestForm(Context context) {
        super(context);
        init(null);
    }

    public WhiskyManualGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public WhiskyManualGuestForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The super state is wrapped together with a full snapshot of this form, and the child views'
     * own states are not saved.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Restores in an order that matters. Field texts are set first and their validity is shown.
     * Then the spinners are rebuilt: phone country, residence country, title and guest selector.
     * Finally the built traveler is loaded on top.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;

            // The super state may be a Bundle, and its class loader is set to this class's loader
            // before the base class reads it.
            if (ss.getSuperState() instanceof Bundle) {
                ((Bundle) ss.getSuperState()).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(ss.getSuperState());

            // whiskyType and the country list are assigned before any spinner is rebuilt, because
            // the phone and residence spinners are filled from whiskyCountries.
            whiskyType = ss.whiskyType;

            savedTravelers = ss.savedTravelers;
            selectedTraveler = ss.selectedTraveler;
            usedWhiskyTravelers = ss.usedWhiskyTravelers;
            cityCountryInfoRequired = ss.cityCountryInfoRequired;
            expanded = ss.expanded;
            whiskyCountries = ss.whiskyCountries;

            firstNameField.setText(ss.firstName);
            firstNameField.setValid(firstNameField.isValid(), getResources().getString(R.string.WHISKY_VALIDATION_MISSING_FIRST_NAME));

            lastNameField.setText(ss.lastName);
            lastNameField.setValid(lastNameField.isValid(), getResources().getString(R.string.WHISKY_VALIDATION_MISSING_LAST_NAME));

            if (middleNameField != null) {
                middleNameField.setText(ss.middleName);
                middleNameField.setValid(middleNameField.isValid(), getResources().getString(R.string.WHISKY_VALIDATION_MIDDLE_NAME_VALIDATION_ERROR));
            }
            emailAddressField.setText(ss.email);
            emailAddressField.setValid(emailAddressField.isValid(), getResources().getString(R.string.WHISKY_VALIDATION_MISSING_EMAIL));
            selectedPhoneCountryCode = ss.selectedPhoneCountryCode;
            // The phone spinner is selected by the saved cciso2 code, so the restored number is
            // then paired with the country its prefix came from.
            setupPhoneCountrySpinnerWithCountryCode(selectedPhoneCountryCode);
            phoneNumberField.setText(ss.phoneNumber);
            WhiskyCountry whiskyCountry = (WhiskyCountry) phoneCountryCodeSelector.getSelectedItem();
            if (whiskyCountry != null) {
                phoneNumberField.setWhiskyCountry(whiskyCountry);
            }
            cityField.setText(ss.city);
            setTitle(ss.title);

            // The country spinner is rebuilt only when residence info was required. A stored -1
            // falls back to the default country index.
            if (cityCountryInfoRequired) {
                selectedCountryPosition = ss.selectedCountryPosition;
                setUpCountrySpinner(selectedCountryPosition == -1 ? getDefaultWhiskyCountryIndex() : selectedCountryPosition);
            }

            titleTypes = ss.titleTypes;
            if (titleTypes != null && !titleTypes.isEmpty()) {
                initializeTitleSelector();
            }

            ptcCode = ss.ptcCode;

            genderRequired = ss.genderRequired;
            // Gender radios follow the selected traveler when there is one. Otherwise they use the
            // saved check states. loadTraveler below sets them again from the built traveler.
            if (selectedTraveler != null) {
                configureGenderUi(selectedTraveler);
            } else {
                configureGenderUi(ss.maleChecked, ss.femaleChecked);
            }

            allowMiddleName = ss.allowMiddleName;

            displayedLoyaltyPrograms = ss.displayedLoyaltyPrograms;
            bookingLoyaltyCodes = ss.bookingLoyaltyCodes;
            loyaltyProgramsNumbers = ss.loyaltyProgramsNumbers;
            final String selectedProgramName = ss.initialLoyaltyId;
            loyaltyPrograms.setLoyaltyPrograms(selectedProgramName, bookingLoyaltyCodes, displayedLoyaltyPrograms, loyaltyProgramsNumbers);

            setValidationInfo(ss.validationInfo);

            preferredCheckbox.setChecked(ss.preferredChecked);
            enablePreferredCheck = ss.enablePreferredCheck;

            // This flag must be set before initializeGuestSelector attaches a new listener.
            // Otherwise that listener's first callback would load the saved traveler over the
            // restored field values.
            ignoreInitialTravelerSelect = true;

            initializeGuestSelector(ss.selectedTraveler);
            // Passing true forces loadTraveler to rewrite every field and to make builtTraveler
            // the new selectedTraveler. The restored form therefore shows exactly what was being
            // edited, including changes made after a saved traveler was picked.
            loadTraveler(ss.builtTraveler, true);
            updateUi();

            // Only VISIBLE is kept. Any other saved value restores as GONE.
            setVisibility(ss.visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Child views are neither frozen nor thawed on their own, so their contents travel only inside
     * SavedState. Any state a child keeps beyond what SavedState copies is not kept across
     * recreation.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    /**
     * The layout comes from getLayoutRes(), so subclasses can supply another layout that has the
     * same view ids. findViews() must run before parseAttributes(), because the attribute handling
     * calls methods on the phone and email fields.
     */
    protected void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, true);
        setOrientation(WhiskyManualGuestForm.VERTICAL);

        LayoutTransition transition = new LayoutTransition();
        setLayoutTransition(transition);

        findViews();

        // The list is replaced by a fresh empty one during construction.
        savedTravelers = new ArrayList<>();
        parseAttributes(attrs);
    }

    /**
     * Reads in xml attributes for this view and sets up fields accordingly.
     */
    private void parseAttributes(AttributeSet attrs) {
        // Without XML attributes, as with the one-argument constructor, phone and email keep their
        // default requirement. Each flag defaults to false, and only a true value changes its
        // field.
        if (attrs != null) {
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                    ResourceIds.Styleables.WhiskyManualGuestForm, 0, 0);

            try {
                // The styleable index 1 controls the phone field and index 0 the email field. The
                // TypedArray is recycled in the finally block even if a setter throws.
                final boolean phone_isOptional = typedArray.getBoolean(1, false);
                final boolean email_isOptional = typedArray.getBoolean(0, false);
                if (phone_isOptional) {
                    phoneNumberField.setIsOptional(true);
                }
                if (email_isOptional) {
                    emailAddressField.setIsOptional(true);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Looks up every child view by id. The middle-name view is the only one checked for null. Name
     * filters go on the name fields before any text is set. The phone spinner listener is attached
     * before any adapter exists, so the later selections made by setPhoneCountryPrefix reach it.
     */
    protected void findViews() {
        titleSelector = (Spinner) findViewById(R.id.titleSpinner);
        firstNameField = (CheckedEditText) findViewById(R.id.manualFirstName);
        middleNameField = (CheckedEditText) findViewById(R.id.manualMiddleName);
        lastNameField = (CheckedEditText) findViewById(R.id.manualLastName);
        emailAddressField = (CheckedEditText) findViewById(R.id.manualEmailAddress);
        phoneCountryCodeSelector = (Spinner) findViewById(R.id.manualPhoneCountryCode);
        phoneNumberField = (PhoneCheckedEditText) findViewById(R.id.manualPhoneNumber);
        travelersSelector = (Spinner) findViewById(R.id.guestSelector);
        formTitle = (WhiskySubHeader) findViewById(R.id.whisky_traveler_header);
        cityField = (CheckedEditText) findViewById(R.id.manualGuestCity);
        countrySelector = (Spinner) findViewById(R.id.manualGuestCountry);
        firstNameField.setInputFilter(new NameInputFilter());
        lastNameField.setInputFilter(new NameInputFilter());
        if (middleNameField != null) {
            middleNameField.setInputFilter(new NameInputFilter());
        }
        phoneCountryCodeSelector.setOnItemSelectedListener(new PhoneCountrySelectedListener());
        genderValidationError = (TextView) findViewById(R.id.genderValidationError);
        genderSelection = (RadioGroup) findViewById(R.id.manualGender);
        maleOption = (RadioButton) findViewById(R.id.manualGenderMale);
        femaleOption = (RadioButton) findViewById(R.id.manualGenderFemale);
        loyaltyPrograms = (LoyaltyProgramSubForm) findViewById(R.id.loyaltyPrograms);
        preferredCheckbox = (CheckBox) findViewById(R.id.preferredCheckbox);
    }

    public void setWhiskyType(WhiskyType whiskyType) {
        this.whiskyType = whiskyType;
    }

    /**
     * Stores the saved travelers and picks which one to show. If the current fields pass
     * validation, a traveler is matched by first name, last name and email. Otherwise the first
     * preferred traveler is used. Then the dropdown is rebuilt.
     */
    public void setSavedTravelers(List<WhiskyTraveler> savedTravelers) {
        this.savedTravelers = savedTravelers;
        // An index of 0 means "the form is valid, try to match its contents". An index of -1 means
        // "fall back to a preferred traveler". For example, fields "Ann", "Lee", "ann@x" that pass
        // validation match a saved Ann Lee with that same email. An empty form instead picks the
        // first traveler whose preferred flag is set.
        int selectedTravelerIndex = isValid() ? 0 : -1;
        boolean travelerFound = false;
        // If the form is valid but no saved traveler matches, the index stays 0, the preferred
        // fallback is skipped, and the dropdown is rebuilt with no traveler selected.
        if (selectedTravelerIndex == 0) {
            for (int i = 0; i < savedTravelers.size(); i++) {
                WhiskyTraveler traveler = savedTravelers.get(i);
                if (firstNameField.getText().equals(traveler.getFirstName())
                        && lastNameField.getText().equals(traveler.getLastName())
                        && emailAddressField.getText().equals(traveler.getEmailAddress())) {
                    travelerFound = true;
                    selectedTraveler = traveler;
                    configureGenderUi(selectedTraveler);
                    preferredCheckbox.setChecked(selectedTraveler.isPreferredTraveler() && enablePreferredCheck);
                    loyaltyPrograms.setLoyaltyPrograms(null, bookingLoyaltyCodes, displayedLoyaltyPrograms, selectedTraveler.getLoyaltyProgramNumbers());
                    final String travelerSummary = getDropdownTextForSavedTraveler(traveler);
                    if (travelersSelector.getAdapter() != null) {
                        for (int j = 0; j < travelersSelector.getAdapter().getCount(); j++) {
                            if (travelersSelector.getAdapter().getItem(j).equals(travelerSummary)) {
                                // Spinner position j shows this traveler. Its saved-traveler
                                // index can differ, because used travelers can be left out.
                                loadTraveler(traveler, false);
                                travelersSelector.setSelection(j);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // In this branch only selectedTraveler is set. The fields are not loaded from the
        // preferred traveler in this method.
        if (selectedTravelerIndex == -1) {
            selectedTravelerIndex = getPreferredTravelerIndex(savedTravelers);
            if (selectedTravelerIndex > -1) {
                selectedTraveler = savedTravelers.get(selectedTravelerIndex);
                travelerFound = true;
            }
        }

        // With no saved travelers, the names are prefilled from the stored account data.
        if (savedTravelers.isEmpty()) {
            firstNameField.setText(AccountStorage.getFirstName(getContext()));
            lastNameField.setText(AccountStorage.getLastName(getContext()));
        }

        // The matched or preferred traveler is selected by its dropdown text, because used
        // travelers can be left out of the list.
        initializeGuestSelector(travelerFound ? selectedTraveler : null);
        updateUi();
    }

    /**
     * The index counts saved travelers, and the spinner position is index + 1 because position 0
     * is the manual entry. For example, index 2 needs at least 4 spinner entries. If used
     * travelers were left out of the dropdown, there may be fewer, and the method throws. The
     * traveler selector must already have an adapter.
     */
    public void setDefaultSelectedTravelerIndex(int index) {
        if (index > -1 && index < savedTravelers.size()) {
            loadTraveler(savedTravelers.get(index), false);
            if ((index + 1) < travelersSelector.getAdapter().getCount()) {
                travelersSelector.setSelection(index + 1);
            } else {
                throw new IllegalStateException(
                        "Traveler selector position invalid: " + (index + 1) + " is bigger than " + travelersSelector
                                .getAdapter().getCount());
            }
        }
    }

    /**
     * Only stores the list. The phone and residence spinners are built from it later, so it must
     * be set before setPhoneCountryPrefix or setRequiresResidenceInfo.
     */
    public void setWhiskyCountries(List<WhiskyCountry> whiskyCountries) {
        this.whiskyCountries = whiskyCountries;
    }

    protected int getDefaultWhiskyCountryIndex() {
        return WhiskyFormHelper.getDefaultCountryIndex(whiskyCountries);
    }

    /**
     * The title spinner is rebuilt from this list, so spinner positions equal list indices.
     * selectTitle and buildWhiskyTraveler rely on this.
     */
    public void setTitleTypes(List<String> titleTypes) {
        this.titleTypes = titleTypes;
        initializeTitleSelector();
        updateUi();
    }

    public void setPtcCode(String ptcCode) {
        this.ptcCode = ptcCode;
    }

    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    /**
     * A null or empty title hides the header instead of showing an empty one.
     */
    public void setTitle(String title) {
        formTitle.setVisibility(StringUtils.isEmpty(title) ? GONE : VISIBLE);
        formTitle.setText(title);
    }

    public void setEmailAddress(String emailAddress) {
        if (emailAddress != null) {
            emailAddressField.setText(emailAddress);
        }
    }

    /**
     * Selects the phone country for a dialing prefix and returns true when a country was selected.
     * If the spinner has no adapter yet, it is built first and this method is re-entered once the
     * adapter exists. That path always returns false.
     */
    public boolean setPhoneCountryPrefix(String prefix) {
        PhoneCountryAdapter adapter = (PhoneCountryAdapter) phoneCountryCodeSelector.getAdapter();
        if (adapter == null && whiskyCountries != null) {
            setupPhoneCountrySpinner(prefix);
        } else if (adapter != null) {
            // A null prefix becomes "", and a leading "+" is dropped, so "+44" is matched as "44".
            String telCode = prefix == null ? "" : prefix;
            if (telCode.startsWith("+")) {
                telCode = telCode.substring(1);
            }
            // First pass: when a default country exists, only that country can match, and it
            // matches when its code equals the prefix or the prefix is empty. So clearing the
            // prefix selects the default country. Without a default country, the first country
            // with an equal code wins.
            final WhiskyCountry defaultWhiskyCountry = WhiskyFormHelper.getDefaultWhiskyCountry(whiskyCountries);
            for (int i = 0; i < adapter.getCount(); i++) {
                WhiskyCountry country = adapter.getItem(i);
                if (defaultWhiskyCountry != null) {
                    if ((StringUtils.eq(defaultWhiskyCountry.getTelCode(), telCode) || StringUtils
                            .isEmpty(telCode))
                            && defaultWhiskyCountry.equals(country)) {
                        selectedPhoneCountryCode = country.getCciso2();
                        phoneCountryCodeSelector.setSelection(i);
                        return true;
                    }
                } else {
                    if (StringUtils.eq(country.getTelCode(), telCode)) {
                        selectedPhoneCountryCode = country.getCciso2();
                        phoneCountryCodeSelector.setSelection(i);
                        return true;
                    }
                }
            }

            // Second pass: the first country in adapter order whose code equals the prefix. For
            // example, with default code "1" and prefix "44", the first pass finds nothing and
            // this pass selects the first "44" country.
            for (int i = 0; i < adapter.getCount(); i++) {
                WhiskyCountry country = adapter.getItem(i);
                if (StringUtils.eq(country.getTelCode(), telCode)) {
                    selectedPhoneCountryCode = country.getCciso2();
                    phoneCountryCodeSelector.setSelection(i);
                    return true;
                }
            }
            // An unmatched, non-empty prefix is reported to the logger as an
            // IllegalArgumentException together with the country count and the currency country
            // code. The exception is passed to the logger, not thrown, and the method returns
            // false.
            if (!StringUtils.isEmpty(telCode)) {
                Logger.crashlyticsNoContext(new IllegalArgumentException(
                                "Invalid phone country prefix: '" + prefix
                                        + "' and whiskyCountries size is: " + (whiskyCountries == null ? 0 : whiskyCountries.size())
                                        + " countryCode:" + CurrencyPreferences.getCountryCode()
                        )
                );
            }
        }
        return false;
    }

    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            phoneNumberField.setText(phoneNumber);
        }
    }

    public void setFirstName(String firstName) {
        if (firstName != null) {
            firstNameField.setText(firstName);
        }
    }

    /**
     * An empty middle name is ignored as well as null, so this setter can never clear the field.
     * loadTraveler and clearTraveler do clear it.
     */
    public void setMiddleName(String middleName) {
        if (!StringUtils.isEmpty(middleName)) {
            if (middleNameField != null) {
                middleNameField.setText(middleName);
            }
        }
    }

    public void setLastName(String lastName) {
        if (lastName != null) {
            lastNameField.setText(lastName);
        }
    }

    /**
     * Only stores the lists. They reach the loyalty sub-form on the next loadTraveler,
     * clearTraveler, setSavedTravelers match or restore.
     */
    public void setLoyaltyPrograms(List<String> bookingLoyaltyCodes, List<LoyaltyProgramName> displayedLoyaltyPrograms) {
        this.bookingLoyaltyCodes = bookingLoyaltyCodes;
        this.displayedLoyaltyPrograms = displayedLoyaltyPrograms;
    }

    /**
     * A non-null info applies its name regexes. A null info only marks both name fields as
     * required and leaves any regex set earlier in place.
     */
    public void setValidationInfo(WhiskyValidationInfo validationInfo) {
        this.validationInfo = validationInfo;

        if (validationInfo != null) {
            firstNameField.setValidationRegex(validationInfo.getTravelerFirstNameRegex());
            lastNameField.setValidationRegex(validationInfo.getTravelerLastNameRegex());
        } else {
            firstNameField.setIsOptional(false);
            lastNameField.setIsOptional(false);
        }
    }

    /**
     * Rebuilds the dropdown from the current options. The given traveler is selected by its
     * formatted text, because its position in savedTravelers can differ from its spinner position
     * when used travelers are hidden. If the text is not found, the selection is left unchanged.
     */
    private void initializeGuestSelector(WhiskyTraveler selectedTraveler) {
        initializeGuestAdapter();
        if (selectedTraveler != null) {
            int i = 0;
            final String selectedItem = getDropdownTextForSavedTraveler(selectedTraveler);
            while (i < travelersSelector.getAdapter().getCount()) {
                if (StringUtils.eq(selectedItem, travelersSelector.getAdapter().getItem(i).toString())) {
                    travelersSelector.setSelection(i);
                    break;
                }
                i++;
            }
        }

        // The listener is attached only after the selection is made. Each new listener starts at
        // -1, so its first callback does not clear the form.
        travelersSelector.setOnItemSelectedListener(new TravelerSelectorListener());
    }

    private void initializeGuestAdapter() {
        guestAdapter = SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), getTravelerSelectorOptions());
        travelersSelector.setAdapter(guestAdapter);
    }

    private void initializeTitleSelector() {
        ArrayAdapter<String> titleAdapter = SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), titleTypes);
        titleSelector.setAdapter(titleAdapter);
    }

    /**
     * Builds the dropdown entries. Index 0 is the manual-entry label. A saved traveler is hidden
     * when its id appears in usedWhiskyTravelers and it is not the selected traveler, unless its
     * first and last name equal the current field text.
     */
    protected List<String> getTravelerSelectorOptions() {
        List<String> travelerOptions = new ArrayList<>();

        travelerOptions.add(getResources().getString(getAddGuestStringId()));

        for (WhiskyTraveler savedTraveler : savedTravelers) {
            boolean traverlerIsAlreadyUsed = false;
            for (WhiskyTraveler usedTraveler : usedWhiskyTravelers) {
                // Only the first used traveler with the same id is considered, and being the
                // selected traveler exempts a traveler from hiding.
                if (StringUtils.eq(savedTraveler.getTravelerId(), usedTraveler.getTravelerId())) {
                    if (selectedTraveler == null
                            || !StringUtils.eq(selectedTraveler.getTravelerId(), savedTraveler.getTravelerId())) {
                        traverlerIsAlreadyUsed = true;
                    }
                    break;
                }
            }

            // Example: saved A (id 1) and B (id 2), used [B], nothing selected, empty fields: the
            // result is [label, A]. If the fields hold B's first and last name, the result is
            // [label, A, B].
            if (!traverlerIsAlreadyUsed
                    || (firstNameField.getText().equals(savedTraveler.getFirstName())
                    && lastNameField.getText().equals(savedTraveler.getLastName()))) {
                travelerOptions.add(getDropdownTextForSavedTraveler(savedTraveler));
            }
        }
        return travelerOptions;
    }

    /**
     * This string is also the key used to find travelers by spinner position, so it depends only
     * on the first and last name.
     */
    protected String getDropdownTextForSavedTraveler(WhiskyTraveler savedTraveler) {
        return getResources().getString(
                R.string.HOTEL_WHISKY_SAVED_TRAVELER_NAME,
                savedTraveler.getFirstName(),
                savedTraveler.getLastName()
        );
    }

    /**
     * Updates the used list. If the dropdown exists, it is refilled in place and the current
     * traveler is re-selected by its text. If the dropdown does not exist yet, only the list is
     * stored.
     */
    public void removeUsedTravelersFromDropdownUnlessSelected(List<WhiskyTraveler> usedTravelers) {
        this.usedWhiskyTravelers = usedTravelers;
        if (guestAdapter != null) {
            String currentTravelerInfo = selectedTraveler == null
                    ? null
                    : getDropdownTextForSavedTraveler(selectedTraveler);

            guestAdapter.clear();
            guestAdapter.addAll(getTravelerSelectorOptions());
            guestAdapter.notifyDataSetChanged();

            // The listener is detached while the selection is restored and then replaced by a
            // fresh one. The fresh listener's first callback skips clearTraveler().
            travelersSelector.setOnItemSelectedListener(null);
            if (currentTravelerInfo != null) {
                for (int i = 0; i < guestAdapter.getCount(); i++) {
                    if (guestAdapter.getItem(i).equals(currentTravelerInfo)) {
                        travelersSelector.setSelection(i);
                        break;
                    }
                }
            }
            travelersSelector.setOnItemSelectedListener(new TravelerSelectorListener());
        }
    }

    /**
     * Returns the index of the first preferred traveler, or -1 when there is none or the list is
     * empty.
     */
    public int getPreferredTravelerIndex(List<WhiskyTraveler> savedTravelerList) {
        for (int i = 0; i < savedTravelerList.size(); i++) {
            if (savedTravelerList.get(i).isPreferredTraveler()) {
                return i;
            }
        }
        return -1;
    }

    public WhiskyTraveler getSelectedTraveler() {
        return selectedTraveler;
    }

    /**
     * Residence info cannot be switched off again through this API. The country spinner is built
     * at the default country index unless a restored position overrides it.
     */
    public void setRequiresResidenceInfo() {
        this.cityCountryInfoRequired = true;

        setUpCountrySpinner(getDefaultWhiskyCountryIndex());

        updateUi();
    }

    public void setRequiresGender(boolean isRequired) {
        this.genderRequired = isRequired;
        updateUi();
    }

    public void setEnablePreferredTraveler(boolean enablePreferredTravelerCheckbox) {
        this.enablePreferredCheck = enablePreferredTravelerCheckbox;
        updateUi();
    }

    public void setAllowMiddleName(boolean allowMiddleName) {
        this.allowMiddleName = allowMiddleName;
        updateUi();
    }

    /**
     * Computes every optional view's visibility from the current flags and lists, so each setter
     * that changes a flag calls it afterwards.
     */
    private void updateUi() {
        travelersSelector.setVisibility(savedTravelers.isEmpty() ? GONE : VISIBLE);
        cityField.setVisibility(cityCountryInfoRequired ? VISIBLE : GONE);
        countrySelector.setVisibility(cityCountryInfoRequired ? VISIBLE : GONE);
        titleSelector.setVisibility(titleTypes != null && !titleTypes.isEmpty() ? VISIBLE : GONE);
        genderSelection.setVisibility(genderRequired ? VISIBLE : GONE);
        // When gender is required, the error label is INVISIBLE rather than GONE, so it keeps its
        // space and showing it later does not shift the layout.
        genderValidationError.setVisibility(genderRequired ? INVISIBLE : GONE);
        if (middleNameField != null) {
            middleNameField.setVisibility(allowMiddleName ? VISIBLE : GONE);
        }

        // The current user is looked up on every call. The preferred checkbox appears only for a
        // signed-in user while enablePreferredCheck is true.
        final UserAccountManager userAccountManager = org.koin.d.a_2.a(UserAccountManager.class);
        User user = userAccountManager.getCurrentUser();
        boolean userIsLoggedIn = user != null && user.isSignedIn();

        preferredCheckbox.setVisibility(userIsLoggedIn && enablePreferredCheck ? VISIBLE : GONE);
    }

    /**
     * The country adapter is built over the full whiskyCountries list, so a spinner position is
     * also an index into that list. buildWhiskyTraveler depends on this.
     */
    private void setUpCountrySpinner(int position) {
        ArrayAdapter<WhiskyCountry> countryAdapter =
                SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), this.whiskyCountries);

        countrySelector.setAdapter(countryAdapter);
        // A restored position, when non-negative, overrides the position passed in on this and
        // every later call, including calls from loadTraveler, because nothing resets it.
        countrySelector.setSelection(selectedCountryPosition > -1 ? selectedCountryPosition : position);
    }

    /**
     * Builds the adapter, then tries selectedPhoneCountryCode when one is stored and countryCode
     * otherwise. If that first attempt selects nothing, countryCode is tried again.
     */
    private void setupPhoneCountrySpinner(String countryCode) {
        initializeSpinner();
        if (!setPhoneCountryPrefix(selectedPhoneCountryCode == null ? countryCode : selectedPhoneCountryCode)) {
            setPhoneCountryPrefix(countryCode);
        }
    }

    /**
     * Selects the first country whose cciso2 equals the code. If none matches, the spinner's
     * current selection stays.
     */
    private void setupPhoneCountrySpinnerWithCountryCode(String cciso2) {
        initializeSpinner();
        SpinnerAdapter adapter = phoneCountryCodeSelector.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (StringUtils.eq(cciso2, ((WhiskyCountry) adapter.getItem(i)).getCciso2())) {
                phoneCountryCodeSelector.setSelection(i);
                break;
            }
        }
    }

    /**
     * Builds the phone spinner once from the countries that have a non-empty telephone code. Its
     * positions therefore do not line up with whiskyCountries, which is why countries are later
     * matched by cciso2, not by position.
     */
    private void initializeSpinner() {
        if (phoneCountryCodeSelector.getAdapter() == null) {
            final List<WhiskyCountry> countriesWithPhonePrefix = new ArrayList<>();
            for (WhiskyCountry whiskyCountry : this.whiskyCountries) {
                if (!StringUtils.isEmpty(whiskyCountry.getTelCode())) {
                    countriesWithPhonePrefix.add(whiskyCountry);
                }
            }
            final PhoneCountryAdapter phoneCodeAdapter =
                    new PhoneCountryAdapter(
                            getContext(),
                            android.R.layout.simple_spinner_dropdown_item,
                            countriesWithPhonePrefix);
            phoneCountryCodeSelector.setAdapter(phoneCodeAdapter);
        }
    }

    /**
     * Checks every field in a fixed order: first, last, email, phone, city when required, then
     * gender. It keeps only the first failure and throws it at the end. Passing the checks also
     * copies the loyalty numbers from the sub-form.
     */
    @Override
    public void validate(boolean withErrorDisplay) throws WhiskyValidationException {
        WhiskyValidationException firstError = null;

        try {
            firstNameField.check(withErrorDisplay);
        } catch (WhiskyValidationException e) {
            if (firstError == null) {
                firstError = e;
            }
            // After the first failure, later field checks run with display turned off, so only the
            // first failing field is checked with withErrorDisplay true.
            withErrorDisplay = false;
        }

        try {
            lastNameField.check(withErrorDisplay);
        } catch (WhiskyValidationException e) {
            withErrorDisplay = false;
            if (firstError == null) {
                firstError = e;
            }
        }

        try {
            emailAddressField.check(withErrorDisplay);
        } catch (WhiskyValidationException e) {
            withErrorDisplay = false;
            if (firstError == null) {
                firstError = e;
            }
        }

        try {
            phoneNumberField.check(withErrorDisplay);
        } catch (WhiskyValidationException e) {
            withErrorDisplay = false;
            if (firstError == null) {
                firstError = e;
            }
        }

        if (cityCountryInfoRequired) {
            try {
                cityField.check(withErrorDisplay);
            } catch (WhiskyValidationException e) {
                withErrorDisplay = false;
                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        // The gender error label is shown whenever no option is checked, even when display is off.
        // Focus moves to the male option only if display was requested and no earlier field
        // failed.
        if (genderRequired) {
            genderValidationError.setVisibility(INVISIBLE);
            if (!maleOption.isChecked() && !femaleOption.isChecked()) {
                genderValidationError.setVisibility(VISIBLE);
                if (withErrorDisplay) {
                    maleOption.requestFocus();
                }
                if (firstError == null) {
                    firstError = new WhiskyValidationException(
                            maleOption,
                            getContext().getString(R.string.WHISKY_VALIDATION_GENDER)
                    );
                }
            }
        }

        if (firstError != null) {
            throw firstError;
        }

        // This copy happens only on success, so buildWhiskyTraveler sees the numbers from the last
        // successful validation.
        loyaltyProgramsNumbers = loyaltyPrograms.getLoyaltyNumbers();
    }

    /**
     * Collects labels and values of invalid fields in the same order as validate(), using the
     * checks that leave the fields' error display unchanged. A missing gender is listed with an
     * empty value.
     */
    @Override
    public String getInvalidFields() {
        final ArrayList<String> invalidFields = new ArrayList<>();
        final ArrayList<String> invalidValues = new ArrayList<>();

        if (!firstNameField.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("First", firstNameField.getText(),
                    invalidValues, invalidFields);
        }

        if (!lastNameField.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("Last", lastNameField.getText(),
                    invalidValues, invalidFields);
        }

        if (!emailAddressField.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("Email", emailAddressField.getText(),
                    invalidValues, invalidFields);
        }

        if (!phoneNumberField.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("Phone", phoneNumberField.getText(),
                    invalidValues, invalidFields);
        }

        if (cityCountryInfoRequired && !cityField.isValidNoChangeFieldValidationDisplay()) {
            WhiskyFormHelper.addInvalidFieldToList("City", cityField.getText(),
                    invalidValues, invalidFields);
        }

        if (genderRequired && !maleOption.isChecked() && !femaleOption.isChecked()) {
            WhiskyFormHelper.addInvalidFieldToList("Gender", "",
                    invalidValues, invalidFields);
        }
        return WhiskyFormHelper.invalidFieldListToString(invalidValues, invalidFields);
    }

    /**
     * Runs validate(false) and maps its exception to false. This is not free of effects: it can
     * show the gender error label and, on success, refresh loyaltyProgramsNumbers.
     */
    public boolean isValid() {
        try {
            validate(false);
            return true;
        } catch (WhiskyValidationException e) {
            Logger.debug(TAG, "Guest form invalid: " + e);

            return false;
        }
    }

    /**
     * Builds a traveler from the fields, starting from the selected traveler when there is one.
     * Residence, middle name and title are included only when the form shows them. The preferred
     * flag is null unless the checkbox is enabled.
     */
    public WhiskyTraveler buildWhiskyTraveler() {
        final WhiskyTraveler.WhiskyTravelerBuilder builder = selectedTraveler == null
                ? new WhiskyTraveler.WhiskyTravelerBuilder()
                : new WhiskyTraveler.WhiskyTravelerBuilder(selectedTraveler);

        // The stored cciso2 code is translated into a telephone code through whiskyCountries. With
        // no selected code, no match, or a country without a code, the prefix is "".
        String phoneCountryCode = "";
        for (WhiskyCountry whiskyCountry : whiskyCountries) {
            if (StringUtils.eq(selectedPhoneCountryCode, whiskyCountry.getCciso2())) {
                phoneCountryCode = whiskyCountry.getTelCode() == null ? "" : whiskyCountry.getTelCode();
                break;
            }
        }

        builder.firstName(firstNameField.getTrimmedText())
                .lastName(lastNameField.getTrimmedText())
                .emailAddress(emailAddressField.getTrimmedText())
                .phoneCountryCode(phoneCountryCode)
                .shortPhoneNumber(StringUtils.retainDigits(phoneNumberField.getText()))
                .ptcCode(ptcCode);

        if (cityCountryInfoRequired) {
            // The spinner position indexes whiskyCountries directly because the country adapter
            // holds the full list.
            WhiskyCountry whiskyCountry = whiskyCountries.get(countrySelector.getSelectedItemPosition());
            builder.countryCode(whiskyCountry.getCciso2())
                    .countryOfResidence(whiskyCountry.getName())
                    .city(cityField.getTrimmedText());
        }

        // The middle name is sent only while its view is visible, which updateUi ties to
        // allowMiddleName.
        if (middleNameField != null && middleNameField.getVisibility() == VISIBLE) {
            builder.middleName(middleNameField.getTrimmedText());
        }

        // The title spinner is visible only when titleTypes is non-empty, and its positions match
        // that list.
        if (titleSelector.getVisibility() == VISIBLE) {
            final String selectedTitle = titleTypes.get(titleSelector.getSelectedItemPosition());
            builder.title(selectedTitle);
        }

        // If both radio options were checked, male would win. With neither checked, no gender is
        // set on the builder.
        Gender gender = maleOption.isChecked() ? Gender.MALE : (
                femaleOption.isChecked() ? Gender.FEMALE : null
        );
        if (gender != null) {
            builder.gender(gender.getApiCode());
        }

        builder.loyaltyProgramNumbers(loyaltyProgramsNumbers);

        if (enablePreferredCheck) {
            builder.preferredTraveler(preferredCheckbox.isChecked());
        } else {
            builder.preferredTraveler(null);
        }

        return builder.build();
    }

    protected String getSelectedPhoneCountryCode() {
        return phoneCountryCodeSelector.getSelectedItem() == null ? null : ((WhiskyCountry) phoneCountryCodeSelector
                .getSelectedItem()).getCciso2();
    }

    /**
     * Writes a traveler into the fields. The preferred checkbox is always updated. Everything
     * else, including selectedTraveler, changes only when the names differ from the current field
     * text or isNewTraveler is true.
     */
    public void loadTraveler(WhiskyTraveler traveler, boolean isNewTraveler) {
        preferredCheckbox.setChecked(traveler.isPreferredTraveler() && enablePreferredCheck);

        // Example: the fields hold "Ann" and "Lee", and the traveler is Ann Lee with isNewTraveler
        // false. Only the checkbox changes, and the email, phone and selectedTraveler stay as they
        // are.
        if (!(firstNameField.getText().equals(traveler.getFirstName())
                && lastNameField.getText().equals(traveler.getLastName())) || isNewTraveler) {
            selectedTraveler = traveler;

            firstNameField.setText(traveler.getFirstName());
            lastNameField.setText(traveler.getLastName());
            emailAddressField.setText(traveler.getEmailAddress());
            setPhoneCountryPrefix(traveler.getPhoneCountryCode());
            phoneNumberField.setText(traveler.getShortPhoneNumber());

            // The middle name is cleared when the traveler has none, so a previous traveler's
            // middle name is not carried over.
            if (StringUtils.hasText(traveler.getMiddleName()) && middleNameField != null) {
                middleNameField.setText(traveler.getMiddleName());
            } else if (middleNameField != null) {
                middleNameField.setText("");
            }

            // The country spinner is rebuilt only when the traveler has a country code. An unknown
            // code falls back to the default country index, and the phone field then takes the
            // selected residence country.
            if (StringUtils.hasText(traveler.getCountryCode())) {
                final int selectCountryIndex = WhiskyFormHelper.getCountryIndex(whiskyCountries, traveler.getCountryCode(),
                        getDefaultWhiskyCountryIndex());
                setUpCountrySpinner(selectCountryIndex);
                if (selectCountryIndex > -1) {
                    phoneNumberField.setWhiskyCountry((WhiskyCountry) countrySelector.getSelectedItem());
                }
            }

            // A traveler without a city leaves the current city text unchanged.
            if (StringUtils.hasText(traveler.getCity())) {
                cityField.setText(traveler.getCity());
            }

            // Title, gender and loyalty numbers are also replaced, and the gender error is hidden
            // because a loaded traveler resets the radios.
            selectTitle(traveler.getTitle());
            configureGenderUi(traveler);
            if (genderRequired) {
                genderValidationError.setVisibility(INVISIBLE);
            }

            loyaltyPrograms.setLoyaltyPrograms(null, bookingLoyaltyCodes, displayedLoyaltyPrograms,
                    traveler.getLoyaltyProgramNumbers());
        }
    }

    /**
     * Clears the radios. A null traveler leaves them cleared, and a gender code that maps to
     * neither male nor female also leaves both unchecked.
     */
    private void configureGenderUi(WhiskyTraveler traveler) {
        genderSelection.clearCheck();

        if (traveler == null) {
            return;
        }

        Gender savedTravelerGender = Gender.fromApiCode(traveler.getGender());
        configureGenderUi(savedTravelerGender == Gender.MALE, savedTravelerGender == Gender.FEMALE);
    }

    /**
     * clearCheck() runs before the explicit setChecked calls, so a previously checked option does
     * not stay checked.
     */
    private void configureGenderUi(boolean male, boolean female) {
        genderSelection.clearCheck();

        maleOption.setChecked(male);
        femaleOption.setChecked(female);
    }

    /**
     * Selects the first title equal to the given one, or position 0 when none matches. An empty
     * title or an empty title list leaves the spinner as it is.
     */
    public void selectTitle(String traveler_title) {
        if (titleTypes != null && !titleTypes.isEmpty() && StringUtils.hasText(traveler_title)) {
            int index = 0;
            for (int i = 0; i < titleTypes.size(); i++) {
                if (titleTypes.get(i).equals(traveler_title)) {
                    index = i;
                    break;
                }
            }
            titleSelector.setSelection(index);
        }
    }

    /**
     * Resets the form to manual entry. The phone prefix goes back to the default country through
     * the empty-prefix path, and the loyalty sub-form gets no numbers. The preferred checkbox and
     * the residence country are not reset here.
     */
    protected void clearTraveler() {
        selectedTraveler = null;
        firstNameField.clear();
        lastNameField.clear();
        emailAddressField.clear();
        phoneNumberField.clear();
        cityField.clear();
        if (middleNameField != null) {
            middleNameField.clear();
        }
        if (titleTypes != null && !titleTypes.isEmpty()) {
            titleSelector.setSelection(0);
        }
        setPhoneCountryPrefix(null);
        configureGenderUi((WhiskyTraveler) null);
        loyaltyPrograms.setLoyaltyPrograms(null, bookingLoyaltyCodes, displayedLoyaltyPrograms, null);
    }

    /**
     * Returns the result of p() on travelerSelectedSubject. Values are emitted only from
     * TravelerSelectorListener, not from loadTraveler or setSavedTravelers.
     */
    public io.c.q<TravelerSelection> getTravelerSelections() {
        return travelerSelectedSubject.p();
    }

    /**
     * Pairs the traveler shown before a dropdown pick with the one picked. Either can be null:
     * previousTraveler when the manual entry or nothing was shown before, and selectedTraveler
     * when the manual entry was picked.
     */
    public static class TravelerSelection {

        final WhiskyTraveler previousTraveler;

        final WhiskyTraveler selectedTraveler;

        TravelerSelection(WhiskyTraveler previousTraveler, WhiskyTraveler selectedTraveler) {
            this.selectedTraveler = selectedTraveler;
            this.previousTraveler = previousTraveler;
        }
    }

    /**
     * The label for dropdown position 0. Subclasses can override it, and it always occupies that
     * first position.
     */
    protected int getAddGuestStringId() {
        return R.string.HOTEL_WHISKY_ENTER_TRAVELER_MANUALLY;
    }

    /**
     * Subclasses can supply another layout here. It must contain the view ids that findViews()
     * looks up, and only the middle-name view may be missing.
     */
    protected int getLayoutRes() {
        return R.layout.manual_guest_entry;
    }
}
