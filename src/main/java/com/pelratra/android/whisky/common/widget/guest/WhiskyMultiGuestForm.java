/*
 * Hosts a fixed set of manual guest forms, inflated from a layout that a subclass supplies, and
 * shows only the first numberOfTravelers of them while hiding the rest. initialize sets that count
 * and sets up the primary form through WhiskyFormHelper. It then gives every shown form the saved
 * travelers, countries, phone prefix and loyalty programs, and trims each traveler dropdown so one
 * traveler is not picked twice. Validation, invalid-field reporting and traveler building all loop
 * over the shown forms only. The nested SavedState records each shown form's state and visibility,
 * so onSaveInstanceState, onRestoreInstanceState and haveFieldsChanged can reapply or compare
 * them.
 */
package com.pelratra.android.whisky.common.widget.guest;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.config.BuildConfigHelper;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.WhiskyExpirationStore;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.BaseWhiskySavedState;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramName;
import com.pelratra.android.whisky.common.widget.WhiskyGuestFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;

import io.c.q;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class WhiskyMultiGuestForm<T extends WhiskyManualGuestForm> extends LinearLayout implements WhiskyGuestFormComponent, WhiskyFormComponent,
        WhiskyContactForm {
    /**
     * Key under which the SavedState sits inside the Bundle from onSaveInstanceState;
     * haveFieldsChanged expects its bundle to use the same key.
     */
    protected static final String KEY_SAVED_STATE = "WhiskyMultiGuestForm.KEY_SAVED_STATE";
    private static final String TAG = WhiskyMultiGuestForm.class.getName();

    /**
     * Number of forms shown, set by initialize or by restored state; forms at this index or later
     * are GONE. It stays 0 until then, so every count-driven loop skips all forms.
     */
    private int numberOfTravelers;
    /**
     * Forms in the order of the ids given to init(layoutId, ids); index 0 is the primary form that
     * initialize and setSavedTravelers treat specially.
     */
    protected List<T> manualGuestEntryForms;
    /**
     * Built once in init from every form's getTravelerSelections, including forms hidden later.
     */
    private q<WhiskyManualGuestForm.TravelerSelection> savedTravelerSelections;

    /**
     * Per-guest snapshot holding exactly numberOfTravelers entries, so hidden forms past the count
     * are never saved.
     */
    public static class SavedState<T extends WhiskyManualGuestForm> extends BaseWhiskySavedState {
        private final int numberOfTravelers;
        private final Parcelable[] guestState;
        private final int[] guestVisibility;

        /**
         * Reads the form's count and queries its first numberOfTravelers forms, so the list must
         * hold at least that many.
         */
        protected SavedState(Parcelable superState, WhiskyMultiGuestForm whiskyMultiGuestForm) {
            super(superState);

            numberOfTravelers = whiskyMultiGuestForm.numberOfTravelers;
            guestState = new Parcelable[numberOfTravelers];
            guestVisibility = new int[numberOfTravelers];
            for (int i = 0; i < numberOfTravelers; i++) {
                WhiskyManualGuestForm manualGuestForm = (WhiskyManualGuestForm) whiskyMultiGuestForm.manualGuestEntryForms.get(i);
                guestState[i] = manualGuestForm.onSaveInstanceState();
                guestVisibility[i] = manualGuestForm.getVisibility();
            }
        }

        /**
         * Reads in the same order writeToParcel writes: the count, then for each guest its state
         * parcelable followed by its visibility.
         */
        protected SavedState(Parcel in) {
            super(in);

            numberOfTravelers = ParcelUtils.readInteger(in);
            guestState = new Parcelable[numberOfTravelers];
            guestVisibility = new int[numberOfTravelers];
            for (int i = 0; i < numberOfTravelers; i++) {
                guestState[i] = in.readParcelable(getClass().getClassLoader());
                guestVisibility[i] = ParcelUtils.readInteger(in);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // Data size is logged only on debug builds, on both sides of the guest writes, so the
            // bytes added by the guests can be seen.
            BuildConfigHelper buildConfigHelper = org.koin.d.a_2.a(BuildConfigHelper.class);
            if (buildConfigHelper.isDebugBuild()) {
                Logger.debug(TAG, "SavedData before size: " + dest.dataSize());
            }
            // This order must match SavedState(Parcel), or restored guest states and visibilities
            // are read out of place.
            ParcelUtils.writeInteger(dest, numberOfTravelers);
            for (int i = 0; i < numberOfTravelers; i++) {
                dest.writeParcelable(guestState[i], flags);
                ParcelUtils.writeInteger(dest, guestVisibility[i]);
            }
            if (buildConfigHelper.isDebugBuild()) {
                Logger.debug(TAG, "SavedData before size: " + dest.dataSize());
            }
        }

        /**
         * The Parcelable framework uses this to rebuild a SavedState through the Parcel
         * constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public WhiskyMultiGuestForm(Context context) {
        super(context);
        init();
    }

    public WhiskyMultiGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhiskyMultiGuestForm(Context context, AttributeSet attrs, int defStyleArr) {
        super(context, attrs, defStyleArr);
        init();
    }

    /**
     * Subclasses implement this by calling init(layoutId, ids). It runs inside the superclass
     * constructor, so subclass instance fields are not yet initialized when it executes.
     */
    protected abstract void init();

    /**
     * Inflates layoutId into this view and looks up each id as a guest form. The order of ids
     * fixes form order, and the first id becomes the primary form.
     */
    protected void init(int layoutId, int ... ids) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        setOrientation(LinearLayout.VERTICAL);

        manualGuestEntryForms = new ArrayList<>();

        for (int id : ids) {
            T manualGuestEntryForm = (T) findViewById(id);
            manualGuestEntryForms.add(manualGuestEntryForm);
        }

        // Runs after the list is filled, because it reads getTravelerSelections from each form.
        savedTravelerSelections = q.a(q.a(manualGuestEntryForms).i(WhiskyManualGuestForm::getTravelerSelections));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState<T> savedState = getSavedState(superState);

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SAVED_STATE, savedState);

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle is ignored, and neither the super state nor the guests
        // are restored.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            SavedState<T> savedState = bundle.getParcelable(KEY_SAVED_STATE);
            // The super state bundle gets this class loader before the superclass reads it, so its
            // contents can be unparcelled.
            if (savedState.getSuperState() instanceof Bundle) {
                ((Bundle) savedState.getSuperState()).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(savedState.getSuperState());

            numberOfTravelers = savedState.numberOfTravelers;

            // Hides forms past the restored count, as configureGuestForms does after initialize.
            for (int i = numberOfTravelers; i < manualGuestEntryForms.size(); i++) {
                manualGuestEntryForms.get(i).setVisibility(View.GONE);
            }

            for(int i=0; i<numberOfTravelers; i++) {
                T manualGuestEntryForm = manualGuestEntryForms.get(i);
                Parcelable guestStateParcel = savedState.guestState[i];
                if (guestStateParcel instanceof Bundle) {
                    // The nested bundle needs this class loader to unparcel the guest form state.
                    ((Bundle) guestStateParcel).setClassLoader(getClass().getClassLoader());
                }
                manualGuestEntryForm.onRestoreInstanceState(guestStateParcel);
                // A saved visibility other than VISIBLE, INVISIBLE included, is restored as GONE.
                manualGuestEntryForm.setVisibility((savedState.guestVisibility[i] == View.VISIBLE) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean haveFieldsChanged(Bundle bundle) {
        SavedState<T> savedState = bundle.getParcelable(KEY_SAVED_STATE);
        Parcelable superState = super.onSaveInstanceState();
        SavedState<T> currentState = new SavedState<>(superState, this);

        for (int i = 0; i < numberOfTravelers; i++) {
            if (!savedState.guestState[i].equals(currentState.guestState[i])) {
                return true;
            }
        }

        return false;
    }

    abstract protected SavedState<T> getSavedState(Parcelable superState);

    /**
     * Example: numberOfTravelers 2 with four forms in the layout shows forms 0 and 1, titled with
     * 1 and 2, and sets forms 2 and 3 to GONE. Only the primary form goes through
     * WhiskyFormHelper.initializeManualGuestForm.
     */
    public void initialize(int numberOfTravelers, WhiskyFetchResponse fetchResponse, List<WhiskyCountry> whiskyCountries,
                           List<String> loyaltyPrograms, List<LoyaltyProgramName> loyaltyProgramNames, WhiskyValidationInfo validationInfo) {
        this.numberOfTravelers = numberOfTravelers;

        T primaryEntryForm = manualGuestEntryForms.get(0);
        WhiskyFormHelper.initializeManualGuestForm(getContext(), primaryEntryForm, fetchResponse, whiskyCountries, loyaltyPrograms, loyaltyProgramNames, validationInfo);

        List<WhiskyTraveler> savedTravelers = fetchResponse.getTravelers();
        // The same stored phone prefix is given to every shown form.
        String phoneCountryPrefix = WhiskyExpirationStore.getPhoneCountryPrefix(getContext());
        configureGuestForms(fetchResponse.getTripInfo().getProviderInfo().getDisplayFields(), savedTravelers, whiskyCountries, phoneCountryPrefix,
                loyaltyPrograms, loyaltyProgramNames, manualGuestEntryForms);
    }

    private void configureGuestForms(Set<WhiskyProviderInfo.ProviderDisplayField> providerDisplayFields, List<WhiskyTraveler> savedTravelers,
                                     List<WhiskyCountry> whiskyCountries, String phoneCountryPrefix, List<String> loyaltyPrograms,
                                     List<LoyaltyProgramName> loyaltyProgramsNames, List<T> guestForms) {
        for (int i = numberOfTravelers; i < guestForms.size(); i++) {
            guestForms.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < numberOfTravelers; i++) {
            T guestForm = guestForms.get(i);
            guestForm.setSavedTravelers(savedTravelers);
            guestForm.setWhiskyCountries(whiskyCountries);
            guestForm.setPhoneCountryPrefix(phoneCountryPrefix);
            guestForm.setLoyaltyPrograms(loyaltyPrograms, loyaltyProgramsNames);
            guestForm.setVisibility(View.VISIBLE);
            guestForm.setTitle(createGuestFormTitle(i));
            // Gender is required only when the provider's display fields contain GENDER_REQUIRED.
            guestForm.setRequiresGender(providerDisplayFields.contains(WhiskyProviderInfo.ProviderDisplayField.GENDER_REQUIRED));
        }

        // Runs after every shown form has its saved travelers, so each dropdown can drop travelers
        // chosen on other forms.
        updateSelectableTravelers();
    }

    /**
     * Works in two passes. It first gathers the selected traveler of every form, hidden ones
     * included, when that traveler has a non-null id. Each form then removes those used travelers
     * from its dropdown but keeps its own selection. Travelers without an id never block other
     * forms.
     */
    public void updateSelectableTravelers() {
        List<WhiskyTraveler> selectedTravelers = new ArrayList<>();
        for(T guestForm : manualGuestEntryForms) {
            if(guestForm.getSelectedTraveler() != null && guestForm.getSelectedTraveler().getTravelerId() != null) {
                selectedTravelers.add(guestForm.getSelectedTraveler());
            }
        }

        for(T guestForm : manualGuestEntryForms) {
            guestForm.removeUsedTravelersFromDropdownUnlessSelected(selectedTravelers);
        }
    }

    private String createGuestFormTitle(int i) {
        // i is zero-based, so index 0 is titled as traveler 1.
        return getResources().getString(R.string.FLIGHT_WHISKY_TRAVELER_HEADER_MANY_NOPTC, i + 1);
    }

    @Override
    public void validate(boolean isReviewPage) throws WhiskyValidationException {
        validateShownForms(isReviewPage, manualGuestEntryForms);
    }

    /**
     * Shown forms are validated in order; the first exception leaves the loop, so later forms are
     * not checked.
     */
    private void validateShownForms(boolean isReviewPage, List<T> guestForms) throws WhiskyValidationException {
        for (int i = 0; i < numberOfTravelers; i++) {
            guestForms.get(i).validate(isReviewPage);
        }
    }

    @Override
    public String getInvalidFields() {
        List<String> invalidFields = new ArrayList<>();
        for (int i = 0; i < numberOfTravelers; i++) {
            String invalidField = manualGuestEntryForms.get(i).getInvalidFields();
            if(invalidField != null) {
                invalidFields.add(String.format(Locale.US, "%d:(%s)", i, invalidField));
            }
        }
        return invalidFields.isEmpty() ? null : StringUtils.join(",", invalidFields);
    }

    @Override
    public List<WhiskyTraveler> getTravelers() {
        return buildTravelersList(manualGuestEntryForms);
    }

    @Override
    public void setSavedTravelers(List<WhiskyTraveler> savedTravelers) {
        setSavedTravelersForShownForms(savedTravelers, manualGuestEntryForms);
    }

    /**
     * The primary form preselects getPreferredTravelerIndex of the list, and every other shown
     * form preselects index 0.
     */
    private void setSavedTravelersForShownForms(List<WhiskyTraveler> savedTravelers, List<T> guestForms) {
        for (int i = 0; i < numberOfTravelers; i++) {
            guestForms.get(i).setSavedTravelers(savedTravelers);
            if (i == 0) {
                guestForms.get(i).setDefaultSelectedTravelerIndex(guestForms.get(i).getPreferredTravelerIndex(savedTravelers));
            } else {
                guestForms.get(i).setDefaultSelectedTravelerIndex(0);
            }
        }

        // With no saved travelers, the primary form is prefilled with the stored email address.
        if (savedTravelers.isEmpty()) {
            guestForms.get(0).setEmailAddress(WhiskyExpirationStore.getEmailAddress(getContext()));
        }

        updateSelectableTravelers();
    }

    /**
     * Returns one traveler per shown form, in form order; hidden forms are never included.
     */
    private List<WhiskyTraveler> buildTravelersList(List<T> guestForms) {
        List<WhiskyTraveler> travelers = new ArrayList<>();
        for (int i = 0; i < numberOfTravelers; i++) {
            travelers.add(guestForms.get(i).buildWhiskyTraveler());
        }
        return travelers;
    }

    /**
     * Exposes the value built in init from every form's getTravelerSelections.
     */
    public q<WhiskyManualGuestForm.TravelerSelection> getTravelerSelections() {
        return savedTravelerSelections.p();
    }
}
