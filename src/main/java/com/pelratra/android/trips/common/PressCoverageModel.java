package com.pelratra.android.trips.common;

import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

/**
 * Keys a trip's flight segments for the tracked-flight lookups: the same flight on the same day
 * gives the same key, as TimezoneIndependentTimes.isSameFlight matches a tracked flight to a
 * segment (airline, flight number, departure airport and date).
 */
public final class PressCoverageModel {

    private PressCoverageModel() {
    }

    public static String getKey(TransitTravelSegment segment) {
        return segment.getMarketingAirlineCode() + "|" + segment.getMarketingCarrierNumber() + "|"
                + segment.getDepartureAirportCode() + "|" + segment.getDepartureDate();
    }
}
