package com.pelratra.android.opentable;

/**
 * One restaurant of an {@link OpenTableResponse}; its distance is in the response's units.
 */
public class OpenTableRestaurant {

    private String name;
    private String cuisine;
    private int priceRange;
    private double distance;
    private String url;

    public String getName() {
        return name;
    }

    public String getCuisine() {
        return cuisine;
    }

    public int getPriceRange() {
        return priceRange;
    }

    public double getDistance() {
        return distance;
    }

    public String getUrl() {
        return url;
    }
}
