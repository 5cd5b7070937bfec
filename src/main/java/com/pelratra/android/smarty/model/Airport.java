package com.pelratra.android.smarty.model;

/**
 * An airport as the nearby-airports service returns it, filled by Gson from the JSON keys named
 * like the fields. The coordinates come as text and may be missing or empty.
 */
public class Airport {

    private final String airportCode;
    private final String airportName;
    private final String cityId;
    /**
     * The city name alone, for example "Paris".
     */
    private final String cityName;
    /**
     * The city name as displayed, which may carry the region or country.
     */
    private final String cityDisplay;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String latitude;
    private final String longitude;
    /**
     * Whether the airport belongs to a metro area; null when the service does not say.
     */
    private final Boolean subMetro;

    /**
     * No-arg constructor for Gson, which fills the final fields by reflection. Absent keys stay
     * null.
     */
    private Airport() {
        airportCode = null;
        airportName = null;
        cityId = null;
        cityName = null;
        cityDisplay = null;
        searchFormPrimary = null;
        searchFormSecondary = null;
        latitude = null;
        longitude = null;
        subMetro = null;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityDisplay() {
        return cityDisplay;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Boolean getSubMetro() {
        return subMetro;
    }
}
