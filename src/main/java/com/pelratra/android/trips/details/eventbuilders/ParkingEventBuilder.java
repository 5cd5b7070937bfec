/*
 * Turns one parking event fragment into a single timeline entry. The public build casts the
 * context's details to ParkingEventDetails and delegates to the private build. That method chooses
 * the title and subtitle from the header and the place address, binds click handlers to the
 * injected launcher and fills an EventItem.Builder. The fragment's subtype then selects drop-off,
 * all-day or pickup time and label.
 */
package com.pelratra.android.trips.details.eventbuilders;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.Place;

import java.util.Collections;
import java.util.List;

public class ParkingEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // Always one item; the cast throws if the context holds another details type.
        return Collections.singletonList(
                build(creationContext.getTripId(), creationContext.getEventFragment(), (ParkingEventDetails) creationContext.getEventDetails(),
                        creationContext.getContext()));
    }

    private EventItem build(String tripId, EventFragment eventFragment, ParkingEventDetails eventDetails, Context context) {
        String title;
        String subtitle;

        // With no header, the address becomes the title and the empty or null header becomes the
        // subtitle. With a header, the header is the title and the address is the subtitle. A
        // missing place yields "" in either position.
        if (TextUtils.isEmpty(eventDetails.getHeader())) {
            title = eventDetails.getPlace() != null ? eventDetails.getPlace().getRawAddress() : "";
            subtitle = eventDetails.getHeader();
        } else {
            title = eventDetails.getHeader();
            subtitle = eventDetails.getPlace() != null ? eventDetails.getPlace().getRawAddress() : "";
        }

        CharSequence dropoffTimeStamp = formatter.formatEventTime(eventDetails.getDropoffTimestamp());
        CharSequence pickupTimeStamp = formatter.formatEventTime(eventDetails.getPickupTimestamp());
        Place place = eventDetails.getPlace();
        BookingDetail bookingDetail = eventDetails.getBookingDetail();

        // Both click handlers pass this title, so the launcher receives the same text that the
        // entry shows as its title.
        final String finalTitle = title;
        final EventItem.Builder itemBuilder = new EventItem.Builder<>()
                .eventId(eventDetails.getTripEventId())
                .eventTitle(title)
                .eventSubTitle(subtitle)
                .processingState(eventDetails.getProcessingState())
                .eventPlace(place)
                .eventFragment(eventFragment)
                .bookingReceiptButtonClickListener(
                        view -> eventDetailLauncher.launchEventReceipt(view, eventDetails, tripId, finalTitle, eventFragment.getLegnum(), true))
                .clickListener(view -> eventDetailLauncher.launchEventDetails(view, eventDetails, tripId, finalTitle, eventFragment.getLegnum()));
        // Unlike the hotel builder, the phone number comes only from the booking detail, with no
        // fallback to the place, and it is left unset without booking detail.
        if (bookingDetail != null) {
            itemBuilder.eventPlacePhoneNumber(bookingDetail.getPhoneNumber())
                    .eventBookingReceipt(bookingDetail.getReceiptAction())
                    .bookingMerchantName(bookingDetail.getMerchantName());
        }

        // Drop-off is checked first. An all-day fragment shows a fixed label as its time and sets
        // no action, and every other subtype is treated as a pickup.
        if (eventFragment.getSubtype().isDropOff()) {
            itemBuilder.eventFormattedTime(dropoffTimeStamp)
                    .eventAction(context.getString(AppResources.StringResources.TRIPS_PARKING_EVENT_DROPOFF_LABEL_UPPERCASE));
        } else if (eventFragment.getSubtype().isAllDay()) {
            itemBuilder.eventFormattedTime(context.getString(AppResources.StringResources.TRIPS_CUSTOM_ALL_DAY_SUBTITLE));
        } else {
            itemBuilder.eventFormattedTime(pickupTimeStamp)
                    .eventAction(context.getString(AppResources.StringResources.TRIPS_PARKING_EVENT_PICKUP_LABEL_UPPERCASE));
        }

        // Both timestamps are formatted even though at most one is shown.
        return itemBuilder.build();

    }

    public ParkingEventBuilder(TripDetailsFormatter formatter,
                               EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
