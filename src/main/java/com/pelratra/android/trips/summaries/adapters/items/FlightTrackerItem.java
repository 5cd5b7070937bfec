/*
 * Turns one tracked flight's response into a list row whose direction label, flight info, share
 * text and badge color are all computed once in the constructor, so the getters only read stored
 * fields. The encoded string from the response is the row id that the base class uses to match
 * rows. equals also compares the flight-info text and the color, so a status change on the same
 * flight reads as changed content rather than as a new row.
 */
package com.pelratra.android.trips.summaries.adapters.items;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.TripsTextUtils;

import locator.ServiceLocator;

public class FlightTrackerItem extends TripSummaryBaseItem {

    /**
     * Row identity; getItemId returns it and equals compares it first.
     */
    private final String encodedString;
    private final String directionLabel;
    private final String flightInfo;
    private final int statusColor;
    private final String shareLabel;
    private final FlightTrackerResponse flightStats;
    private final int background;

    public FlightTrackerItem(Context context, FlightTrackerResponse flightStats, int background) {
        this.flightStats = flightStats;
        this.background = background;
        encodedString = flightStats.generateEncodedString();
        directionLabel = ServiceLocator.get(I18NUtils.class).getString(StringResources.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION, flightStats.getDepartureAirportCode(), flightStats.getArrivalAirportCode());
        shareLabel = TripsTextUtils.getShareLabel(context, flightStats);

        // Maps the response's status enum to FlightStatus by constant name; valueOf throws
        // IllegalArgumentException if that name has no FlightStatus counterpart.
        FlightStatus status = FlightStatus.valueOf(flightStats.getStatusType().name());

        // The color resource is resolved to a color int here, so the item keeps no reference to
        // the context.
        statusColor = ContextCompat.getColor(context, status.getBadgeBackgroundColorId(flightStats));
        flightInfo = context.getString(StringResources.FLIGHT_TRACKER_FLIGHT_INFO_AND_STATUS,
                flightStats.getAirlineCode(), flightStats.getFlightNumber(),
                status.getShortDescription(context, false, flightStats)
        );
    }

    @Override
    public String getItemId() {
        return encodedString;
    }

    public String getDirectionLabel() {
        return directionLabel;
    }

    public String getFlightInfo() {
        return flightInfo;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public int getBackground() {
        return background;
    }

    public FlightTrackerResponse getFlightStats() {
        return flightStats;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof FlightTrackerItem) {
            FlightTrackerItem tracker = (FlightTrackerItem) object;
            // Direction label, share label, background and the raw response are not compared, so
            // changes confined to those fields do not count as changed content.
            return this.encodedString.equals(tracker.encodedString) &&
                    this.flightInfo.equals(tracker.flightInfo) &&
                    this.statusColor == tracker.statusColor;
        }
        return false;
    }
}
