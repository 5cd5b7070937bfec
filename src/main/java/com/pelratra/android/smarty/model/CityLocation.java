package com.pelratra.android.smarty.model;

/**
 * A Smarty result that lies in a city: the city's id and names, and the two search-form lines
 * shown for the result.
 */
public interface CityLocation {

    String getCityId();

    /**
     * The city name sent to tracking.
     */
    String getCityNameForTracking();

    String getLocalizedCityName();

    /**
     * The city name alone, without region or country.
     */
    String getLocalizedCityOnly();

    String getSearchFormPrimary();

    String getSearchFormSecondary();
}
