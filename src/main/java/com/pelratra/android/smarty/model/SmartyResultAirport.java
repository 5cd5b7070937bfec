/*
 * Holds one airport suggestion. Gson fills it from JSON through the private no-arg constructor.
 * The public constructor builds it from an Airport, using a Context to format its label. The
 * Parcel constructor and writeToParcel carry it between components. Base fields travel first and
 * the airport fields follow, so the read order and the write order must stay aligned. The city id
 * and name getters turn null into an empty string, and getId prefers the API code over the plain
 * airport code.
 */
package com.pelratra.android.smarty.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.R;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;

public class SmartyResultAirport extends SmartyLatLonResultBase implements CityLocation {

    @SerializedName("ap")
    private final String airportCode;
    @SerializedName("apicode")
    private final String airportApiCode;
    @SerializedName("ctid")
    private final String cityId;
    @SerializedName("locationname")
    private final String localizedCityName;
    @SerializedName("airportname")
    private final String airportName;
    @SerializedName("cityonly")
    private final String localizedCityOnly;
    @SerializedName("sub")
    private final Boolean subMetro;

    /**
     * Gson creates the object here and then sets the annotated final fields by reflection. The
     * null assignments only satisfy the final fields until that happens.
     */
    @SuppressWarnings("NullableProblems")
    private SmartyResultAirport() {
        super();
        airportCode = null;
        airportApiCode = null;
        cityId = null;
        localizedCityName = null;
        airportName = null;
        localizedCityOnly = null;
        subMetro = null;
    }

    /**
     * The same city-and-code string, formatted from the airport's city display and code, is passed
     * to the superclass twice. Coordinates go through parseCoordinate, so a blank or malformed
     * latitude or longitude becomes null and does not stop construction.
     */
    public SmartyResultAirport(Context context, Airport airport) {
        super(SmartyResultDeserializer.LocationType.AIRPORT.getLocationTypeApiKey(), //
                context.getString(R.string.SMARTY_SCREEN_AIRPORT_CITY_AND_CODE, //
                        airport.getCityDisplay(), airport.getAirportCode()), //
                airport.getSearchFormPrimary(), //
                airport.getSearchFormSecondary(), //
                context.getString(R.string.SMARTY_SCREEN_AIRPORT_CITY_AND_CODE, //
                        airport.getCityDisplay(), airport.getAirportCode()), //
                null, null, null, //
                parseCoordinate(airport.getLatitude()), parseCoordinate(airport.getLongitude()), //
                null, null);

        airportCode = airport.getAirportCode();
        // Airport supplies no API code, so getId falls back to airportCode for results built here.
        airportApiCode = null;
        cityId = airport.getCityId();
        localizedCityName = airport.getCityDisplay();
        airportName = airport.getAirportName();
        localizedCityOnly = airport.getCityName();
        subMetro = airport.getSubMetro();
    }

    private SmartyResultAirport(Parcel in) {
        super(in);
        airportCode = in.readString();
        airportApiCode = in.readString();
        cityId = in.readString();
        localizedCityName = in.readString();
        airportName = in.readString();
        localizedCityOnly = in.readString();

        // 0 = false, 1 = true, anything else = null
        final int subMetroParam = in.readInt();
        // Mirrors the encoding in writeToParcel, which writes 2 for a null value; 2 therefore
        // lands in the default branch and restores null.
        switch (subMetroParam) {
        case 0:
            subMetro = false;
            break;
        case 1:
            subMetro = true;
            break;
        default:
            subMetro = null;
            break;
        }
    }

    /**
     * Returns null for input StringUtils.isEmpty reports as empty, and also for text
     * Double.parseDouble rejects. For example, "12.5" gives 12.5, while "abc" is reported through
     * Logger and yields null.
     */
    private static Double parseCoordinate(String coordinateString) {
        try {
            return !StringUtils.isEmpty(coordinateString) ? Double.parseDouble(coordinateString) : null;
        } catch (NumberFormatException e) {
            Logger.crashlytics(e);
        }

        return null;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    @Override
    public String getCityId() {
        // Never returns null; a missing city id becomes the empty string.
        return cityId != null ? cityId : "";
    }

    @Override
    public String getCityNameForTracking() {
        // Uses the city-only name when it has text and otherwise falls back to the full localized
        // city name, which may itself be null here.
        return StringUtils.hasText(localizedCityOnly) ? localizedCityOnly : localizedCityName;
    }

    @Override
    public String getId() {
        // Picks the API code when it is non-empty and the airport code otherwise. For example, a
        // result built from an Airport has a null API code, so it returns the airport code.
        return StringUtils.isEmpty(airportApiCode) ? airportCode : airportApiCode;
    }

    @Override
    public String getLocalizedCityName() {
        return localizedCityName != null ? localizedCityName : "";
    }

    @Override
    public String getLocalizedCityOnly() {
        return localizedCityOnly != null ? localizedCityOnly : "";
    }

    public Boolean getSubMetro() {
        return subMetro;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields must go first, because the Parcel constructor calls super(in) before
        // it reads the airport fields.
        super.writeToParcel(dest, flags);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
        dest.writeString(airportName);
        dest.writeString(localizedCityOnly);

        final int subMetroParam;
        // Packs the three-state Boolean into one int: true becomes 1, false becomes 0 and null
        // becomes 2.
        if (subMetro != null) {
            subMetroParam = subMetro ? 1 : 0;
        } else {
            subMetroParam = 2;
        }

        dest.writeInt(subMetroParam);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartyResultAirport)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultAirport that = (SmartyResultAirport) o;

        // Compares the superclass state plus these five fields. hashCode mixes exactly the same
        // five, so equal objects get equal hashes.
        return ObjectUtils.eq(airportCode, that.airportCode)
                && ObjectUtils.eq(airportApiCode, that.airportApiCode)
                && ObjectUtils.eq(cityId, that.cityId)
                && ObjectUtils.eq(localizedCityName, that.localizedCityName)
                && ObjectUtils.eq(airportName, that.airportName);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = HashUtils.updateHash(result, airportCode);
        result = HashUtils.updateHash(result, airportApiCode);
        result = HashUtils.updateHash(result, cityId);
        result = HashUtils.updateHash(result, localizedCityName);
        result = HashUtils.updateHash(result, airportName);
        return result;
    }

    /**
     * Required by the Parcelable contract; it rebuilds instances through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SmartyResultAirport> CREATOR = new Parcelable.Creator<SmartyResultAirport>() {
        public SmartyResultAirport createFromParcel(Parcel in) {
            return new SmartyResultAirport(in);
        }

        public SmartyResultAirport[] newArray(int size) {
            return new SmartyResultAirport[size];
        }
    };
}
