/*
 * Builds a text key for a flight segment and picks the trip's next event inside the window from
 * now to the end of tomorrow, turning it into a summary preview row. getUpcomingEventItem walks
 * the trip's days and their fragments, drops fragments outside the window, and finds each one's
 * event through TripEventUtils. It then hands the event to toUpcomingEventItem, which chooses a
 * title by event type. For a flight segment, it builds a key with getKey and looks it up in the
 * caller's map of tracked flights. The class keeps no state, so each call depends only on its
 * arguments and the current clock.
 */
package com.pelratra.android.trips.common;

import android.content.Context;

import app.datetime.DateTimeUtils;

import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventSubtype;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitEventsKtKt;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.summaries.UpcomingEventTitles;
import com.pelratra.android.trips.summaries.adapters.items.TripEventPreviewItem;

import java.time.LocalDateTime;
import java.util.Map;

/**
 * Keys a trip's flight segments for the tracked-flight lookups: the same flight on the same day
 * gives the same key, as TimezoneIndependentTimes.isSameFlight matches a tracked flight to a
 * segment (airline, flight number, departure airport and date). It also picks a trip's upcoming
 * event for its summary row.
 */
public final class PressCoverageModel {

    private PressCoverageModel() {
    }

    /**
     * The four fields are joined with "|", so airline XY, number 123 and airport ABC give
     * "XY|123|ABC|" followed by the departure date's text. flightsBySegment must be keyed the same
     * way, or a tracked flight will not match its segment.
     */
    public static String getKey(TransitTravelSegment segment) {
        return segment.getMarketingAirlineCode() + "|" + segment.getMarketingCarrierNumber() + "|"
                + segment.getDepartureAirportCode() + "|" + segment.getDepartureDate();
    }

    /**
     * The trip's next timeline entry, in day order, that is not past and falls today or tomorrow
     * (timeline times are wall-clock times), titled as UpcomingEventTitles words it. A flight
     * segment with a tracked status (flightsBySegment, keyed by getKey) also carries that status
     * and its badge colour. Null when no titled entry is that close.
     */
    public static TripEventPreviewItem getUpcomingEventItem(TripDetails trip, Map<String, FlightTrackerResponse> flightsBySegment, Context context) {
        // If either list is missing, there is nothing to scan, and the caller gets no row.
        if (trip.getDays() == null || trip.getEventDetails() == null) {
            return null;
        }
        final LocalDateTime now = LocalDateTime.now();
        // The bound is the start of the day after tomorrow. If it is 22:00 on a Monday, the bound
        // is Wednesday 00:00, so Tuesday 23:59 is in the window and Wednesday 00:00 is not.
        final LocalDateTime endOfTomorrow = now.toLocalDate().plusDays(2).atStartOfDay();
        // Days are read in list order and fragments in list order within each day. The first
        // fragment that yields a titled item wins, so a later fragment in the window is used only
        // when the earlier ones give no title.
        for (TripDay day : trip.getDays()) {
            for (EventFragment fragment : day.getFragments()) {
                final LocalDateTime time = DateTimeUtils.parseLocalDateTime(fragment.getFragmentTimestamp());
                // The window includes the exact current time (isBefore is false for equal times)
                // and excludes the bound.
                if (time.isBefore(now) || !time.isBefore(endOfTomorrow)) {
                    continue;
                }
                // A fragment whose event id has no matching event is skipped, not treated as the
                // end of the search.
                final EventDetails event = TripEventUtils.getEventDetails(fragment.getTripEventId(), trip.getEventDetails());
                final TripEventPreviewItem item = event == null ? null : toUpcomingEventItem(event, fragment, flightsBySegment, context);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    private static TripEventPreviewItem toUpcomingEventItem(EventDetails event, EventFragment fragment, Map<String, FlightTrackerResponse> flightsBySegment, Context context) {
        final EventSubtype subtype = fragment.getSubtype();
        // All-day entries, layovers and fragments without a subtype never become the upcoming row,
        // so the search moves on to the next fragment.
        if (subtype == null || subtype.isAllDay() || subtype.isLayover()) {
            return null;
        }
        final int eventId = event.getTripEventId();
        final long timestamp = fragment.getFragmentTimestamp();
        if (event instanceof TransitDetails) {
            // This is the segment this fragment belongs to. A transit event whose fragment matches
            // no segment gives no row.
            final TransitTravelSegment segment = TransitEventsKtKt.getTravelSegmentOrNull((TransitDetails) event, fragment);
            if (segment == null) {
                return null;
            }
            // Only the DEPARTURE subtype asks for departure wording; every other transit subtype
            // gets the arrival wording.
            final String title = UpcomingEventTitles.getTransitEventTitle(context, segment, subtype == EventSubtype.DEPARTURE);
            // Only flight segments are looked up, so a train or bus segment never carries a status
            // even if the map holds its key.
            final FlightTrackerResponse tracked = segment.isFlight() ? flightsBySegment.get(getKey(segment)) : null;
            if (tracked == null) {
                // An untracked segment has no status text, and its badge colour is 0.
                return new TripEventPreviewItem(title, timestamp, null, 0, eventId, fragment.getLegnum(), fragment.getSegnum());
            }
            // The tracked status is carried over to FlightStatus by constant name, so the two
            // enums must share names; a name with no match makes valueOf throw
            // IllegalArgumentException.
            final FlightStatus status = FlightStatus.valueOf(tracked.getStatusType().name());
            return new TripEventPreviewItem(title, timestamp, status.getShortDescription(context, false, tracked),
                    status.getBadgeBackgroundColorId(tracked), eventId, fragment.getLegnum(), fragment.getSegnum());
        }
        final String title;
        // Each event type passes one subtype test to choose between its start wording and its end
        // wording, such as check-in versus check-out.
        if (event instanceof HotelDetails) {
            title = UpcomingEventTitles.getHotelEventTitle(context, (HotelDetails) event, subtype.isCheckin());
        } else if (event instanceof CarRentalDetails) {
            title = UpcomingEventTitles.getCarEventTitle(context, (CarRentalDetails) event, subtype.isPickUp());
        } else if (event instanceof ParkingEventDetails) {
            title = UpcomingEventTitles.getParkingEventTitle(context, (ParkingEventDetails) event, subtype.isDropOff());
        } else if (event instanceof CustomEventDetails) {
            title = UpcomingEventTitles.getCustomEventTitle(context, (CustomEventDetails) event, subtype.isBegin());
        } else if (event instanceof TransportationDetails && subtype.isBegin()) {
            title = UpcomingEventTitles.getTransportationEventTitle(context, (TransportationDetails) event);
        } else {
            // Event types with no title here give no row, and the caller keeps searching.
            return null;
        }
        return new TripEventPreviewItem(title, timestamp, eventId);
    }
}
