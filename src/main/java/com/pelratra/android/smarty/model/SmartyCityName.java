/*
 * Immutable holder that wraps one city name string given at construction.
 */
package com.pelratra.android.smarty.model;

public class SmartyCityName {

    private final String cityName;

    public SmartyCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
