/*
 * Builds the flight booking's traveler section from one to six manual guest entry forms, each set
 * up for its passenger type. After init wires the six entry views and merges their click streams,
 * initialize reads the flight fetch response to size the form list, pre-fill the first guest's
 * birth date and push per-guest rules, titles and age limits into each form. The travel dates and
 * the passport and ID flags are kept on this view, pushed to the child forms, and written to and
 * read back from a SavedState parcel in a fixed order. Date picker results are routed back to the
 * form at the given index.
 */
package com.pelratra.android.whisky.flight.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.DateFieldClick;
import com.pelratra.android.whisky.common.WhiskyExpirationStore;
import com.pelratra.android.whisky.common.WhiskyValidationInfo;
import com.pelratra.android.whisky.common.model.WhiskyArguments;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyFetchResponse;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.LoyaltyProgramName;
import com.pelratra.android.whisky.common.widget.guest.WhiskyMultiGuestForm;
import com.pelratra.android.whisky.flight.model.api.FlightPriceInfo;
import com.pelratra.android.whisky.flight.model.api.FlightPtcInfo;
import com.pelratra.android.whisky.flight.model.api.FlightWhiskyFetchResponse;

import io.c.q;

import org.b.a.f;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlightWhiskyGuestForm extends WhiskyMultiGuestForm<FlightWhiskyManualGuestForm> {

    /**
     * Matches the six entry view ids passed to init, so a larger traveler count is cut down to
     * six.
     */
    private static final int MAX_FLIGHT_TRAVELERS = 6;

    /**
     * Stays null until setDepartureArrivalDates runs or a saved state restores it.
     */
    private f firstFlightDate;
    private f lastFlightDate;

    /**
     * Taken from the flight price info in initialize and applied alike to every configured guest
     * form.
     */
    private boolean requiresPassportInfo;
    private boolean requiresIdNumber;

    /**
     * Each stream merges the matching click stream of every entry form, so a click on any guest
     * reaches one subscriber.
     */
    private q<DateFieldClick> dateFieldClicks;
    private q<Integer> redressInfoClicks;
    private q<Integer> idNumberInfoClicks;

    public FlightWhiskyGuestForm(Context context) {
        super(context);
    }

    public FlightWhiskyGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightWhiskyGuestForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The merged streams below are built after this call, from whatever forms
        // manualGuestEntryForms holds at that point.
        init(R.layout.flight_whisky_guest_form, R.id.manualGuestEntry1, R.id.manualGuestEntry2, R.id.manualGuestEntry3, R.id.manualGuestEntry4, R.id.manualGuestEntry5, R.id.manualGuestEntry6);

        dateFieldClicks = q.a(q.a(manualGuestEntryForms).i(FlightWhiskyManualGuestForm::getDateFieldClicks));
        redressInfoClicks = q.a(q.a(manualGuestEntryForms).i(FlightWhiskyManualGuestForm::getRedressInfoClicks));
        idNumberInfoClicks = q.a(q.a(manualGuestEntryForms).i(FlightWhiskyManualGuestForm::getIdNumberInfoClicks));
    }

    @Override
    public void initialize(WhiskyArguments arguments, WhiskyFetchResponse response, List<WhiskyCountry> countries,
            List<String> loyaltyProgramNames, List<LoyaltyProgramName> loyaltyPrograms, WhiskyValidationInfo validationInfo) {
        // The cast means any response that is not a FlightWhiskyFetchResponse fails here with a
        // ClassCastException.
        FlightWhiskyFetchResponse fetchResponse = (FlightWhiskyFetchResponse) response;
        // For example, a response with eight travelers still builds only six forms.
        int numberOfTravelers = Math.min(MAX_FLIGHT_TRAVELERS, fetchResponse.getNumberOfTravelers());
        super.initialize(numberOfTravelers, response, countries, loyaltyProgramNames, loyaltyPrograms, validationInfo);

        // A stored birth date pre-fills only the first form; with nothing stored, the form
        // receives null.
        Long dateOfBirthTimestamp = WhiskyExpirationStore.getDateOfBirth(getContext());
        f dateOfBirth = dateOfBirthTimestamp == null ? null : com.pelratra.android.smarty.TimestampUtils.parseTimestamp(dateOfBirthTimestamp);
        FlightWhiskyManualGuestForm primaryGuestForm = manualGuestEntryForms.get(0);
        primaryGuestForm.setDateOfBirth(dateOfBirth);

        Set<WhiskyProviderInfo.ProviderDisplayField> providerDisplayFields = response.getTripInfo().getProviderInfo().getDisplayFields();

        FlightPriceInfo priceInfo = fetchResponse.getFlightInfo().getPriceInfo();
        requiresPassportInfo = priceInfo.requiresPassportInfo();
        requiresIdNumber = priceInfo.requiresIdNumber();

        // Maps each traveler index to a passenger type, and ptcInfo holds the age limits for each
        // type key.
        SparseArray<PassengerType> ptcMap = getPtcMap(fetchResponse.getPtcBreakdown());
        Map<String, FlightPtcInfo> ptcInfo = fetchResponse.getPtcInfo();
        for (int i = 0; i < manualGuestEntryForms.size(); i++) {
            FlightWhiskyManualGuestForm guestForm = manualGuestEntryForms.get(i);
            // A form whose index has no passenger type skips all the setup below and keeps its
            // defaults.
            if (ptcMap.get(i) != null) {
                PassengerType passengerType = ptcMap.get(i);
                guestForm.setPtcCode(passengerType.getApiKey());
                guestForm.setRequiresPassportInfo(requiresPassportInfo);
                guestForm.setRequiresIdNumber(requiresIdNumber);
                guestForm.setRequiresCountryOfResidence(providerDisplayFields.contains(WhiskyProviderInfo.ProviderDisplayField.TRAVELER_COUNTRY));
                guestForm.setAllowsTsaRedress(providerDisplayFields.contains(WhiskyProviderInfo.ProviderDisplayField.REDRESS));
                guestForm.setAllowMiddleName(providerDisplayFields.contains(WhiskyProviderInfo.ProviderDisplayField.MIDDLE_NAME));
                guestForm.setValidationInfo(validationInfo);

                FlightPtcInfo flightPtcInfo = ptcInfo.get(passengerType.getApiKey());
                // Titles appear only when there is more than one traveler; a single guest gets a
                // null title.
                guestForm.setTitle(createGuestFormTitle(passengerType, flightPtcInfo, i, ptcMap.size() > 1));
                if (flightPtcInfo != null) {
                    // Age limits are set only when the response has details for this passenger
                    // type.
                    guestForm.setAgeRangeLimits(flightPtcInfo.getMinAgeYears(), flightPtcInfo.getMaxAgeYears());
                }

                guestForm.setLoyaltyPrograms(loyaltyProgramNames, loyaltyPrograms);
                guestForm.setEnablePreferredTraveler(i == 0); // enable the preferred only for the primary guest
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The base class restores its own state first; if the state is not a Bundle, the four
        // fields keep their current values.
        super.onRestoreInstanceState(state);
        if (state instanceof Bundle) {
            SavedState instanceState = ((Bundle) state).getParcelable("WhiskyMultiGuestForm.KEY_SAVED_STATE");
            firstFlightDate = instanceState.firstFlightDate;
            lastFlightDate = instanceState.lastFlightDate;
            requiresPassportInfo = instanceState.requiresPassportInfo;
            requiresIdNumber = instanceState.requiresIdNumber;
        }
    }

    @Override
    public String getSelectedTravelerName() {
        // The name comes from whatever the first form holds right now, not from a saved profile.
        WhiskyTraveler preferredTraveler = manualGuestEntryForms.get(0).buildWhiskyTraveler();
        String firstName = preferredTraveler.getFirstName();
        String lastName = preferredTraveler.getLastName();
        return getResources().getString(R.string.HOTEL_WHISKY_SAVED_TRAVELER_NAME, firstName, lastName);
    }

    public void setDepartureArrivalDates(f firstFlightDepartureDate, f lastFlightArrivalDate) {
        this.firstFlightDate = firstFlightDepartureDate;
        this.lastFlightDate = lastFlightArrivalDate;
        // Every form gets the same pair of dates, since the limits cover the whole trip.
        for (int i = 0; i < manualGuestEntryForms.size(); i++) {
            FlightWhiskyManualGuestForm guestForm = manualGuestEntryForms.get(i);
            guestForm.setFlightDates(firstFlightDepartureDate, lastFlightArrivalDate);
        }
    }

    public f getFirstFlightDate() {
        return firstFlightDate;
    }

    public f getLastFlightDate() {
        return lastFlightDate;
    }

    public boolean requiresPassportInfo() {
        return requiresPassportInfo;
    }

    public boolean requiresIdNumber() {
        return requiresIdNumber;
    }

    // one entry per traveler, keyed by traveler index, in passenger type order
    private SparseArray<PassengerType> getPtcMap(Map<String, Integer> ptcBreakdown) {
        // The capacity is only a starting size; if the counts add up to more than six, the map
        // still grows.
        SparseArray<PassengerType> ptcMap = new SparseArray<>(MAX_FLIGHT_TRAVELERS);
        // Types are taken in enum order, so indexes group by type; breakdown keys that match no
        // enum value are ignored.
        for (PassengerType ptc : PassengerType.values()) {
            Integer count = ptcBreakdown.get(ptc.getApiKey());
            if (count != null) {
                for (int i = 0; i < count; i++) {
                    // Using the current size as the key gives consecutive indexes from zero; for
                    // example, counts of 2 for the first type and 1 for the second yield 0→first,
                    // 1→first, 2→second.
                    ptcMap.put(ptcMap.size(), ptc);
                }
            }
        }
        return ptcMap;
    }

    private String createGuestFormTitle(PassengerType passengerType, FlightPtcInfo ptcInfo, int index, boolean includeTitlesForWidget) {
        if (!includeTitlesForWidget) {
            return null;
        }

        String ptcTitle = getResources().getString(passengerType.getTitleId());
        // This plain numbered title stays when there is no age info or when no range case below
        // matches, such as a minimum and maximum both of 0.
        String title = getResources().getString(R.string.FLIGHT_WHISKY_TRAVELER_HEADER_MANY, index + 1, ptcTitle);

        if (ptcInfo != null) {
            // A range that starts at zero becomes an under-limit title; for example, min 0 and max
            // 11 shows 12.
            if (ptcInfo.getMinAgeYears() == 0 && ptcInfo.getMaxAgeYears() > 0) {
                title = getResources().getString(R.string.FLIGHT_WHISKY_TRAVELER_HEADER_MANY_LESS_THAN, index + 1, ptcTitle, ptcInfo.getMaxAgeYears() + 1);
            } else if (ptcInfo.getMinAgeYears() > 0 && ptcInfo.getMaxAgeYears() == 128) {
                title = getResources().getString(R.string.FLIGHT_WHISKY_TRAVELER_HEADER_MANY_GREATER_THAN, index + 1, ptcTitle, ptcInfo.getMinAgeYears());
            } else if (ptcInfo.getMinAgeYears() > 0 && ptcInfo.getMaxAgeYears() < 128) {
                title = getResources().getString(R.string.FLIGHT_WHISKY_TRAVELER_HEADER_MANY_BETWEEN, index + 1, ptcTitle, ptcInfo.getMinAgeYears(), ptcInfo.getMaxAgeYears());
            }
        }

        return title;
    }

    public void dispatchDatePickerResult(int index, f date, WhiskyPaymentWidget.DatePickerCallback datePickerCallback) {
        // An index outside the list of forms is rejected instead of being sent to the wrong guest.
        if (index < 0 || index >= manualGuestEntryForms.size()) {
            throw new IllegalStateException("unknown dispatch " + index);
        }

        FlightWhiskyManualGuestForm manualGuestForm = manualGuestEntryForms.get(index);
        manualGuestForm.handleDatePickerResult(date, datePickerCallback);
    }

    /**
     * Each getter hands out the merged stream with p applied rather than the stored field itself.
     */
    public q<Integer> getRedressInfoClicks() {
        return redressInfoClicks.p();
    }

    public q<Integer> getIdNumberInfoClicks() {
        return idNumberInfoClicks.p();
    }

    public q<DateFieldClick> getDateFieldClicks() {
        return dateFieldClicks.p();
    }

    /**
     * Supplies the subclass state so the flight dates and flags are saved along with the base
     * class state.
     */
    @Override
    protected SavedState getSavedState(Parcelable superState) {
        return new SavedState(superState, this);
    }

    /**
     * Adds the two dates and two flags to the base class state, reading them in the same order
     * they are written.
     */
    private static class SavedState extends WhiskyMultiGuestForm.SavedState<FlightWhiskyManualGuestForm> {

        private final f firstFlightDate;
        private final f lastFlightDate;
        private boolean requiresPassportInfo;
        private boolean requiresIdNumber;

        /**
         * Copies the current values straight from the form when state is being saved.
         */
        private SavedState(Parcelable parcelable, FlightWhiskyGuestForm guestForm) {
            super(parcelable, guestForm);
            this.firstFlightDate = guestForm.firstFlightDate;
            this.lastFlightDate = guestForm.lastFlightDate;
            this.requiresPassportInfo = guestForm.requiresPassportInfo;
            this.requiresIdNumber = guestForm.requiresIdNumber;
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            // The read order must match writeToParcel exactly: both dates first, then passport,
            // then ID number.
            this.firstFlightDate = ParcelUtils.readLocalDate(parcel);
            this.lastFlightDate = ParcelUtils.readLocalDate(parcel);
            this.requiresPassportInfo = ParcelUtils.readBoolean(parcel);
            this.requiresIdNumber = ParcelUtils.readBoolean(parcel);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base class data comes first in the parcel, matching super(parcel) in the reading
            // constructor.
            super.writeToParcel(dest, flags);
            ParcelUtils.writeLocalDate(dest, firstFlightDate);
            ParcelUtils.writeLocalDate(dest, lastFlightDate);
            ParcelUtils.writeBoolean(dest, requiresPassportInfo);
            ParcelUtils.writeBoolean(dest, requiresIdNumber);
        }

        /**
         * Android uses this creator to rebuild the state from the parcel when the view is
         * restored.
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
