/*
 * Builds one timeline item for a transportation fragment. The item always describes the start
 * place and shows either the all-day text or the formatted start time; the end timestamp is never
 * read.
 */
package com.pelratra.android.trips.details.eventbuilders;

import android.content.Context;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransportationDetails;

import java.util.Collections;
import java.util.List;

public class TransportationEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // The cast relies on the context holding TransportationDetails; any other details type
        // fails with a ClassCastException.
        return Collections.singletonList(build(
            creationContext.getTripId(),
            creationContext.getEventFragment(),
            (TransportationDetails) creationContext.getEventDetails(),
            creationContext.getContext()
        ));
    }

    private EventItem build(String tripId, EventFragment eventFragment, TransportationDetails details, Context context) {
        final CharSequence customEventTime;
        // A null subtype is guarded here, so a fragment without a subtype, or with any subtype
        // other than all-day, shows the formatted start time.
        if(eventFragment.getSubtype() != null && eventFragment.getSubtype().isAllDay()) {
            customEventTime = context.getString(AppResources.StringResources.TRIPS_CUSTOM_ALL_DAY_SUBTITLE);
        } else {
            customEventTime = formatter.formatEventTime(details.getStartTimestamp());
        }

        // The title, the subtitle and both listener titles all come from the start place, so the
        // start place must be non-null. Subtype never changes the displayed place.
        return new EventItem.Builder<>()
            .eventId(details.getTripEventId())
            .eventTitle(details.getStartPlace().getDisplayName())
            .eventSubTitle(details.getStartPlace().getRawAddress())
            .eventFormattedTime(customEventTime)
            .processingState(details.getProcessingState())
            .eventFragment(eventFragment)
            .bookingReceiptButtonClickListener(view -> eventDetailLauncher.launchBookingReceipt(
                view,
                details,
                tripId,
                details.getStartPlace().getDisplayName(),
                eventFragment.getLegnum(),
                true
            ))
            .clickListener(view -> eventDetailLauncher.launchEventDetail(
                view,
                details,
                tripId,
                details.getStartPlace().getDisplayName(),
                eventFragment.getLegnum()
            ))
            .build();
    }

    /**
     * Stores the formatter used for the start time and the launcher called by the click listeners.
     */
    public TransportationEventBuilder(TripDetailsFormatter formatter, EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
