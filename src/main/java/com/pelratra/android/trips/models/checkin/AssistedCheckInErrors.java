package com.pelratra.android.trips.models.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What check-in found missing or wrong, as the travel service's check-in error body lists it:
 * {@code {"errors": ["TRAVELER_NOT_FOUND", ...]}}. Traveler errors are about the traveler profile
 * (name and email); booking errors about the flight booking (reference, flight and confirmation
 * numbers).
 */
public class AssistedCheckInErrors implements Parcelable {

    static final String TRAVELER_NOT_FOUND = "TRAVELER_NOT_FOUND";
    static final String FIRST_NAME_MISSING = "FIRST_NAME_MISSING";
    static final String MIDDLE_NAME_MISSING = "MIDDLE_NAME_MISSING";
    static final String LAST_NAME_MISSING = "LAST_NAME_MISSING";
    static final String EMAIL_ADDRESS_INVALID = "EMAIL_ADDRESS_INVALID";
    static final String REFERENCE_NUMBER_INVALID = "REFERENCE_NUMBER_INVALID";
    static final String FLIGHT_NUMBER_INVALID = "FLIGHT_NUMBER_INVALID";
    static final String CONFIRMATION_NUMBER_INVALID = "CONFIRMATION_NUMBER_INVALID";

    public static final Creator<AssistedCheckInErrors> CREATOR = new Creator<AssistedCheckInErrors>() {
        @Override
        public AssistedCheckInErrors createFromParcel(Parcel in) {
            return new AssistedCheckInErrors(in.createStringArrayList());
        }

        @Override
        public AssistedCheckInErrors[] newArray(int size) {
            return new AssistedCheckInErrors[size];
        }
    };

    @SerializedName("errors")
    private final List<String> errors;

    private AssistedCheckInErrors(List<String> errors) {
        this.errors = errors;
    }

    /** The errors of a check-in error body; throws when the body is not such JSON. */
    public static AssistedCheckInErrors fromString(String rawBody) {
        AssistedCheckInErrors parsed = new Gson().fromJson(rawBody, AssistedCheckInErrors.class);
        return new AssistedCheckInErrors(parsed == null || parsed.errors == null ? new ArrayList<>() : parsed.errors);
    }

    private boolean has(String error) {
        return errors.contains(error);
    }

    public boolean hasTravelerNoFoundError() {
        return has(TRAVELER_NOT_FOUND);
    }

    public boolean hasFirstNameMissingError() {
        return has(FIRST_NAME_MISSING);
    }

    public boolean hasMiddleNameMissingError() {
        return has(MIDDLE_NAME_MISSING);
    }

    public boolean hasLastNameMissingError() {
        return has(LAST_NAME_MISSING);
    }

    public boolean hasEmailAddressError() {
        return has(EMAIL_ADDRESS_INVALID);
    }

    /** A name or the email of an existing traveler profile is missing or wrong. */
    public boolean hasTravelerOrEmailError() {
        return hasFirstNameMissingError() || hasMiddleNameMissingError() || hasLastNameMissingError() || hasEmailAddressError();
    }

    public boolean hasTravelerInfoError() {
        return hasTravelerNoFoundError() || hasTravelerOrEmailError();
    }

    public boolean hasReferenceNumberError() {
        return has(REFERENCE_NUMBER_INVALID);
    }

    public boolean hasFlightNumberError() {
        return has(FLIGHT_NUMBER_INVALID);
    }

    public boolean hasConfirmationNumberError() {
        return has(CONFIRMATION_NUMBER_INVALID);
    }

    public boolean hasBookingInfoError() {
        return hasReferenceNumberError() || hasFlightNumberError() || hasConfirmationNumberError();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(errors);
    }
}
