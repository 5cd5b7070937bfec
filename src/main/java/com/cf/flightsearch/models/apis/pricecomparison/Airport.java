/*
 * Mutable data holder for one airport, with its code, location, country, state and main city.
 * Coordinates are boxed, so they can be null.
 */
package com.cf.flightsearch.models.apis.pricecomparison;

public class Airport {
    public String iata;
    public String continentCode;
    public String countryCode;
    public String countryName;
    public String name;
    public Double latitude;
    public Double longitude;
    public String mainCityName;
    public String mainCityCode;
    public String stateCode;
    public String stateName;

}
