/*
 * Carries the regular expressions used to validate city, street, card owner name and traveler
 * first and last names, taken from a static info response, and passes them between Android
 * components as a Parcelable. The response constructor keeps only the first pattern of each list.
 * The parcel constructor restores the five strings in the same order that writeToParcel writes
 * them.
 */
package com.pelratra.android.whisky.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.whisky.common.model.api.WhiskyStaticInfoResponse;

import java.util.List;

public class WhiskyValidationInfo implements Parcelable {

    private final String cityRegex;
    private final String streetRegex;
    private final String cardOwnerNameRegex;
    private final String travelerFirstNameRegex;
    private final String travelerLastNameRegex;

    /**
     * This constructor is package-private, so instances are built from a response only inside this
     * package. Any pattern whose list CollectionUtils reports as empty ends up null, and its
     * getter then returns null.
     */
    WhiskyValidationInfo(WhiskyStaticInfoResponse response) {
        cityRegex = getFirstElementOrNull(response.getValidateCityRegex());
        streetRegex = getFirstElementOrNull(response.getValidateStreet1Regex());
        cardOwnerNameRegex = getFirstElementOrNull(response.getValidateCardOwnerNameRegex());
        travelerFirstNameRegex = getFirstElementOrNull(response.getValidateTravelerFirstNameRegex());
        travelerLastNameRegex = getFirstElementOrNull(response.getValidateTravelerLastNameRegex());
    }

    private String getFirstElementOrNull(List<String> regexes) {
        // For a list ["^a", "^b"] this returns "^a"; the remaining patterns are dropped.
        return CollectionUtils.isEmpty(regexes) ? null : regexes.get(0);
    }

    public String getCityRegex() {
        return cityRegex;
    }

    public String getStreetRegex() {
        return streetRegex;
    }

    public String getCardOwnerNameRegex() {
        return cardOwnerNameRegex;
    }

    public String getTravelerFirstNameRegex() {
        return travelerFirstNameRegex;
    }

    public String getTravelerLastNameRegex() {
        return travelerLastNameRegex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the private Parcel constructor must stay
        // identical, because the parcel carries no field names and a swap would put each pattern
        // in the wrong field. Null patterns are written and read back as null.
        dest.writeString(cityRegex);
        dest.writeString(streetRegex);
        dest.writeString(cardOwnerNameRegex);
        dest.writeString(travelerFirstNameRegex);
        dest.writeString(travelerLastNameRegex);
    }

    public static final Parcelable.Creator<WhiskyValidationInfo> CREATOR
            = new Parcelable.Creator<WhiskyValidationInfo>() {
        @Override
        public WhiskyValidationInfo createFromParcel(Parcel in) {
            return new WhiskyValidationInfo(in);
        }

        @Override
        public WhiskyValidationInfo[] newArray(int size) {
            return new WhiskyValidationInfo[size];
        }
    };

    private WhiskyValidationInfo(Parcel in) {
        cityRegex = in.readString();
        streetRegex = in.readString();
        cardOwnerNameRegex = in.readString();
        travelerFirstNameRegex = in.readString();
        travelerLastNameRegex = in.readString();
    }
}
