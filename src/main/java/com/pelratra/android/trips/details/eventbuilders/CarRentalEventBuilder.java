/*
 * Turns one car-rental event fragment into a single timeline item that shows either the pickup
 * side or the dropoff side, chosen by the fragment's subtype. The interface entry point casts the
 * generic details to car-rental details and hands off to the public overload. That overload picks
 * the title and subtitle text, formats both timestamps through the shared formatter, and derives a
 * rental-duration label for the header. It then wires the click handlers to the detail launcher.
 * Both fields are injected by the constructor and only read afterwards.
 */
package com.pelratra.android.trips.details.eventbuilders;

import app.datetime.TimestampExtensionsKt;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.CarRentalTimelineItem;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.HeaderData;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;

public class CarRentalEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // The cast relies on the creation context holding CarRentalDetails; any other details type
        // fails here with a ClassCastException. Exactly one item is returned, wrapped in an
        // immutable one-element list.
        return Collections.singletonList(build(
            creationContext.getTripId(),
            creationContext.getEventFragment(),
            (CarRentalDetails) creationContext.getEventDetails(),
            creationContext.getContext()
        ));
    }

    public EventItem build(String tripId, EventFragment eventFragment, CarRentalDetails carRentalEventDetails, Context context) {
        final Place startPlace = carRentalEventDetails.getPickupPlace();
        final Place endPlace = carRentalEventDetails.getDropoffPlace();

        final String eventTitle;
        final String eventSubtitle;
        final String endTitle;
        final String endSubtitle;
        // With no agency name, each end is titled by its raw address and subtitled by its place
        // name. With an agency name, that name titles both ends and the address moves to the
        // subtitle. Both places are dereferenced in either case, so pickup and dropoff places must
        // be non-null.
        if (TextUtils.isEmpty(carRentalEventDetails.getAgencyName())) {
            eventTitle = startPlace.getRawAddress();
            eventSubtitle = startPlace.getName();
            endTitle = endPlace.getRawAddress();
            endSubtitle = endPlace.getName();
        } else {
            eventTitle = carRentalEventDetails.getAgencyName();
            eventSubtitle = startPlace.getRawAddress();
            endTitle = carRentalEventDetails.getAgencyName();
            endSubtitle = endPlace.getRawAddress();
        }

        // Labels and formatted times are prepared for both ends, but only the pair matching the
        // fragment's subtype is used further down.
        final String startAction = context.getString(AppResources.StringResources.TRIPS_CAR_EVENT_PICKUP_LABEL_UPPERCASE);
        final CharSequence eventTime = formatter.formatEventTime(carRentalEventDetails.getPickupTimestamp());
        final String endAction = context.getString(AppResources.StringResources.TRIPS_CAR_EVENT_DROPOFF_LABEL_UPPERCASE);
        final CharSequence endTime = formatter.formatEventTime(carRentalEventDetails.getDropoffTimestamp());
        final BookingDetail bookingDetail = carRentalEventDetails.getBookingDetail();

        final CarRentalTimelineItem.CarRentalTimelineItemBuilder itemBuilder = new CarRentalTimelineItem.CarRentalTimelineItemBuilder()
            .eventId(carRentalEventDetails.getTripEventId())
            .eventFragment(eventFragment)
            .agencyName(carRentalEventDetails.getAgencyName())
            .processingState(carRentalEventDetails.getProcessingState());

        final String carName;
        // Without car details, the header falls back to the pickup-side title chosen above, which
        // is the agency name or, with no agency, the pickup address.
        if (carRentalEventDetails.getCarDetails() != null) {
            carName = carRentalEventDetails.getCarDetails();
        } else {
            carName = eventTitle;
        }

        // Both timestamps are converted in the device's default zone, so the differences below
        // follow local wall-clock time.
        final LocalDateTime pickupDate = TimestampExtensionsKt.toLocalDateTime(carRentalEventDetails.getPickupTimestamp(), ZoneId.systemDefault());
        final LocalDateTime dropoffDate = TimestampExtensionsKt.toLocalDateTime(carRentalEventDetails.getDropoffTimestamp(), ZoneId.systemDefault());
        // Each difference counts only whole units and truncates the remainder. For example, pickup
        // Monday 10:00 and dropoff Tuesday 09:00 gives 0 days, 23 hours and 1380 minutes.
        final int days = (int) ChronoUnit.DAYS.between(pickupDate, dropoffDate);
        final int rentalHours = (int) pickupDate.until(dropoffDate, ChronoUnit.HOURS);
        final int rentalMinutes = (int) pickupDate.until(dropoffDate, ChronoUnit.MINUTES);

        final String rentalPeriod;
        // The coarsest unit that reaches at least 1 wins, so 2 days 5 hours shows only "2 days"
        // and the example above shows "23 hours". A dropoff less than a minute after pickup, or
        // before it, gives negative or zero counts and leaves the period null.
        if (days >= 1) {
            // The count is passed twice: first to select the plural form, then as the value
            // substituted into the string.
            rentalPeriod = context.getResources().getQuantityString(
                AppResources.AppPluralResources.TRIPS_NUMBER_DAYS,
                days,
                days
            );
        } else if (rentalHours >= 1) {
            rentalPeriod = context.getResources().getQuantityString(
                AppResources.AppPluralResources.NUMBER_OF_HOURS,
                rentalHours,
                rentalHours
            );
        } else if (rentalMinutes >= 1) {
            rentalPeriod = context.getResources().getQuantityString(
                AppResources.AppPluralResources.NUMBER_OF_MINUTES,
                rentalMinutes,
                rentalMinutes
            );
        } else {
            rentalPeriod = null;
        }

        itemBuilder.headerData(new HeaderData(
            carName,
            rentalPeriod,
            carRentalEventDetails.isBooked(),
            AppResources.DrawableResources.ic_brivelio_car
        ));

        // Phone, receipt and merchant are set only when a booking detail exists; otherwise the
        // builder keeps its own defaults for them.
        if (bookingDetail != null) {
            itemBuilder
                .eventPlacePhoneNumber(bookingDetail.getPhoneNumber())
                .eventBookingReceipt(bookingDetail.getReceiptAction())
                .bookingMerchantName(bookingDetail.getMerchantName());
        }

        // Only the pickup subtype shows the start side; every other subtype falls to the dropoff
        // branch. In each branch, both listeners receive the same title that the item displays.
        if (eventFragment.getSubtype().isPickUp()) {
            itemBuilder
                .eventTitle(eventTitle)
                .eventFormattedTime(eventTime)
                .eventSubTitle(eventSubtitle)
                .eventAction(startAction)
                .eventPlace(startPlace)
                .clickListener(view -> eventDetailLauncher.launchEventDetail(
                    view,
                    carRentalEventDetails,
                    tripId,
                    eventTitle,
                    eventFragment.getLegnum()
                ))
                .bookingReceiptButtonClickListener(view -> eventDetailLauncher.launchBookingReceipt(
                    view,
                    carRentalEventDetails,
                    tripId,
                    eventTitle,
                    eventFragment.getLegnum(),
                    true
                ));
        } else {
            itemBuilder
                .eventTitle(endTitle)
                .eventSubTitle(endSubtitle)
                .eventFormattedTime(endTime)
                .eventAction(endAction)
                .eventPlace(endPlace)
                .bookingReceiptButtonClickListener(view -> eventDetailLauncher.launchBookingReceipt(
                    view,
                    carRentalEventDetails,
                    tripId,
                    endTitle,
                    eventFragment.getLegnum(),
                    true
                ))
                .clickListener(view -> eventDetailLauncher.launchEventDetail(
                    view,
                    carRentalEventDetails,
                    tripId,
                    endTitle,
                    eventFragment.getLegnum()
                ));
        }

        return itemBuilder.build();
    }

    /**
     * Stores the formatter used for event times and the launcher that both click listeners call.
     */
    public CarRentalEventBuilder(TripDetailsFormatter formatter, EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
