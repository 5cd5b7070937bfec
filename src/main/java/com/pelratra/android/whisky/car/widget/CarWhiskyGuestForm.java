/*
 * Guest-details section of a car booking form that hands nearly all of its work to one nested
 * CarWhiskyManualGuestForm, set up for the CAR type. initialize fills that child from an earlier
 * fetch response and from lists of countries, SMS country codes and loyalty programs, then loads
 * the saved travelers. Validation, the invalid-field lookup and traveler building pass straight
 * through to the child. Instance state is a Bundle holding a SavedState, which carries both the
 * superclass state and the child form's own state. haveFieldsChanged rebuilds that SavedState from
 * the current view and compares it with one saved earlier.
 */
package com.pelratra.android.whisky.car.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.config.DebugSettings;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.WhiskyExpirationStore;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.WhiskyArguments;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramName;
import com.pelratra.android.whisky.common.widget.WhiskyGuestFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;

import java.util.Collections;
import java.util.List;

public class CarWhiskyGuestForm extends LinearLayout implements WhiskyGuestFormComponent, WhiskyFormComponent {

    private static final String KEY_SAVED_STATE = "CarWhiskyGuestForm.KEY_SAVED_STATE";
    /**
     * The fully qualified class name serves as the log tag; getLogTag exposes it so the static
     * nested SavedState can log with it.
     */
    private static final String TAG = CarWhiskyGuestForm.class.getName();
    private CarWhiskyManualGuestForm manualGuestForm;

    static String getLogTag() {
        return TAG;
    }

    public CarWhiskyGuestForm(Context context) {
        super(context);
        init();
    }

    public CarWhiskyGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarWhiskyGuestForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.car_whisky_guest_form, this, true);
        setOrientation(VERTICAL);

        manualGuestForm = (CarWhiskyManualGuestForm) findViewById(R.id.manualGuestEntry);
        // Set right after inflation, so the child already has its type before initialize runs.
        manualGuestForm.setWhiskyType(WhiskyType.CAR);
    }

    @Override
    public void initialize(WhiskyArguments whiskyArguments, WhiskyFetchResponse oldWhiskyFetchResponse,
                           List<WhiskyCountry> whiskyCountries, List<String> smsCountryCodes, List<LoyaltyProgramName> whiskyLoyaltyProgramNames, @Nullable WhiskyValidationInfo validationInfo) {
        WhiskyFormHelper.initializeManualGuestForm(getContext(), manualGuestForm, oldWhiskyFetchResponse, whiskyCountries, smsCountryCodes, whiskyLoyaltyProgramNames, validationInfo);
        // The travelers come from the earlier response, so getTravelers() must not return null,
        // because setSavedTravelers calls isEmpty on the list.
        setSavedTravelers(oldWhiskyFetchResponse.getTravelers());
    }

    @Override
    public void validate(boolean showErrorMessages) throws WhiskyValidationException {
        manualGuestForm.validate(showErrorMessages);
    }

    @Override
    @Nullable
    public String getInvalidFields() {
        return manualGuestForm.getInvalidFields();
    }

    @Override
    public String getSelectedTravelerName() {
        // Builds a fresh traveler from the current field values and formats its first and last
        // names with the same string resource the car traveler selector uses for saved travelers.
        WhiskyTraveler traveler = manualGuestForm.buildWhiskyTraveler();
        return getResources().getString(R.string.HOTEL_WHISKY_SAVED_TRAVELER_NAME, traveler.getFirstName(), traveler.getLastName());
    }

    @Override
    public List<WhiskyTraveler> getTravelers() {
        // The result always holds a single traveler, built from the child form's current fields.
        return Collections.singletonList(manualGuestForm.buildWhiskyTraveler());
    }

    @Override
    public void setSavedTravelers(List<WhiskyTraveler> savedTravelers) {
        manualGuestForm.setSavedTravelers(savedTravelers);

        // With saved travelers, the child's preferred index becomes the default selection. With
        // none, the email field is prefilled from WhiskyExpirationStore instead. The list, even
        // when empty, is always handed to the child first.
        if (!savedTravelers.isEmpty()) {
            manualGuestForm.setDefaultSelectedTravelerIndex(manualGuestForm.getPreferredTravelerIndex(savedTravelers));
        } else {
            String emailAddress = WhiskyExpirationStore.getEmailAddress(getContext());
            manualGuestForm.setEmailAddress(emailAddress);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // SavedState captures the child form's state at this moment, together with the superclass
        // state.
        SavedState ss = new SavedState(superState, this);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SAVED_STATE, ss);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Expects a Bundle produced by onSaveInstanceState, with a SavedState stored under
            // KEY_SAVED_STATE.
            SavedState carState = bundle.getParcelable(KEY_SAVED_STATE);
            Parcelable parcelable = carState.getSuperState();
            // A Bundle superclass state is given this class's loader, so the Parcelables inside it
            // can be unmarshalled when it is read.
            if (parcelable instanceof Bundle) {
                ((Bundle) parcelable).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(carState.getSuperState());

            // The child's state is restored last, after this view's own state.
            manualGuestForm.onRestoreInstanceState(carState.guestState);
        }
    }

    @Override
    public boolean haveFieldsChanged(@NonNull Bundle data) {
        // data must hold a SavedState under KEY_SAVED_STATE, as written by onSaveInstanceState.
        // The current view is snapshotted into a new SavedState. Because SavedState.equals looks
        // only at the child's state, the superclass part has no effect on the result.
        SavedState savedData = data.getParcelable(KEY_SAVED_STATE);
        Parcelable parcelable = super.onSaveInstanceState();
        return !savedData.equals(new SavedState(parcelable, this));
    }

    /**
     * Parcelable holder that adds the child form's state to the usual View state; equality and the
     * hash code depend on guestState alone.
     */
    private static class SavedState extends BaseSavedState {

        private Parcelable guestState;

        private SavedState(Parcelable superState, CarWhiskyGuestForm currentForm) {
            super(superState);
            guestState = currentForm.manualGuestForm.onSaveInstanceState();
        }

        private SavedState(Parcel source) {
            super(source);
            // Read back in the order writeToParcel wrote it: the superclass fields first, then the
            // child's state.
            guestState = source.readParcelable(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);

            // In debug builds the parcel size is logged before and after the child's state is
            // written, which shows how many bytes that state adds.
            DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(getLogTag(), "SavedData before size: " + out.dataSize());
            }
            out.writeParcelable(guestState, 0);
            if (debugSettings.isDebugBuild()) {
                Logger.debug(getLogTag(), "SavedData after size: " + out.dataSize());
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            final SavedState other = (SavedState) obj;
            // Delegates to guestState's own equals, so whether two snapshots with equal contents
            // compare equal depends on that object's type.
            return guestState.equals(other.guestState);
        }

        @Override
        public int hashCode() {
            return guestState.hashCode();
        }

        /**
         * Required by the Parcelable contract; each SavedState is rebuilt through the Parcel
         * constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
