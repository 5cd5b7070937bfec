/*
 * Builds one timeline item for a cruise event fragment. Depending on the subtype, it shows the
 * departure port, an all-day span from port to port, or the arrival port. Fields common to all
 * three variants are set first: ids, the cruise-line subtitle, the confirmation number and both
 * listeners. The subtype branch then adds the title, the time and the action label. Both listeners
 * always pass the cruise line as the title, whichever side is displayed.
 */
package com.pelratra.android.trips.details.eventbuilders;

import android.content.Context;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;

import java.util.Collections;
import java.util.List;

public class CruiseEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // The cast relies on the creation context holding CruiseEventDetails; any other details
        // type fails with a ClassCastException.
        return Collections.singletonList(build(
            creationContext.getTripId(),
            creationContext.getEventFragment(),
            (CruiseEventDetails) creationContext.getEventDetails(),
            creationContext.getContext()
        ));
    }

    private EventItem build(String tripId, EventFragment eventFragment, CruiseEventDetails cruiseEventDetails, Context context) {
        final long startTimestamp = cruiseEventDetails.getDepartureTimestamp();
        final long endTimestamp = cruiseEventDetails.getArrivalTimestamp();

        // Both times are formatted up front, though at most one is used; the all-day branch uses
        // neither.
        final CharSequence startTime = formatter.formatEventTime(startTimestamp);
        final CharSequence endTime = formatter.formatEventTime(endTimestamp);

        final EventItem.Builder itemBuilder = new EventItem.Builder<>()
            .eventId(cruiseEventDetails.getTripEventId())
            .eventSubTitle(cruiseEventDetails.getCruiseLine())
            .confirmationNumber(cruiseEventDetails.getConfirmationNumber())
            .processingState(cruiseEventDetails.getProcessingState())
            .eventFragment(eventFragment)
            .bookingReceiptButtonClickListener(view -> eventDetailLauncher.launchBookingReceipt(
                view,
                cruiseEventDetails,
                tripId,
                cruiseEventDetails.getCruiseLine(),
                eventFragment.getLegnum(),
                true
            ))
            .clickListener(view -> eventDetailLauncher.launchEventDetail(
                view,
                cruiseEventDetails,
                tripId,
                cruiseEventDetails.getCruiseLine(),
                eventFragment.getLegnum())
            );

        // The begin subtype is checked before all-day, and any other subtype is treated as the
        // arrival side.
        if (eventFragment.getSubtype().isBegin()) {
            itemBuilder
                .eventTitle(cruiseEventDetails.getDeparturePort())
                .eventFormattedTime(startTime)
                .eventAction(context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_CRUISE));
        } else if (eventFragment.getSubtype().isAllDay()) {
            // An all-day fragment gets a fixed all-day text instead of a clock time and sets no
            // action label. Its title combines the departure and arrival ports through a format
            // string.
            final String customEventTime = context.getString(AppResources.StringResources.TRIPS_CUSTOM_ALL_DAY_SUBTITLE);
            itemBuilder
                .eventTitle(context.getString(
                    AppResources.StringResources.TRIPS_TRANSIT_FROM_TO_WITH_NAME,
                    cruiseEventDetails.getDeparturePort(),
                    cruiseEventDetails.getArrivalPort())
                )
                .eventFormattedTime(customEventTime);
        } else {
            itemBuilder
                .eventTitle(cruiseEventDetails.getArrivalPort())
                .eventFormattedTime(endTime)
                .eventAction(context.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_CRUISE));
        }

        return itemBuilder.build();
    }

    /**
     * Stores the formatter used for times and the launcher called by the click listeners.
     */
    public CruiseEventBuilder(TripDetailsFormatter formatter, EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
