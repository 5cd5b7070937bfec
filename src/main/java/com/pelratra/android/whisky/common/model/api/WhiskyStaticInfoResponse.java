/*
 * Holds a list of countries plus six lists of strings, each read from its own JSON key, and passes
 * them between Android components as a Parcelable. Nothing here compiles, checks or applies the
 * strings; the getters return each list as stored, which is null when its key was absent. The
 * Parcel write and read must keep the same seven-step order, with countries first.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.api.WhiskyCountry;

import java.util.List;

public class WhiskyStaticInfoResponse implements Parcelable {

    @SerializedName("countries")
    private final List<WhiskyCountry> countries;

    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but changing
     * the key string breaks the mapping for that list.
     */
    @SerializedName("billing_city")
    private final List<String> validateCityRegex;

    @SerializedName("billing_streetaddress1")
    private final List<String> validateStreet1Regex;

    @SerializedName("cc_name")
    private final List<String> validateCardOwnerNameRegex;

    /**
     * The key strings are used exactly as written, including the suffix; a key that does not match
     * leaves this list null.
     */
    @SerializedName("firstName_n")
    private final List<String> validateTravelerFirstNameRegex;

    @SerializedName("lastName_n")
    private final List<String> validateTravelerLastNameRegex;

    @SerializedName("shortPhone_n")
    private final List<String> validateShortPhoneRegex;

    /**
     * Sets every final field to null so the class has a no-argument constructor; JSON parsing then
     * fills the lists whose keys are present.
     */
    private WhiskyStaticInfoResponse() {
        countries = null;
        validateCityRegex = null;
        validateStreet1Regex = null;
        validateCardOwnerNameRegex = null;
        validateTravelerFirstNameRegex = null;
        validateTravelerLastNameRegex = null;
        validateShortPhoneRegex = null;
    }

    public List<WhiskyCountry> getCountries() {
        return countries;
    }

    public List<String> getValidateCityRegex() {
        return validateCityRegex;
    }

    public List<String> getValidateStreet1Regex() {
        return validateStreet1Regex;
    }

    public List<String> getValidateCardOwnerNameRegex() {
        return validateCardOwnerNameRegex;
    }

    public List<String> getValidateTravelerFirstNameRegex() {
        return validateTravelerFirstNameRegex;
    }

    public List<String> getValidateTravelerLastNameRegex() {
        return validateTravelerLastNameRegex;
    }

    public List<String> getValidateShortPhoneRegex() {
        return validateShortPhoneRegex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Countries go first as a typed list, followed by the six string lists; the Parcel
        // constructor must read them in this same order.
        dest.writeTypedList(this.countries);
        dest.writeStringList(this.validateCityRegex);
        dest.writeStringList(this.validateStreet1Regex);
        dest.writeStringList(this.validateCardOwnerNameRegex);
        dest.writeStringList(this.validateTravelerFirstNameRegex);
        dest.writeStringList(this.validateTravelerLastNameRegex);
        dest.writeStringList(this.validateShortPhoneRegex);
    }

    private WhiskyStaticInfoResponse(Parcel in) {
        // WhiskyCountry.CREATOR must belong to the same type that writeTypedList wrote, or the
        // items cannot be rebuilt.
        this.countries = in.createTypedArrayList(WhiskyCountry.CREATOR);
        this.validateCityRegex = in.createStringArrayList();
        this.validateStreet1Regex = in.createStringArrayList();
        this.validateCardOwnerNameRegex = in.createStringArrayList();
        this.validateTravelerFirstNameRegex = in.createStringArrayList();
        this.validateTravelerLastNameRegex = in.createStringArrayList();
        this.validateShortPhoneRegex = in.createStringArrayList();
    }

    public static final Creator<WhiskyStaticInfoResponse> CREATOR = new Creator<WhiskyStaticInfoResponse>() {
        @Override
        public WhiskyStaticInfoResponse createFromParcel(Parcel source) {
            return new WhiskyStaticInfoResponse(source);
        }

        @Override
        public WhiskyStaticInfoResponse[] newArray(int size) {
            return new WhiskyStaticInfoResponse[size];
        }
    };
}
