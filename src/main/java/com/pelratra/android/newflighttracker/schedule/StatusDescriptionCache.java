/*
 * Shares a single map of short flight-status descriptions, keyed by each flight's encoded string,
 * so list rows reuse text already built for identical flight data.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.content.Context;

import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the short status description per flight, so that it is only calculated once per item.
 */
public enum StatusDescriptionCache {
    INSTANCE;

    /**
     * Map from encoded flight string to description, shared by every caller of INSTANCE for as
     * long as the process runs.
     */
    private Map<String, String> cache = new HashMap<>();

    public void clear() {
        cache.clear();
    }

    public String get(Context context, FlightTrackerResponse item) {
        // The encoded string is the cache key, so flights whose encoded strings are equal share
        // one description.
        String encodedItemString = item.generateEncodedString();
        String description = cache.get(encodedItemString);
        if (description == null) {
            // On a miss, the item's status type is mapped by name to a FlightStatus, and the
            // description it builds is stored for later calls.
            FlightStatus status = FlightStatus.valueOf(item.getStatusType().name());
            description = status.getShortDescription(context, false, item);
            cache.put(encodedItemString, description);
        }
        return description;
    }
}
