/*
 * Wraps a single WhiskyManualGuestForm and exposes it through the guest, form and contact-form
 * interfaces, delegating every query and validation to that child. initialize lets
 * WhiskyFormHelper configure the child from the fetch response and lookup lists, then hands the
 * response's travelers to setSavedTravelers for preselection. Saved state bundles the view's own
 * state with the child's under KEY_SAVED_STATE, and haveFieldsChanged compares a fresh snapshot of
 * the child against such a Bundle to detect edits.
 */
package com.pelratra.android.whisky.common.widget.guest;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.model.WhiskyArguments;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramName;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyGuestFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;

import java.util.Collections;
import java.util.List;

public class WhiskyGuestForm extends LinearLayout implements WhiskyGuestFormComponent, WhiskyFormComponent, WhiskyContactForm {

    private static final String KEY_SAVED_STATE = "WhiskyGuestForm.KEY_SAVED_STATE";

    protected WhiskyManualGuestForm manualGuestForm;

    public WhiskyGuestForm(Context context) {
        super(context);
        init();
    }

    public WhiskyGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public WhiskyGuestForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.whisky_guest_form, this, true);

        setOrientation(VERTICAL);

        // Bound once here; every other method assumes the layout supplies a view with id
        // manualGuestEntry.
        manualGuestForm = (WhiskyManualGuestForm) findViewById(R.id.manualGuestEntry);
    }

    @Override
    public void initialize(WhiskyArguments arguments, WhiskyFetchResponse fetchResponse, List<WhiskyCountry> countries,
                           List<String> states, List<LoyaltyProgramName> loyaltyNames, WhiskyValidationInfo whiskyValidationInfo) {
        WhiskyFormHelper.initializeManualGuestForm(
                getContext(),
                manualGuestForm,
                fetchResponse,
                countries,
                states,
                loyaltyNames,
                whiskyValidationInfo);

        // fetchResponse and its traveler list must be non-null, since setSavedTravelers calls
        // isEmpty on that list.
        setSavedTravelers(fetchResponse.getTravelers());
    }

    @Override
    public void validate(boolean validateAllFields) throws WhiskyValidationException {
        manualGuestForm.validate(validateAllFields);
    }

    @Override
    public String getInvalidFields() {
        return manualGuestForm.getInvalidFields();
    }

    @Override
    public String getSelectedTravelerName() {
        WhiskyTraveler manualGuest = manualGuestForm.buildWhiskyTraveler();
        // Built from the current field values, so the name reflects unsaved edits; first and last
        // name are the format arguments of HOTEL_WHISKY_SAVED_TRAVELER_NAME.
        return getResources().getString(R.string.HOTEL_WHISKY_SAVED_TRAVELER_NAME, manualGuest.getFirstName(), manualGuest.getLastName());
    }

    @Override
    public List<WhiskyTraveler> getTravelers() {
        // Always exactly one traveler, in an immutable list.
        return Collections.singletonList(manualGuestForm.buildWhiskyTraveler());
    }

    @Override
    public void setSavedTravelers(List<WhiskyTraveler> savedTravelers) {
        manualGuestForm.setSavedTravelers(savedTravelers);
        // A preferred saved traveler is preselected only when some exist and the form does not
        // already pass isValid. Example: an empty list, or a form whose fields are already valid,
        // skips preselection and keeps the current entry.
        if (!savedTravelers.isEmpty() && !manualGuestForm.isValid()) {
            manualGuestForm.setDefaultSelectedTravelerIndex(manualGuestForm.getPreferredTravelerIndex(savedTravelers));
        }
    }

    public void setEmailAddress(String emailAddress) {
        manualGuestForm.setEmailAddress(emailAddress);
    }

    // Saved state persistence
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedInstanceState = new SavedState(superState, this);

        Bundle savedState = new Bundle();
        // Wrapped in a Bundle so onRestoreInstanceState and haveFieldsChanged can find the
        // SavedState by key.
        savedState.putParcelable(KEY_SAVED_STATE, savedInstanceState);

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle is ignored entirely, including the call to super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            SavedState savedInstanceState = bundle.getParcelable(KEY_SAVED_STATE);

            // Setting the class loader lets a nested Bundle unmarshal this app's Parcelable
            // classes.
            if (savedInstanceState.getSuperState() instanceof Bundle) {
                ((Bundle) savedInstanceState.getSuperState()).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(savedInstanceState.getSuperState());

            // The child's state is restored explicitly from guestState after the super state.
            manualGuestForm.onRestoreInstanceState(savedInstanceState.guestState);
        }
    }

    @Override
    public boolean haveFieldsChanged(Bundle savedState) {
        // savedState must come from onSaveInstanceState; a Bundle without KEY_SAVED_STATE yields
        // null, and the equals call below then throws.
        SavedState oldState = ((SavedState) savedState.getParcelable(KEY_SAVED_STATE));

        Parcelable parcelable = super.onSaveInstanceState();
        SavedState newState = new SavedState(parcelable, WhiskyGuestForm.this);

        // SavedState.equals compares only guestState, so a change in the view's own super state
        // alone counts as unchanged.
        return !oldState.equals(newState);
    }

    private static class SavedState extends BaseSavedState {
        private Parcelable guestState;

        private SavedState(final Parcelable superState, WhiskyGuestForm whiskyGuestForm) {
            super(superState);

            guestState = whiskyGuestForm.manualGuestForm.onSaveInstanceState();
        }

        private SavedState(final Parcel source) {
            super(source);

            // Read with SavedState's class loader, from the same position writeToParcel writes it,
            // after the superclass fields.
            guestState = source.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);

            out.writeParcelable(guestState, 0);
        }

        /**
         * Parcelable requires this so the framework can rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SavedState that = (SavedState) o;

            return guestState.equals(that.guestState);
        }

        @Override
        public int hashCode() {
            return guestState.hashCode();
        }
    }

}
