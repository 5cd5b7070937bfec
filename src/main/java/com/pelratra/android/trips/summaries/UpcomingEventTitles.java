/*
 * Builds one-line titles for upcoming trip events of several kinds. In each builder, the
 * isEventStartPositionInBucket flag chooses both the timestamp (start or end of the event) and the
 * matching format string. The timestamp is formatted by TripEventUtils and passed to
 * Context.getString, or to I18NUtils from ServiceLocator for the transit and transportation texts.
 */
package com.pelratra.android.trips.summaries;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.util.TripsTextUtils;

import locator.ServiceLocator;

public class UpcomingEventTitles {

    /**
     * When true the title uses the pickup time with the PICK_UP format, otherwise the dropoff time
     * with the DROP_OFF format.
     */
    public static String getCarEventTitle(Context context, CarRentalDetails eventDetails, boolean isEventStartPositionInBucket) {
        Long timestamp = (isEventStartPositionInBucket) ? eventDetails.getPickupTimestamp() : eventDetails.getDropoffTimestamp();

        String time = TripEventUtils.getFormattedUpcomingEventTime(context, timestamp);
        int titleFormat = (isEventStartPositionInBucket) ? R.string.TRIPS_UPCOMING_EVENT_PICK_UP : R.string.TRIPS_UPCOMING_EVENT_DROP_OFF;

        return context.getString(titleFormat, time);
    }

    /**
     * The header is passed through TripsTextUtils.validate before use. The format takes two
     * arguments, the title first and then the time.
     */
    public static String getCustomEventTitle(Context context, CustomEventDetails eventDetails, boolean isEventStartPositionInBucket) {
        String title = TripsTextUtils.validate(eventDetails.getHeader());
        Long timestamp = (isEventStartPositionInBucket) ? eventDetails.getStartTimestamp() : eventDetails.getEndTimestamp();

        String time = TripEventUtils.getFormattedUpcomingEventTime(context, timestamp);
        int titleFormat = (isEventStartPositionInBucket) ? R.string.TRIPS_UPCOMING_EVENT_CUSTOM_EVENT_STARTS_AT : R.string.TRIPS_UPCOMING_EVENT_CUSTOM_EVENT_ENDS_AT;

        return context.getString(titleFormat, title, time);
    }

    public static String getHotelEventTitle(Context context, HotelDetails eventDetails, boolean isEventStartPositionInBucket) {
        Long timestamp = (isEventStartPositionInBucket) ? eventDetails.getCheckinTimestamp() : eventDetails.getCheckoutTimestamp();

        String time = TripEventUtils.getFormattedUpcomingEventTime(context, timestamp);
        int titleFormat = (isEventStartPositionInBucket) ? R.string.TRIPS_UPCOMING_EVENT_STAY_CHECKIN_AFTER : R.string.TRIPS_UPCOMING_EVENT_STAY_CHECKOUT_BY;

        return context.getString(titleFormat, time);
    }

    /**
     * This is the reverse of the car title: a parking event starts with a drop-off. So true
     * selects the dropoff timestamp and the DROP_OFF format, and false selects pickup.
     */
    public static String getParkingEventTitle(Context context, ParkingEventDetails eventDetails, boolean isEventStartPositionInBucket) {
        Long timestamp = (isEventStartPositionInBucket) ? eventDetails.getDropoffTimestamp() : eventDetails.getPickupTimestamp();

        String time = TripEventUtils.getFormattedUpcomingEventTime(context, timestamp);
        int titleFormat = (isEventStartPositionInBucket) ? R.string.TRIPS_UPCOMING_EVENT_DROP_OFF : R.string.TRIPS_UPCOMING_EVENT_PICK_UP;

        return context.getString(titleFormat, time);
    }

    public static String getTransitEventTitle(Context context, TransitTravelSegment travelSegment, boolean isEventStartPositionInBucket) {
        String fromTo = getTransitToFromText(context, travelSegment);
        Long timestamp = (isEventStartPositionInBucket) ? travelSegment.getDepartureTimestamp() : travelSegment.getArrivalTimestamp();

        String time = TripEventUtils.getFormattedUpcomingEventTime(context, timestamp);
        // This is a four-way choice. For example, true with a flight gives FLIGHT_DEPARTS at the
        // departure time, and false with a non-flight gives TRANSIT_ARRIVES at the arrival time.
        int titleFormat = isEventStartPositionInBucket ? (travelSegment.isFlight() ? R.string.TRIPS_UPCOMING_EVENT_FLIGHT_DEPARTS
            : R.string.TRIPS_UPCOMING_EVENT_TRANSIT_DEPARTS)
            : (travelSegment.isFlight() ? R.string.TRIPS_UPCOMING_EVENT_FLIGHT_ARRIVES
                : R.string.TRIPS_UPCOMING_EVENT_TRANSIT_ARRIVES);

        return context.getString(titleFormat, fromTo, time);
    }

    /**
     * Flights use the airport codes as returned. Other transit uses the departure and arrival
     * place names, passed through TripsTextUtils.validate.
     */
    public static String getTransitToFromText(Context context, TransitTravelSegment travelSegment) {
        String departureCode = travelSegment.isFlight() ? travelSegment.getDepartureAirportCode() : TripsTextUtils.validate(travelSegment.getDeparturePlace().getName());
        String arrivalCode = travelSegment.isFlight() ? travelSegment.getArrivalAirportCode() : TripsTextUtils.validate(travelSegment.getArrivalPlace().getName());

        return ServiceLocator.get(I18NUtils.class).getString(R.string.TRIPS_TRANSIT_EVENT_ORIGIN_TO_DESTINATION, departureCode, arrivalCode);
    }

    /**
     * There is no start or end flag here. The title always uses the start place name and the start
     * timestamp.
     */
    public static String getTransportationEventTitle(Context context, TransportationDetails eventDetails) {
        String start = TripsTextUtils.validate(eventDetails.getStartPlace().getDisplayName());
        String time = TripEventUtils.getFormattedUpcomingEventTime(context, eventDetails.getStartTimestamp());
        return ServiceLocator.get(I18NUtils.class).getString(R.string.TRIPS_UPCOMING_EVENT_TRANSPORTATION, start, time);
    }

}
