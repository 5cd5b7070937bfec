/*
 * Represents an airport in the directory. It is built either by Gson from the airports JSON or by
 * factories from flight tracker and trip place data, and it is passed between components as a
 * Parcelable. It groups lists by city display and offers a search filter over code, city display
 * and airport name. Coordinates are boxed Doubles and go through ParcelUtils helpers.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.DirectorySortUtils;
import com.pelratra.android.directory.SectionHeaderItemDecoration.SectionHeaderItem;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.flightTracker.TripsPlaceWrapper;

import java.util.Locale;

public class DirectoryAirport implements SectionHeaderItem, Parcelable {

    @SerializedName("airport_code")
    private final String airportCode;
    @SerializedName("airport_name")
    private final String localizedAirportName;
    @SerializedName("city_display")
    private final String localizedCityDisplay;
    /**
     * cityName is the only non-final field. Only Gson deserialization and the Parcel constructor
     * assign it, so airports built by the factory methods have a null cityName.
     */
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("lat")
    private final Double latitude;
    @SerializedName("lon")
    private final Double longitude;

    public static final Creator<DirectoryAirport> CREATOR = new Creator<DirectoryAirport>() {
        @Override
        public DirectoryAirport createFromParcel(Parcel source) {
            return new DirectoryAirport(source);
        }

        @Override
        public DirectoryAirport[] newArray(int size) {
            return new DirectoryAirport[size];
        }
    };

    /**
     * Backs the three factory methods. The city passed in fills localizedCityDisplay.
     */
    private DirectoryAirport(String airportCode, String localizedAirportName, String localizedCityDisplay, Double lat, Double lon) {
        this.airportCode = airportCode;
        this.localizedAirportName = localizedAirportName;
        this.localizedCityDisplay = localizedCityDisplay;
        this.latitude = lat;
        this.longitude = lon;
    }

    /**
     * Reads in the same order that writeToParcel writes: code, airport name, city display,
     * latitude, longitude, then cityName last. Both sides must change together.
     */
    private DirectoryAirport(Parcel in) {
        airportCode = in.readString();
        localizedAirportName = in.readString();
        localizedCityDisplay = in.readString();
        latitude = ParcelUtils.readDouble(in);
        longitude = ParcelUtils.readDouble(in);
        cityName = in.readString();
    }

    /**
     * Maps the arrival side of a flight tracker response. The arrival city goes into the city
     * display field.
     */
    public static DirectoryAirport fromArrivalFlightStatus(FlightTrackerResponse response) {
        return new DirectoryAirport(response.getArrivalAirportCode(),
                response.getArrivalAirportName(),
                response.getArrivalCity(),
                response.getArrivalAirportLatitude(),
                response.getArrivalAirportLongitude());
    }

    /**
     * Same mapping as the arrival factory, but taken from the departure fields.
     */
    public static DirectoryAirport fromDepartureFlightStatus(FlightTrackerResponse response) {
        return new DirectoryAirport(response.getDepartureAirportCode(),
                response.getDepartureAirportName(),
                response.getDepartureCity(),
                response.getDepartureAirportLatitude(),
                response.getDepartureAirportLongitude());
    }

    /**
     * Builds from a trip place. Its city name becomes the city display used for section headers
     * and search, not cityName.
     */
    public static DirectoryAirport fromTripsPlaceAirport(TripsPlaceWrapper place) {
        return new DirectoryAirport(place.getAirportCode(),
                place.getAirportName(),
                place.getCityName(),
                place.getLatitude(),
                place.getLongitude());
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocalizedAirportName() {
        return localizedAirportName;
    }

    public String getLocalizedCityDisplay() {
        return localizedCityDisplay;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getSectionHeader() {
        return DirectorySortUtils.getSectionHeader(localizedCityDisplay);
    }

    /**
     * A term rejected by StringUtils.hasText matches every airport. Otherwise the method checks
     * the default-locale lowercase forms of code, city display and airport name, then the raw term
     * case-sensitively. For example, the term abc matches the code ABC through the lowercase
     * comparison.
     */
    public boolean matches(@Nullable String term) {
        if (StringUtils.hasText(term)) {
            Locale currLocale = Locale.getDefault();
            String termInAllCases = term.toLowerCase(currLocale);
            return airportCode.toLowerCase(currLocale).contains(termInAllCases)
                    || localizedCityDisplay.toLowerCase(currLocale).contains(termInAllCases)
                    || localizedAirportName.toLowerCase(currLocale).contains(termInAllCases)
                    || airportCode.contains(term)
                    || localizedCityDisplay.contains(term)
                    || localizedAirportName.contains(term);
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airportCode);
        dest.writeString(localizedAirportName);
        dest.writeString(localizedCityDisplay);
        ParcelUtils.writeDouble(dest, latitude);
        ParcelUtils.writeDouble(dest, longitude);
        dest.writeString(cityName);
    }

}
