/*
 * Builds one timeline entry for a flight, train, bus, ferry or other transit segment. It picks the
 * segment by leg and segment number and chooses labels and a header from the transit type. It then
 * formats times and a carrier subtitle and fills a TimelineItem2.Builder with times, timezones,
 * stations, booking data and launcher-bound click handlers. The parameterised build is public and
 * returns the item directly, while the override wraps it in a one-element list.
 */
package com.pelratra.android.trips.details.eventbuilders;

import app.functions.Action1;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.HeaderData;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem2;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.util.Collections;
import java.util.List;

public class TransitEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // The cast assumes the context carries TransitDetails; other types throw.
        return Collections.singletonList(
                build(creationContext.getTripId(), creationContext.getEventFragment(), (TransitDetails) creationContext.getEventDetails(),
                        creationContext.getContext()));
    }

    public TimelineItem2 build(String tripId, EventFragment eventFragment, TransitDetails transitDetails, Context context) {
        // Out-of-range leg or segment numbers throw, and the cast to TransitTravelSegment throws
        // if that position holds a layover.
        List<TransitSegment> segments = transitDetails.getLegs().get(eventFragment.getLegnum()).getSegments();
        int segNum = eventFragment.getSegnum();
        TransitTravelSegment segment = (TransitTravelSegment) segments.get(segNum);

        // By default the title is the departure place name and the arrival name is the secondary
        // text. The separate station fields stay "" unless the type is TRAIN.
        String eventTitle = segment.getDeparturePlace().getName();
        String secondaryStation = segment.getArrivalPlace().getName();
        String departureStation = "";
        String arrivalStation = "";

        String actionLabel;
        String arrivalActionLabel;
        String title = eventTitle;
        HeaderData headerData = null;
        // FLIGHT and TRAIN build a header from two values put into the same two-argument string;
        // BUS, FERRY and any other type leave headerData null.
        switch (transitDetails.getType()) {
            case FLIGHT:
                actionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_FLIGHT);
                arrivalActionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT);
                // For flights the header pairs the departure and arrival airport codes.
                String headerTitle = context.getString(AppResources.StringResources.SAVE_TO_TRIPS_CAR_TITLE, segment.getDepartureAirportCode(),
                        segment.getArrivalAirportCode());
                headerData = new HeaderData(headerTitle, null, transitDetails.isBooked(), AppResources.DrawableResources.ic_brivelio_flight);
                break;
            case TRAIN:
                actionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_TRAIN);
                arrivalActionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_TRAIN);
                // Trains switch the title and arrival text to city names and move the station
                // names into their own fields, so the header pairs the two cities.
                title = segment.getDeparturePlace().getCity();
                departureStation = segment.getDeparturePlace().getName();
                secondaryStation = segment.getArrivalPlace().getCity();
                arrivalStation = segment.getArrivalPlace().getName();
                headerTitle = context.getString(AppResources.StringResources.SAVE_TO_TRIPS_CAR_TITLE, title, secondaryStation);
                headerData = new HeaderData(headerTitle, null, transitDetails.isBooked(), AppResources.DrawableResources.ic_brivelio_train);
                break;
            case BUS:
                actionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_BUS);
                arrivalActionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_BUS);
                break;
            case FERRY:
                actionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_FERRY);
                arrivalActionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FERRY);
                break;
            // Types without their own case get the generic depart and arrive labels and no header.
            default:
                actionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE);
                arrivalActionLabel = context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE);
        }

        String confirmationNumber = transitDetails.getConfirmationNumber();
        CharSequence departureTime = formatter.formatEventTime(segment.getDepartureTimestamp());
        CharSequence arrivalTime = formatter.formatEventTime(segment.getArrivalTimestamp());
        // With no marketing carrier number the subtitle is just the carrier name; otherwise a
        // format string combines name and number. A null carrier number also takes the name-only
        // path.
        String subtitle = TextUtils.isEmpty(segment.getMarketingCarrierNumber()) ? segment.getMarketingCarrierName() : context.getString(
                AppResources.StringResources.TRIPS_TRANSIT_EVENT_CARRIER_NAME_AND_NUMBER, segment.getMarketingCarrierName(),
                segment.getMarketingCarrierNumber());

        // Each end keeps its own timezone id, so departure and arrival times can be handled in
        // their local zones.
        String departureTimezone = segment.getDeparturePlace().getTimeZoneIdForArithmetic();
        String arrivalTimezone = segment.getArrivalPlace().getTimeZoneIdForArithmetic();

        BookingDetail bookingDetail = transitDetails.getBookingDetail();

        // The click handlers always get the departure place name, even for trains where the shown
        // title is the city.
        final String finalEventTitle = eventTitle;
        // Both listeners pass the leg and segment numbers, so the launcher can find this exact
        // segment again.
        final TimelineItem2.Builder builder = new TimelineItem2.Builder<>().eventId(transitDetails.getTripEventId())
                .eventTitle(title)
                .confirmationNumber(confirmationNumber)
                .eventFormattedTime(departureTime)
                .eventSubTitle(subtitle)
                .eventAction(actionLabel)
                .arrivalLabel(arrivalActionLabel)
                .departureTime(segment.getDepartureTimestamp())
                .arrivalTime(segment.getArrivalTimestamp())
                .departureTimezoneId(departureTimezone)
                .arrivalTimezoneId(arrivalTimezone).bookingReceiptButtonClickListener(
                        (Action1<View>) view -> eventDetailLauncher.launchTransitEventReceipt(view, transitDetails, tripId, finalEventTitle,
                                eventFragment.getLegnum(), segNum, true))
                .clickListener((Action1<View>) view -> eventDetailLauncher.launchTransitEventDetails(view, transitDetails, tripId, finalEventTitle,
                        eventFragment.getLegnum(), segNum))
                .transitDuration(segment.getDurationMinutes())
                .arrivalCity(secondaryStation)
                .arrivalStation(arrivalStation)
                .departureStation(departureStation)
                .arrivalFormattedTime(arrivalTime)
                .processingState(transitDetails.getProcessingState())
                .eventFragment(eventFragment)
                .eventPlace(segment.getDeparturePlace())
                .eventPlacePhoneNumber(bookingDetail != null ? bookingDetail.getPhoneNumber() : null)
                .eventBookingReceipt(bookingDetail != null ? bookingDetail.getReceiptAction() : null)
                .headerData(headerData);
        return builder.build();
    }

    /**
     * The formatter and launcher are stored as-is and used by every build and by the click
     * lambdas.
     */
    public TransitEventBuilder(TripDetailsFormatter formatter, EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
