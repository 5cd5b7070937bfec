/*
 * Hotel form for guest contacts that builds on the shared multi-guest form. It shows one entry per
 * room when the provider requires one contact per room, otherwise a single entry, and never more
 * than eight. When there are several entries, each gets a numbered title, the hotel type and the
 * validation info, and only the first allows a preferred traveler. The first entry also supplies
 * the saved traveler name and receives the email address.
 */
package com.pelratra.android.whisky.hotel.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.cf.flightsearch.R;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.model.WhiskyArguments;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramName;
import com.pelratra.android.whisky.common.widget.guest.WhiskyManualGuestForm;
import com.pelratra.android.whisky.common.widget.guest.WhiskyMultiGuestForm;
import com.pelratra.android.whisky.hotel.model.HotelWhiskyArguments;
import com.pelratra.android.whisky.hotel.model.api.HotelWhiskyFetchResponse;

import java.util.List;

public class HotelWhiskyGuestForm extends WhiskyMultiGuestForm<WhiskyManualGuestForm> {

    /**
     * Matches the eight entry ids that init passes to the base class, so the contact count cannot
     * exceed the entry slots in the layout.
     */
    private static final int MAX_BOOKED_ROOM_CONTACTS = 8;

    public HotelWhiskyGuestForm(Context context) {
        super(context);
    }

    public HotelWhiskyGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelWhiskyGuestForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Hands the base class the hotel layout and the ids of its eight manual guest entries.
        init(R.layout.hotel_whisky_guest_form, R.id.manualGuestEntry1, R.id.manualGuestEntry2,
                R.id.manualGuestEntry3, R.id.manualGuestEntry4, R.id.manualGuestEntry5, R.id.manualGuestEntry6,
                R.id.manualGuestEntry7, R.id.manualGuestEntry8);
    }

    @Override
    public void initialize(WhiskyArguments whiskyArguments, WhiskyFetchResponse whiskyFetchResponse, List<WhiskyCountry> countries, List<String> countriesWithStates, List<LoyaltyProgramName> loyaltyPrograms, WhiskyValidationInfo validationInfo) {

        // Both casts throw a ClassCastException if they are given non-hotel arguments or a
        // non-hotel response.
        HotelWhiskyFetchResponse hotelWhiskyFetchResponse = (HotelWhiskyFetchResponse) whiskyFetchResponse;
        HotelWhiskyArguments hotelWhiskyArguments = (HotelWhiskyArguments) whiskyArguments;

        // Example: a provider that requires one contact per room and a booking of 3 rooms gives 3
        // contacts, and 10 rooms give 8 after the cap. A provider without that requirement gives 1
        // whatever the room count.
        int numContacts = hotelWhiskyFetchResponse.getTripInfo().getProviderInfo().isRequiresOneContactPerRoom() ?
                hotelWhiskyArguments.getRooms() : 1;
        numContacts = Math.min(MAX_BOOKED_ROOM_CONTACTS, numContacts);

        super.initialize(numContacts, whiskyFetchResponse, countries, countriesWithStates, loyaltyPrograms, validationInfo);

        // Loops over every form the base class holds. Titles are numbered from 1, so the third
        // form reads as guest 3.
        if (numContacts > 1 ) {
            for (int ix = 0; ix < manualGuestEntryForms.size(); ix++) {
                WhiskyManualGuestForm guestEntry = manualGuestEntryForms.get(ix);
                guestEntry.setWhiskyType(WhiskyType.HOTEL);
                guestEntry.setTitle(getResources().getString(R.string.HOTEL_WHISKY_GUEST_HEADER_MANY, ix + 1));
                guestEntry.setValidationInfo(validationInfo);
                guestEntry.setEnablePreferredTraveler(ix == 0);
            }
        } else {
            // With a single contact, the first form's title is cleared to null.
            manualGuestEntryForms.get(0).setTitle(null);
        }
    }

    /**
     * Returns the hotel SavedState so that its CREATOR below is used when the state is restored.
     */
    @Override
    protected SavedState getSavedState(Parcelable superState) {
        return new SavedState(superState, this);
    }

    @Override
    public String getSelectedTravelerName() {
        // The name is built from the first entry only, formatted with its first and last name.
        WhiskyTraveler guest = manualGuestEntryForms.get(0).buildWhiskyTraveler();
        return getResources().getString(R.string.HOTEL_WHISKY_SAVED_TRAVELER_NAME, guest.getFirstName(), guest.getLastName());
    }

    public void setEmailAddress(final String emailAddress) {
        // Only the first guest entry receives the email address.
        manualGuestEntryForms.get(0).setEmailAddress(emailAddress);
    }

    /**
     * Adds no fields to the base state and only supplies this class's CREATOR.
     */
    private static class SavedState extends WhiskyMultiGuestForm.SavedState<WhiskyManualGuestForm> {

        private SavedState(Parcelable superState, WhiskyMultiGuestForm<WhiskyManualGuestForm> view) {
            super(superState, view);
        }

        private SavedState(Parcel in) {
            super(in);
        }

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
}
