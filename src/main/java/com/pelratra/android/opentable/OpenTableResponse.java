/*
 * Holds a parsed list of restaurants near a hotel with getters only. The result list is never
 * handed out as null.
 */
package com.pelratra.android.opentable;

import java.util.Collections;
import java.util.List;

/**
 * The OpenTable restaurants near a hotel, as the static data service returns them.
 */
public class OpenTableResponse {

    private boolean success;
    private String url;
    private String distanceUnits;
    private int totalRestaurants;
    private List<OpenTableRestaurant> results;

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    public String getDistanceUnits() {
        return distanceUnits;
    }

    public int getTotalRestaurants() {
        return totalRestaurants;
    }

    /**
     * An absent list comes back empty, so callers can iterate without a null check.
     */
    public List<OpenTableRestaurant> getResults() {
        return results == null ? Collections.emptyList() : results;
    }
}
