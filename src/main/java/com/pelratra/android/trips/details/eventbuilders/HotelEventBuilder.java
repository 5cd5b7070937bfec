/*
 * Turns one hotel event fragment into a single timeline entry. The public build unpacks the
 * creation context, casts its event details to HotelDetails and passes them to the private build.
 * That method reads the check-in and check-out data, picks a phone number, binds click handlers to
 * the injected launcher and fills an EventItem.Builder. The fragment's subtype decides whether the
 * entry shows the check-in side or the check-out side, and it also sets the night counter in the
 * header. The formatter and launcher are set once in the constructor and shared by every call.
 */
package com.pelratra.android.trips.details.eventbuilders;

import bam.TripsBamUtils;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.AppResources;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.EventItem;
import com.pelratra.android.trips.details.items.timeline.HeaderData;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;

import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;

public class HotelEventBuilder implements EventBuilder {

    private final TripDetailsFormatter formatter;
    private final EventDetailLauncher eventDetailLauncher;

    @Override
    public List<TimelineItem> build(TimelineItemCreationContext creationContext) {
        // Always yields a one-element list; the cast assumes the context carries HotelDetails, and
        // any other details type throws ClassCastException here.
        return Collections.singletonList(
                build(creationContext.getTripId(), creationContext.getEventFragment(), (HotelDetails) creationContext.getEventDetails(),
                        creationContext.getContext()));
    }

    /**
     * Both the check-in and check-out strings are computed up front, but only one pair reaches the
     * builder, chosen by the subtype check at the end.
     */
    private EventItem build(String tripId, EventFragment eventFragment, HotelDetails hotelDetails, Context context) {
        String checkinText = context.getString(AppResources.StringResources.TRIPS_HOTEL_EVENT_CHECKIN_LABEL_UPPERCASE);
        String hotelCheckinTime = formatter.formatEventTime(hotelDetails.getCheckinTimestamp()).toString();
        String hotelCheckinDate = TripEventUtils.getFormattedTimePeriod(context, hotelDetails.getCheckinTimestamp());
        String checkoutText = context.getString(AppResources.StringResources.TRIPS_HOTEL_EVENT_CHECKOUT_LABEL_UPPERCASE);
        String hotelCheckoutTime = formatter.formatEventTime(hotelDetails.getCheckoutTimestamp()).toString();
        String hotelCheckoutDate = TripEventUtils.getFormattedTimePeriod(context, hotelDetails.getCheckoutTimestamp());
        String confirmationNumber = hotelDetails.getConfirmationNumber();
        Place place = hotelDetails.getPlace();
        BookingDetail bookingDetail = hotelDetails.getBookingDetail();

        // The booking's phone number wins over the place's. TextUtils.isEmpty treats null and ""
        // alike, so an empty booking number falls back to the place, and when both are missing the
        // item gets null.
        String phoneNumber = null;
        if (bookingDetail != null && !TextUtils.isEmpty(bookingDetail.getPhoneNumber())) {
            phoneNumber = bookingDetail.getPhoneNumber();
        } else if (place != null && !TextUtils.isEmpty(place.getPhoneNumber())) {
            phoneNumber = place.getPhoneNumber();
        }

        // When place is null, both listeners pass a null name. The receipt launch uses the place's
        // plain name, while the details launch uses the client-localized name.
        final EventItem.Builder itemBuilder = new EventItem.Builder<>()
                .bookingReceiptButtonClickListener(
                        view -> eventDetailLauncher.launchEventReceipt(view, hotelDetails, tripId, place != null ? place.getName() : null,
                                eventFragment.getLegnum(), true))
                .clickListener(
                        view -> eventDetailLauncher.launchEventDetails(view, hotelDetails, tripId, place != null ? place.getClientLocalizedName() : null,
                                eventFragment.getLegnum()));
        itemBuilder
                .eventId(hotelDetails.getTripEventId())
                .eventTitle(place != null ? place.getClientLocalizedName() : null)
                .eventSubTitle(place != null ? place.getRawAddress() : null)
                .processingState(hotelDetails.getProcessingState())
                .eventFragment(eventFragment)
                .eventPlacePhoneNumber(phoneNumber)
                .eventPlace(place)
                .setIsTripsBamData(TripsBamUtils.getTripsBamData(hotelDetails))
                .tripId(tripId)
                .confirmationNumber(confirmationNumber)
                .isCancelled(hotelDetails.isCanceled())
                .cancellationTimestamp(hotelDetails.getCancellationTimestamp())
                .whisky(hotelDetails.isWhisky())
                .providerName(hotelDetails.getEventOrderDetail() != null ? hotelDetails.getEventOrderDetail().getProviderName() : null);

        // Whole days between the check-in and check-out dates. For example, checking in on the 3rd
        // and out on the 6th gives 3. The long result is narrowed to int, and a same-day stay
        // gives 0.
        int totalNights = (int) ChronoUnit.DAYS.between(hotelDetails.getCheckinDate(), hotelDetails.getCheckoutDate());
        // A check-in fragment counts as night 1 and any other fragment as the last night. With
        // totalNights 3, check-in passes (1, 3) and checkout passes (3, 3) as the format
        // arguments.
        int currentNight = eventFragment.getSubtype().isCheckin() ? 1 : totalNights;
        String nightCountText = context.getResources()
                .getString(AppResources.StringResources.TRIPS_HOTEL_EVENT_NIGHT_COUNT, currentNight, totalNights);
        itemBuilder.headerData(new HeaderData(place != null ? place.getClientLocalizedName() : null, nightCountText, hotelDetails.isBooked(),
                AppResources.DrawableResources.ic_brivelio_hotel));

        // The receipt action and merchant name are set only when booking detail exists; otherwise
        // the builder keeps whatever it holds by default for them.
        if (bookingDetail != null) {
            itemBuilder.eventBookingReceipt(bookingDetail.getReceiptAction())
                    .bookingMerchantName(bookingDetail.getMerchantName());
        }

        // Only the check-in entry carries the hotel images; the checkout entry shows just its
        // date, time and label.
        if (eventFragment.getSubtype().isCheckin()) {
            itemBuilder.eventFormattedTime(hotelCheckinDate)
                    .eventStatus(hotelCheckinTime)
                    .eventAction(checkinText)
                    .eventImages(hotelDetails.getHotelImageURLs());
        } else {
            itemBuilder.eventFormattedTime(hotelCheckoutDate)
                    .eventStatus(hotelCheckoutTime)
                    .eventAction(checkoutText);
        }

        return itemBuilder.build();
    }

    /**
     * Both collaborators are stored as-is and used by every build call, including the click
     * lambdas that run later.
     */
    public HotelEventBuilder(TripDetailsFormatter formatter, EventDetailLauncher eventDetailLauncher) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
    }
}
