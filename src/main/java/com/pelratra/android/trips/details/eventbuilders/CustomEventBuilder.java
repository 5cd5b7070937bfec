/*
 * Turns one user-defined event fragment into a single timeline item. Title and subtitle come from
 * the event header and the place address. A phone number is taken from the booking detail first,
 * then from the place. The time and action fields depend first on whether the event fits within
 * one day, a flag read from the creation context, and otherwise on the fragment subtype. Both
 * listeners receive the displayed title.
 */
package com.pelratra.android.trips.details.eventbuilders;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;

import java.util.Collections;
import java.util.List;

public class CustomEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // The cast relies on the context holding CustomEventDetails; the single-day flag is
        // forwarded unchanged to decide the time layout below.
        return Collections.singletonList(build(
            creationContext.getTripId(),
            creationContext.getEventFragment(),
            (CustomEventDetails) creationContext.getEventDetails(),
            creationContext.getContext(),
            creationContext.isSingleDayEvent()
        ));
    }

    private EventItem build(String tripId, EventFragment eventFragment, CustomEventDetails customEventDetails, Context context, boolean isSingleDayEvent) {
        final BookingDetail bookingDetail = customEventDetails.getBookingDetail();
        final Place place = customEventDetails.getPlace();

        final String eventTitle;
        final String eventSubtitle;
        // With an empty header, the place address becomes the title and the subheader the
        // subtitle. Otherwise the header is the title and the address the subtitle. A missing
        // place yields an empty string in the address slot instead of a null dereference.
        if (TextUtils.isEmpty(customEventDetails.getHeader())) {
            eventTitle = place != null ? place.getRawAddress() : "";
            eventSubtitle = customEventDetails.getSubheader();
        } else {
            eventTitle = customEventDetails.getHeader();
            eventSubtitle = place != null ? place.getRawAddress() : "";
        }

        final CharSequence startTime = formatter.formatEventTime(customEventDetails.getStartTimestamp());
        final CharSequence endTime = formatter.formatEventTime(customEventDetails.getEndTimestamp());

        // A booking phone takes precedence over a place phone, and empty strings count as absent.
        // If neither source has a non-empty number, the phone stays null.
        String phoneNumber = null;
        if (bookingDetail != null && !TextUtils.isEmpty(bookingDetail.getPhoneNumber())) {
            phoneNumber = bookingDetail.getPhoneNumber();
        } else if (place != null && !TextUtils.isEmpty(place.getPhoneNumber())) {
            phoneNumber = place.getPhoneNumber();
        }

        final EventItem.Builder builder = new EventItem.Builder<>()
            .eventId(customEventDetails.getTripEventId())
            .eventTitle(eventTitle)
            .eventSubTitle(eventSubtitle)
            .confirmationNumber(customEventDetails.getConfirmationNumber())
            .processingState(customEventDetails.getProcessingState())
            .eventPlacePhoneNumber(phoneNumber)
            .eventFragment(eventFragment)
            .eventPlace(place)
            .bookingReceiptButtonClickListener(view -> eventDetailLauncher.launchBookingReceipt(
                view,
                customEventDetails,
                tripId,
                eventTitle,
                eventFragment.getLegnum(),
                true
            ))
            .clickListener(view -> eventDetailLauncher.launchEventDetail(
                view,
                customEventDetails,
                tripId,
                eventTitle,
                eventFragment.getLegnum())
            );

        // The receipt action and merchant name come only from the booking detail; the place has
        // none.
        if (bookingDetail != null) {
            builder.eventBookingReceipt(bookingDetail.getReceiptAction())
                .bookingMerchantName(bookingDetail.getMerchantName());
        }

        // The single-day flag overrides the subtype. Such an item shows start and end times with
        // both labels, even when its subtype is begin or all-day.
        if (isSingleDayEvent) {
            builder
                .eventFormattedTime(startTime)
                .eventAction(context.getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_START_LABEL_UPPERCASE))
                .eventEndFormattedTime(endTime)
                .eventEndAction(context.getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_END_LABEL_UPPERCASE));
        } else if (eventFragment.getSubtype().isBegin()) {
            builder
                .eventFormattedTime(startTime)
                .eventAction(context.getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_START_LABEL_UPPERCASE));
        } else if (eventFragment.getSubtype().isAllDay()) {
            // An all-day fragment shows fixed all-day text and sets no action label.
            final String customEventTime = context.getString(AppResources.StringResources.TRIPS_CUSTOM_ALL_DAY_SUBTITLE);
            builder
                .eventFormattedTime(customEventTime);
        } else {
            // Any remaining subtype is shown as the end of the event, with the formatted end time.
            builder
                .eventFormattedTime(endTime)
                .eventAction(context.getString(AppResources.StringResources.TRIPS_CUSTOM_EVENT_END_LABEL_UPPERCASE));
        }

        return builder.build();
    }

    /**
     * Stores the formatter used for times and the launcher called by the click listeners.
     */
    public CustomEventBuilder(TripDetailsFormatter formatter, EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
