/*
 * A popular destination that the flights endpoint of the popular destinations service returns for
 * an origin airport: five strings naming the destination airport, a destination name, the city id
 * and name, and a city image URL. Gson builds it through the no-arg constructor and fills the
 * fields from their JSON keys. A parcel round trip writes the five strings in field order and
 * reads them back through the five-argument constructor. getDestinationAirportParams turns it into
 * search-form airport parameters, filling gaps from the other fields.
 */
package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

/**
 * A popular flight destination from an origin airport, as the popular destinations service sends
 * it: the destination airport, its city and a picture of the city.
 */
public class PopularFlightDestination implements Parcelable {

    @SerializedName("destinationAirport")
    private final String destinationAirport;
    @SerializedName("destinationName")
    private final String destinationName;
    @SerializedName("cityId")
    private final String cityId;
    @SerializedName("cityName")
    private final String cityName;
    @SerializedName("cityImageUrl")
    private final String cityImageUrl;

    /**
     * Gson uses this no-arg constructor and then fills the final fields by reflection.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PopularFlightDestination() {
        // All five start null; a key missing from the JSON leaves its field null.
        this(null, null, null, null, null);
    }

    public PopularFlightDestination(String destinationAirport, String destinationName, String cityId, String cityName, String cityImageUrl) {
        this.destinationAirport = destinationAirport;
        this.destinationName = destinationName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityImageUrl = cityImageUrl;
    }

    protected PopularFlightDestination(Parcel in) {
        // Java evaluates arguments left to right, so the five reads come back in the order
        // writeToParcel writes them: airport, name, city id, city name, image URL.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay matched with the parcel constructor's reads.
        dest.writeString(destinationAirport);
        dest.writeString(destinationName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(cityImageUrl);
    }

    public static final Creator<PopularFlightDestination> CREATOR = new Creator<PopularFlightDestination>() {
        @Override
        public PopularFlightDestination createFromParcel(Parcel source) {
            return new PopularFlightDestination(source);
        }

        @Override
        public PopularFlightDestination[] newArray(int size) {
            return new PopularFlightDestination[size];
        }
    };

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    /**
     * The destination airport as search-form airport parameters, named after its city.
     */
    public FlightSearchAirportParams getDestinationAirportParams(boolean includeNearbyAirports) {
        // The display name prefers the destination name and falls back to the city name: with
        // destinationName null and cityName "Lyon" it is "Lyon"; with both null it is null.
        String name = destinationName != null ? destinationName : cityName;
        // The search-form primary line falls back from the city name to the airport code, while
        // the short display name takes the city name even when it is null. The airport code fills
        // the secondary line and both code fields.
        return new FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
                .setDisplayName(name)
                .setShortDisplayName(cityName)
                .setSearchFormPrimary(cityName != null ? cityName : destinationAirport)
                .setSearchFormSecondary(destinationAirport)
                .setAirportCode(destinationAirport)
                .setAirportApiCode(destinationAirport)
                .setCityId(cityId)
                .setCityName(cityName)
                .setIncludeNearbyAirports(includeNearbyAirports)
                .build();
    }
}
