/*
 * Turns one flight segment of a trip, optionally enriched with live flight-tracker data, into
 * timeline items for the trip details screen. The interface entry point unpacks the creation
 * context, picks the leg and segment named by the event fragment, and asks the view model for a
 * tracker response unless the fragment is a layover. It then delegates to the public segment-based
 * build, which fills a FlightTimelineItem.Builder. A second public build makes a view-only item
 * from tracker data alone. Both share getTimerWithDuration for countdown and after-arrival timers
 * and getDisclaimer for estimated-status text; a diverted result also gets a divider and an
 * airline warning item.
 */
package com.pelratra.android.trips.details.eventbuilders;

import com.pelratra.android.core.util.CollectionUtils;

import com.pelratra.android.trips.timeline.DividerItem;
import com.pelratra.android.trips.timeline.DividerSize;

import app.functions.Action1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.datetime.DateTimeUtils;
import app.datetime.TimeFormatter;
import app.trips.display.TimezoneIndependentTimes;

import com.pelratra.android.R;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.flighttracker.FlightStatus;
import com.pelratra.android.trips.boardingpass.BoardingPassRepository;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.DirectoryAirlineMappingKt;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripDetailsFormatter;
import com.pelratra.android.trips.details.items.timeline.AirlineTimelineItem;
import com.pelratra.android.trips.details.items.timeline.FlightTimelineItem;
import com.pelratra.android.trips.details.items.timeline.HeaderData;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.ProcessingState;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.DurationFormatter;
import com.pelratra.android.trips.util.TripEventHelper;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import flightlabels.FlightLabelUtils;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds only final collaborators assigned in the constructor and keeps no per-call state, so each
 * build call depends only on its arguments and those collaborators.
 */
public class FlightEventBuilder implements EventBuilder {

    /**
     * Minutes threshold used only for landed flights: the status card is hidden when the
     * arrival-zone clock is at least 20 minutes past the updated arrival and the tracker data was
     * refreshed less than 20 minutes ago.
     */
    private static final long CONTRACT_STATUS_CARDS_AFTER_ARRIVAL_MINUTES = 20;

    /**
     * Upper bound for the TIME_AFTER_ARRIVAL timer: 60 minutes, which is 3,600,000 ms; an arrival
     * 59 minutes ago still gets the timer, but one 61 minutes ago gets none.
     */
    public static final long TIME_AFTER_ARRIVAL_THRESHOLD_MILLISECONDS = TimeUnit.MINUTES.toMillis(60);

    /**
     * Formats the departure and arrival clock times and the hours-and-minutes duration text of
     * segment-based items.
     */
    private final TripDetailsFormatter formatter;
    /**
     * Opens the event detail and booking receipt screens from the click listeners built below.
     */
    private final EventDetailLauncher eventDetailLauncher;
    private final I18NUtils i18NUtils;
    private final AppFeatureConfig appConfig;
    /**
     * Supplies boarding passes for the leg and segment being built.
     */
    private final BoardingPassRepository boardingPassController;


    /**
     * Produces the flight item first, then adds a medium divider and an airline warning when the
     * flight is diverted. The sticky header is set here only on those two extra items. The event
     * details are cast to TransitDetails, so any other details type fails with a
     * ClassCastException.
     */
    @NonNull
    @Override
    public List<TimelineItem> build(@NonNull TimelineItemCreationContext creationContext) {
        List<TimelineItem> items = new ArrayList<>();

        FlightTimelineItem flightTimelineItem = build(
                creationContext.getTripViewModel(),
                creationContext.getTripId(),
                creationContext.getEventFragment(),
                (TransitDetails) creationContext.getEventDetails(),
                creationContext.getPermissions(),
                creationContext.getContext(),
                creationContext.getShowCountdown()
        );

        items.add(flightTimelineItem);

        // The warning is derived from the built item's flight status. That status is null when
        // there was no tracker response, so only tracker-backed items can produce a warning.
        AirlineTimelineItem warningItemIfDivertedFlight = getWarningItemIfDivertedFlight(creationContext.getContext(), flightTimelineItem);
        if (warningItemIfDivertedFlight != null) {
            DividerItem dividerItem = new DividerItem(DividerSize.MEDIUM);
            dividerItem.setStickyHeader(creationContext.getStickyHeader());
            items.add(dividerItem);

            warningItemIfDivertedFlight.setStickyHeader(creationContext.getStickyHeader());
            items.add(warningItemIfDivertedFlight);
        }

        return items;
    }

    /**
     * Indexes legs and segments directly with the fragment's leg and segment numbers, so an
     * out-of-range number throws here, before the public overload's own null checks run. The
     * segment is cast to TransitTravelSegment for the status lookup.
     */
    private FlightTimelineItem build(@Nullable TripDetailsWrapper tripViewModel, @NonNull String tripId, @NonNull EventFragment eventFragment, @NonNull TransitDetails eventDetails, @Nullable Permissions permissions, Context context, boolean showCountdown) {
        final int legNumber = eventFragment.getLegnum();
        final int segmentNumber = eventFragment.getSegnum();
        final boolean isLayover = eventFragment.getSubtype() != null && eventFragment.getSubtype().isLayover();
        final TransitSegment transitSegment = eventDetails.getLegs().get(legNumber).getSegments().get(segmentNumber);
        // Layovers never query flight status. The public build then falls back to the segment's
        // own timestamps, the scheduled status text and the segment duration.
        final FlightTrackerResponse flightTrackerResponse = isLayover ? null : tripViewModel.getFlightStatus((TransitTravelSegment) transitSegment);
        return build(eventFragment, tripViewModel, flightTrackerResponse, tripId, legNumber, segmentNumber, showCountdown, eventDetails, permissions, context);
    }

    /**
     * When a tracker response is given, it overrides the shown times, status, gates, terminals and
     * duration; without one, the item shows scheduled data from the segment. It throws
     * IllegalStateException when the leg or segment is missing, after attaching the transit
     * details to the next log message.
     */
    public FlightTimelineItem build(
            EventFragment eventFragment,
            TripDetailsWrapper tripViewModel,
            FlightTrackerResponse flightTrackerResponse,
            String tripId,
            int legNumber,
            int segmentNumber,
            boolean showCountdown,
            TransitDetails transitDetails,
            Permissions permissions,
            Context context
    ){
        // Check-in is offered only when the assisted check-in feature is on, the helper reports
        // check-in available for this leg, and the no-personal-data server flag is off.
        boolean shouldShowCheckIn = appConfig.Feature_Trips_Assisted_Check_In()
                && TripEventHelper.flightCheckInAvailable(transitDetails, legNumber)
                && !appConfig.Feature_Server_NoPersonalData();

        // The check-in countdown time is null unless the feature is on and the helper allows the
        // countdown view. Unlike the flag above, it does not consult the no-personal-data setting.
        ZonedDateTime checkIn = appConfig.Feature_Trips_Assisted_Check_In()
                && TripEventHelper.canShowCheckInCountDownView(transitDetails, legNumber)
                ? TripEventHelper.getCheckInLocalZonedDateTime(transitDetails, legNumber)
                : null;

        // A null result is treated as a missing leg and aborts the build.
        final TransitLeg transitLeg = CollectionUtils.getOrNull(transitDetails.getLegs(), legNumber);

        if (transitLeg == null) {
            // Attaching the details before throwing makes the logged failure carry the transit
            // data that had the bad index.
            Logger.attachObjectToNextMessage("TransitDetails", transitDetails);
            throw new IllegalStateException("TransitLeg is null");
        }

        final TransitSegment transitSegment = CollectionUtils.getOrNull(transitLeg.getSegments(), segmentNumber);

        if (transitSegment == null) {
            Logger.attachObjectToNextMessage("TransitDetails", transitDetails);
            throw new IllegalStateException("Segment is null");
        }

        TransitTravelSegment segment = (TransitTravelSegment) transitSegment;

        // Label shown for the departure side; the arrival label is added at the very end of the
        // builder chain.
        String departLabel = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_FLIGHT);
        // These timestamps prefer the tracker's updated times. They drive the timer, the
        // destination choice and the departure and arrival time fields, while the display text is
        // formatted separately below.
        final long departureTimestamp = flightTrackerResponse == null ? segment.getDepartureTimestamp() : TimezoneIndependentTimes.getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);
        final long arrivalTimestamp = flightTrackerResponse == null ? segment.getArrivalTimestamp() : TimezoneIndependentTimes.getUpdatedTimezoneIndependentArrivalTime(flightTrackerResponse);

        String departureCityName;

        // The city comes from the raw address when one exists; otherwise the place name is used as
        // it stands.
        if (segment.getDeparturePlace().getRawAddress() != null) {
            departureCityName = TripEventUtils.getFlightCityName(segment.getDeparturePlace().getRawAddress());
        } else {
            departureCityName = segment.getDeparturePlace().getName();
        }

        String arrivalCityName;
        if (segment.getArrivalPlace().getRawAddress() != null) {
            arrivalCityName = TripEventUtils.getFlightCityName(segment.getArrivalPlace().getRawAddress());
        } else {
            arrivalCityName = segment.getArrivalPlace().getName();
        }

        // The subtitle combines the marketing carrier name and number. It is also captured by both
        // click listeners and passed to the launched screens.
        final String eventSubTitle = i18NUtils.getString(R.string.TRIPS_FLIGHT_EVENT_NAME_NUMBER_TITLE,
                segment.getMarketingCarrierName(), segment.getMarketingCarrierNumber());

        // Only a differing operating carrier is kept. For example, marketing carrier A with
        // operating carrier A gives null, and so does a missing operating carrier; marketing A
        // with operating B gives B.
        final String operatingCarrierName = segment.getOperatingCarrierName() == null ||
                segment.getOperatingCarrierName().equals(segment.getMarketingCarrierName()) ?
                null : segment.getOperatingCarrierName();

        // Without a view model the item gets no click listener, so tapping does not open the event
        // detail.
        Action1<View> clickListener = tripViewModel == null ? null : view -> eventDetailLauncher.launchEventDetail(view, transitDetails, tripId, eventSubTitle, legNumber, segmentNumber);

        // Default display times come from the segment's own timestamps; the tracker branch below
        // replaces them.
        CharSequence eventArrivalFormattedTime = formatter.formatEventTime(segment.getArrivalTimestamp());

        CharSequence eventDepartureFormattedTime = formatter.formatEventTime(segment.getDepartureTimestamp());

        FlightTimelineItem.Builder builder = new FlightTimelineItem.Builder();

        String flightStatusString;
        long updatedFlightDuration;
        if (flightTrackerResponse != null) {

            // With tracker data, each side shows the updated time as its main text, and the
            // scheduled time struck through only when the two differ. For example, scheduled 10:00
            // and updated 10:25 show 10:25 with 10:00 struck; equal times leave the strikethrough
            // null.
            long scheduledDepartureTimestamp = TimezoneIndependentTimes.getScheduledTimezoneIndependentDepartureTime(flightTrackerResponse);
            long scheduledArrivalTimestamp = TimezoneIndependentTimes.getScheduledTimezoneIndependentArrivalTime(flightTrackerResponse);

            eventArrivalFormattedTime = formatter.formatEventTime(scheduledArrivalTimestamp);
            eventDepartureFormattedTime = formatter.formatEventTime(scheduledDepartureTimestamp);

            long updatedDepartureTimestamp = TimezoneIndependentTimes.getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);
            CharSequence eventDepartureStrikethroughTime = null;
            if (scheduledDepartureTimestamp != updatedDepartureTimestamp) {
                eventDepartureFormattedTime = formatter.formatEventTime(updatedDepartureTimestamp);
                eventDepartureStrikethroughTime = formatter.formatEventTime(scheduledDepartureTimestamp);
            }

            long updatedArrivalTimestamp = TimezoneIndependentTimes.getUpdatedTimezoneIndependentArrivalTime(flightTrackerResponse);
            CharSequence eventArrivalStrikethroughTime = null;
            if (scheduledArrivalTimestamp != updatedArrivalTimestamp) {
                eventArrivalFormattedTime = formatter.formatEventTime(updatedArrivalTimestamp);
                eventArrivalStrikethroughTime = formatter.formatEventTime(scheduledArrivalTimestamp);
            }

            FlightTrackerResponse.FlightStatus statusType = flightTrackerResponse.getStatusType();

            // The status card starts visible unless the trip data marks the event canceled, either
            // through its flag or through a CANCELED processing state.
            boolean showFlightStatusCard = !transitDetails.isCanceled() && (transitDetails.getProcessingState() == null ||
                    transitDetails.getProcessingState() != ProcessingState.CANCELED);

            // If we are passing the arrival time suppress card
            if (statusType.isLanded()) {
                // For a landed flight, the first value is the minutes from the updated arrival to
                // the arrival-zone time and the second is the minutes since the tracker update.
                // For example, 30 minutes past arrival with an update 5 minutes old hides the
                // card; with an update 25 minutes old the card stays.
                LocalDateTime arrivalLocalTime = DateTimeUtils.parseLocalDateTime(updatedArrivalTimestamp);
                LocalDateTime arrivalTimezoneLocalTime = TimeFormatter.getZonedLocalDateTime(segment.getArrivalPlace().getTimeZoneIdForArithmetic());
                long minutesAfterArrival = ChronoUnit.MINUTES.between(arrivalLocalTime, arrivalTimezoneLocalTime);
                long timeAfterArrival = ChronoUnit.MINUTES.between(flightTrackerResponse.getUpdated(), ZonedDateTime.now());
                if (minutesAfterArrival >= CONTRACT_STATUS_CARDS_AFTER_ARRIVAL_MINUTES && timeAfterArrival < CONTRACT_STATUS_CARDS_AFTER_ARRIVAL_MINUTES) {
                    showFlightStatusCard = false;
                }
            }

            // Maps the tracker's status to FlightStatus by constant name; Enum.valueOf throws
            // IllegalArgumentException if FlightStatus has no constant of that name.
            FlightStatus flightTimelineFlightStatus = FlightStatus.valueOf(flightTrackerResponse.getStatusType().name());

            flightStatusString = flightTimelineFlightStatus.getShortDescription(context, true, flightTrackerResponse);
            // Fields that exist only with tracker data. The trip id, check-in flag, check-in time
            // and messages are set again with the same values in the common chain below.
            builder.lastUpdateTime(flightTrackerResponse.getUpdated())
                    .eventStatus(flightStatusString)
                    .departureTerminal((flightTrackerResponse.getDepartureTerminal()))
                    .departureGate(flightTrackerResponse.getDepartureGate())
                    .arrivalTerminal(flightTrackerResponse.getArrivalTerminal())
                    .arrivalGate(flightTrackerResponse.getArrivalGate())
                    .baggageClaim(flightTrackerResponse.getBaggageClaim())
                    .departureStrikethroughTime(eventDepartureStrikethroughTime)
                    .arrivalStrikethroughTime(eventArrivalStrikethroughTime)
                    .flightStatusColor(flightTimelineFlightStatus.getStatusColorId(flightTrackerResponse))
                    .flightStatusTextColor(flightTimelineFlightStatus.getStatusTextColorId(flightTrackerResponse))
                    .flightStatusTimeTextColor(flightTimelineFlightStatus.getStatusTimeTextColorId(flightTrackerResponse))
                    .showFlightStatusCard(showFlightStatusCard)
                    .tripId(tripId)
                    .tripName(transitDetails.getSuggestedTripName()).isCheckInTime(shouldShowCheckIn).timeBeforeCheckIn(checkIn)
                    .updatedFlightDuration(TimezoneIndependentTimes.getUpdatedFlightDuration(flightTrackerResponse))
                    .messages(transitDetails.getMessages());
        } else {
            // Without tracker data, the status is the scheduled text and the duration is the
            // segment minutes in milliseconds. For example, 95 minutes becomes 5,700,000 ms.
            flightStatusString = context.getString(R.string.TRIPS_STATUS_SCHEDULED);
            updatedFlightDuration = TimeUnit.MINUTES.toMillis(segment.getDurationMinutes());
            builder.eventStatus(flightStatusString).updatedFlightDuration(updatedFlightDuration);
        }

        final FlightTimelineItem.TimerType timerType;
        final long duration;
        // A timer is computed when there is no tracker response or the response allows a
        // countdown; otherwise the item has no timer type and a duration of 0.
        if (flightTrackerResponse == null || flightTrackerResponse.showCountdown()) {
            final Pair<FlightTimelineItem.TimerType, Long> timerWithDuration = getTimerWithDuration(
                    showCountdown, departureTimestamp, arrivalTimestamp, segment.getDeparturePlace().getTimeZoneIdForArithmetic(), segment.getArrivalPlace().getTimeZoneIdForArithmetic()
            );
            timerType = timerWithDuration.first;

            duration = timerWithDuration.second;
        } else {
            timerType = null;
            duration = 0;
        }

        String confirmationNumber;
        // The condition reduces to: the tracker response is present or this is the first segment.
        // An empty confirmation number falls back to the booking reference. For example, segment 1
        // without tracker data gets an empty string, so the confirmation appears only once per leg
        // unless live data exists.
        if ((segmentNumber == 0 && flightTrackerResponse == null) || flightTrackerResponse != null) {
            confirmationNumber = transitDetails.getConfirmationNumber();
            if (TextUtils.isEmpty(confirmationNumber) && transitDetails.getBookingDetail() != null) {
                confirmationNumber = transitDetails.getBookingDetail().getReferenceNumber();
            }
        } else {
            confirmationNumber = "";
        }

        // The duration text prefers the tracker's flight duration when it reports one. The
        // transitDuration field below always uses the segment's minutes.
        final int durationMinutes = flightTrackerResponse == null || !flightTrackerResponse.hasFlightDuration() ?
                segment.getDurationMinutes() : flightTrackerResponse.getFlightDuration();

        final String formattedDuration = formatter.formatHoursMinutes(durationMinutes);
        // The logo comes from the segment first, then from the tracker response, and is otherwise
        // null.
        final String logoUrl = segment.getLogoURL() != null ? segment.getLogoURL() : flightTrackerResponse != null ? flightTrackerResponse.getAirlineLogoURL() : null;

        // Uses the possibly updated arrival, so a delayed flight keeps pointing at the departure
        // place until the delayed arrival time is reached.
        LocalDateTime arrivalTime = DateTimeUtils.parseLocalDateTime(arrivalTimestamp);
        LocalDateTime arrivalTimezoneTime = TimeFormatter.getZonedLocalDateTime(segment.getArrivalPlace().getTimeZoneIdForArithmetic());

        // Before arrival the event points at the departure place, afterwards at the arrival place
        Place destination = arrivalTimezoneTime.isBefore(arrivalTime) ? segment.getDeparturePlace() : segment.getArrivalPlace();

        // Fields set the same way whether or not tracker data exists; the time fields receive the
        // possibly updated timestamps chosen above.
        builder.eventId(transitDetails.getTripEventId())
                .confirmationNumber(confirmationNumber)
                .processingState(transitDetails.getProcessingState())
                .departureTime(departureTimestamp)
                .arrivalTime(arrivalTimestamp)
                .formattedDuration(formattedDuration)
                .eventAction(departLabel)
                .departureTimezoneId(segment.getDeparturePlace().getTimeZoneIdForArithmetic())
                .arrivalTimezoneId(segment.getArrivalPlace().getTimeZoneIdForArithmetic())
                .transitDuration(segment.getDurationMinutes())
                .departureAirportCode(segment.getDepartureAirportCode())
                .arrivalAirportCode(segment.getArrivalAirportCode())
                .airlineCode(segment.getMarketingAirlineCode())
                .flightNumber(segment.getMarketingCarrierNumber())
                .eventTitle(departureCityName)
                .arrivalCity(arrivalCityName)
                .seats(TripEventUtils.getSeatNumbers(segment))
                .eventSubTitle(eventSubTitle)
                .operatedBy(operatingCarrierName);

        // Follows the same rule as the click listener: with no view model there is no receipt
        // action. The trailing true is passed through to the launcher.
        Action1<View> bookingReceiptClickListener = tripViewModel == null ?
                null : view -> eventDetailLauncher.launchBookingReceipt(view, transitDetails, tripId, eventSubTitle, legNumber, segmentNumber, true);

        // The item is view-only unless permissions exist and mark the user as an editor. The
        // flight status is null without tracker data, which is what the diverted-warning check
        // relies on.
        builder.bookingReceiptButtonClickListener(bookingReceiptClickListener)
                .clickListener(clickListener)
                .flightStatus(flightTrackerResponse == null ? null : flightTrackerResponse.getStatusType())
                .hasFlightTrackerInfo((flightTrackerResponse != null))
                .eventFormattedTime(eventDepartureFormattedTime)
                .arrivalFormattedTime(eventArrivalFormattedTime)
                .timerType(timerType)
                .timerDuration(duration)
                .airlineLogoUrl(logoUrl)
                .eventFragment(eventFragment)
                .tripId(tripId).isCheckInTime(shouldShowCheckIn)
                .boardingPasses(boardingPassController.getBoardingPasses(legNumber, segmentNumber, transitDetails))
                .timeBeforeCheckIn(checkIn)
                .flightSegment(segment)
                .isViewOnly(permissions == null || !permissions.isEditor())
                .disclaimer(getDisclaimer(context, flightTrackerResponse))
                .eventPlace(destination)
                .messages(transitDetails.getMessages());

        // The header title is built from the two airport codes; the header's booked flag mirrors
        // the transit details.
        String shareDetailsTitle = context.getString(R.string.SAVE_TO_TRIPS_CAR_TITLE,
                segment.getDepartureAirportCode(), segment.getArrivalAirportCode());
        builder.headerData(new HeaderData(shareDetailsTitle, null, transitDetails.isBooked(), R.drawable.ic_brivelio_flight));

        // Phone, receipt, merchant and booking website are set only when booking detail exists.
        // The website is read from the transit details, not from the booking detail.
        if (transitDetails.getBookingDetail() != null) {
            builder.eventPlacePhoneNumber(transitDetails.getBookingDetail().getPhoneNumber())
                    .eventBookingReceipt(transitDetails.getBookingDetail().getReceiptAction())
                    .bookingMerchantName(transitDetails.getBookingDetail().getMerchantName());
            builder.bookingWebsiteAction(transitDetails.getBookingUrl());
        }

        // Diversion target data is added only when a tracker response reports a diverted status.
        if (flightTrackerResponse != null && flightTrackerResponse.getStatusType().isDiverted()) {
            builder.divertedCity(flightTrackerResponse.getDivertedCity())
                    .divertedAirportCode(flightTrackerResponse.getDivertedAirport());
        }

        return builder.arrivalLabel(context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT))
                .build();
    }

    /**
     * Builds an item from tracker data alone, with no trip segment, permissions or booking. It is
     * always view-only, always flagged as having tracker info, and its header is always marked
     * booked. The countdown is requested whenever the response allows one.
     */
    public FlightTimelineItem build(Context context, FlightTrackerResponse flightTrackerResponse) {
        FlightTimelineItem.Builder builder = new FlightTimelineItem.Builder();
        long scheduledDepartureTimestamp = TimezoneIndependentTimes.getScheduledTimezoneIndependentDepartureTime(flightTrackerResponse);
        long updatedDepartureTimestamp = TimezoneIndependentTimes.getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);
        // Applies the same main-versus-strikethrough rule as the segment-based build, for
        // departure and then arrival.
        CharSequence eventDepartureFormattedTime = formatter.formatEventTime(scheduledDepartureTimestamp);
        CharSequence eventDepartureStrikethroughTime = null;
        if (scheduledDepartureTimestamp != updatedDepartureTimestamp) {
            eventDepartureFormattedTime = formatter.formatEventTime(updatedDepartureTimestamp);
            eventDepartureStrikethroughTime = formatter.formatEventTime(scheduledDepartureTimestamp);
        }

        long scheduledArrivalTimestamp = TimezoneIndependentTimes.getScheduledTimezoneIndependentArrivalTime(flightTrackerResponse);
        long updatedArrivalTimestamp = TimezoneIndependentTimes.getUpdatedTimezoneIndependentArrivalTime(flightTrackerResponse);
        CharSequence eventArrivalFormattedTime = formatter.formatEventTime(scheduledArrivalTimestamp);
        CharSequence eventArrivalStrikethroughTime = null;
        if (scheduledArrivalTimestamp != updatedArrivalTimestamp) {
            eventArrivalFormattedTime = formatter.formatEventTime(updatedArrivalTimestamp);
            eventArrivalStrikethroughTime = formatter.formatEventTime(scheduledArrivalTimestamp);
        }

        // Scheduled local times are placed in their own zones before subtracting, so zone changes
        // count. For example, departure 10:00 at UTC+1 and arrival 11:00 at UTC+0 are 09:00Z and
        // 11:00Z, which gives 120 minutes.
        ZonedDateTime arrivalDateTime = DateTimeUtils.parseLocalDateTime(scheduledArrivalTimestamp)
                .atZone(TimeFormatter.getTimeZoneId(flightTrackerResponse.getArrivalTimeZoneId()));
        ZonedDateTime departureDateTime = DateTimeUtils.parseLocalDateTime(scheduledDepartureTimestamp)
                .atZone(TimeFormatter.getTimeZoneId(flightTrackerResponse.getDepartureTimeZoneId()));
        int durationMinutes = (int) ChronoUnit.MINUTES.between(departureDateTime, arrivalDateTime);

        // Unlike the segment path, the timer here uses the tracker's updated times and zone ids
        // directly.
        final FlightTimelineItem.TimerType timerType;
        final long duration;
        if (flightTrackerResponse.showCountdown()) {
            final Pair<FlightTimelineItem.TimerType, Long> timerWithDuration = getTimerWithDuration(
                    true, updatedDepartureTimestamp, updatedArrivalTimestamp, flightTrackerResponse.getDepartureTimeZoneId(), flightTrackerResponse.getArrivalTimeZoneId());
            timerType = timerWithDuration.first;
            duration = timerWithDuration.second;
        } else {
            timerType = null;
            duration = 0;
        }

        // Formats the tracker's flight duration when it reports one; otherwise it formats the
        // zone-aware scheduled minutes computed above, with a label.
        final String formattedDuration;
        Integer flightDuration = flightTrackerResponse.getFlightDuration();
        if (flightDuration != null && flightTrackerResponse.hasFlightDuration()) {
            formattedDuration = DurationFormatter.duration(flightDuration);
        } else {
            formattedDuration = DurationFormatter.durationWithLabel(durationMinutes);
        }

        // The same name-based status mapping as above, with the same exception on an unknown name.
        FlightStatus flightStatus = FlightStatus.valueOf(flightTrackerResponse.getStatusType().name());
        String shareDetailsTitle = context.getString(R.string.SAVE_TO_TRIPS_CAR_TITLE,
                flightTrackerResponse.departureAirportCode, flightTrackerResponse.arrivalAirportCode);
        builder.headerData(new HeaderData(shareDetailsTitle, null, true, R.drawable.ic_brivelio_flight));

        builder.eventTitle(flightTrackerResponse.getDepartureCity())
                .arrivalCity(flightTrackerResponse.getArrivalCity())
                .eventSubTitle(FlightLabelUtils.getAirlineNameAndFlightNumber(context, flightTrackerResponse))
                .lastUpdateTime(flightTrackerResponse.getUpdated())
                .eventStatus(flightStatus.getShortDescription(context, true, flightTrackerResponse))
                .departureTerminal(flightTrackerResponse.getDepartureTerminal())
                .departureGate(flightTrackerResponse.getDepartureGate())
                .arrivalTerminal(flightTrackerResponse.getArrivalTerminal())
                .arrivalGate(flightTrackerResponse.getArrivalGate())
                .arrivalLabel(context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT))
                .baggageClaim(flightTrackerResponse.getBaggageClaim())
                .departureStrikethroughTime(eventDepartureStrikethroughTime)
                .arrivalStrikethroughTime(eventArrivalStrikethroughTime)
                .flightStatusColor(flightStatus.getStatusColorId(flightTrackerResponse))
                .flightStatusTextColor(flightStatus.getStatusTextColorId(flightTrackerResponse))
                .flightStatusTimeTextColor(flightStatus.getStatusTimeTextColorId(flightTrackerResponse))
                .formattedDuration(formattedDuration)
                .departureAirportCode(flightTrackerResponse.getDepartureAirportCode())
                .arrivalAirportCode(flightTrackerResponse.getArrivalAirportCode())
                .arrivalTime(updatedArrivalTimestamp)
                .departureTime(updatedDepartureTimestamp)
                .eventFormattedTime(eventDepartureFormattedTime)
                .arrivalFormattedTime(eventArrivalFormattedTime)
                .hasFlightTrackerInfo(true)
                .flightStatus(flightTrackerResponse.getStatusType())
                .timerType(timerType)
                .timerDuration(duration)
                .departureTimezoneId(flightTrackerResponse.getDepartureTimeZoneId())
                .arrivalTimezoneId(flightTrackerResponse.getArrivalTimeZoneId())
                .transitDuration(durationMinutes)
                .updatedFlightDuration(TimezoneIndependentTimes.getUpdatedFlightDuration(flightTrackerResponse))
                .airlineLogoUrl(flightTrackerResponse.getAirlineLogoURL())
                .disclaimer(getDisclaimer(context, flightTrackerResponse))
                .isViewOnly(true);
        return builder.build();
    }

    /**
     * Only stores the collaborators; nothing is computed until a build method is called.
     */
    public FlightEventBuilder(@NonNull TripDetailsFormatter formatter, @NonNull EventDetailLauncher eventDetailLauncher, @NonNull I18NUtils i18NUtils,
                              @NonNull AppFeatureConfig appConfig, @NonNull BoardingPassRepository boardingPassController) {
        this.formatter = formatter;
        this.eventDetailLauncher = eventDetailLauncher;
        this.i18NUtils = i18NUtils;
        this.appConfig = appConfig;
        this.boardingPassController = boardingPassController;
    }

    /**
     * Returns the disclaimer text only for a tracker response whose status is estimated; in every
     * other case, including a null response, it returns null.
     */
    private String getDisclaimer(Context context, FlightTrackerResponse flightTrackerResponse) {
        String disclaimer = null;
        if (flightTrackerResponse != null && flightTrackerResponse.flightStatusIsEstimated()) {
            disclaimer = context.getString(R.string.FLIGHT_STATUS_CARD_DISCLAIMER);
        }
        return disclaimer;
    }

    /**
     * Parses both timestamps to local date-times and compares them with each place's zone-local
     * time from TimeFormatter. While the flight is in the air with a countdown allowed, it counts
     * down to arrival. Before departure and less than one day out, it counts down to departure.
     * Within an hour after arrival, it reports the elapsed time. Otherwise it returns a null type
     * and 0.
     */
    private Pair<FlightTimelineItem.TimerType, Long> getTimerWithDuration(boolean showCountdown, long departureTimestamp, long arrivalTimestamp,
                                                                          String departureTimezoneId, String arrivalTimezoneId) {

        LocalDateTime departureTime = DateTimeUtils.parseLocalDateTime(departureTimestamp);
        LocalDateTime arrivalTime = DateTimeUtils.parseLocalDateTime(arrivalTimestamp);

        LocalDateTime arrivalTimezoneTime = TimeFormatter.getZonedLocalDateTime(arrivalTimezoneId);
        LocalDateTime departureTimezoneTime = TimeFormatter.getZonedLocalDateTime(departureTimezoneId);

        FlightTimelineItem.TimerType timerType;
        // The starting value is the milliseconds since arrival, which is positive after landing;
        // only the third branch uses it, and the first two overwrite it.
        long timerDuration = ChronoUnit.MILLIS.between(arrivalTime, arrivalTimezoneTime);

        if (showCountdown && departureTimezoneTime.isAfter(departureTime) && arrivalTimezoneTime.isBefore(arrivalTime)) {
            timerType = FlightTimelineItem.TimerType.ARRIVAL_COUNTDOWN;
            timerDuration = ChronoUnit.MILLIS.between(arrivalTimezoneTime, arrivalTime);
        } else if (showCountdown && departureTimezoneTime.isBefore(departureTime) && ChronoUnit.DAYS.between(departureTimezoneTime, departureTime) < 1) {
            timerType = FlightTimelineItem.TimerType.DEPARTURE_COUNTDOWN;
            timerDuration = ChronoUnit.MILLIS.between(departureTimezoneTime, departureTime);
        } else if (timerDuration > 0 && timerDuration < TIME_AFTER_ARRIVAL_THRESHOLD_MILLISECONDS) {
            timerType = FlightTimelineItem.TimerType.TIME_AFTER_ARRIVAL;
        } else {
            timerType = null;
            timerDuration = 0;
        }
        return new Pair<>(timerType, timerDuration);
    }

    /**
     * Returns a warning only for a diverted status whose airline the activity can resolve, and
     * null in every other case. The context is cast to TripDetailsActivity only on the diverted
     * path, so other contexts work until a diverted flight appears.
     */
    private AirlineTimelineItem getWarningItemIfDivertedFlight(Context context, FlightTimelineItem flightTimelineItem) {
        if (flightTimelineItem.getFlightStatus() != null && flightTimelineItem.getFlightStatus().isDiverted()) {
            DirectoryAirline airline = ((TripDetailsActivity) context).getAirline(flightTimelineItem.getAirlineCode());
            if (airline != null) {
                String message = context.getString(R.string.TRIP_TIMELINE_DIVERTED_FLIGHT_WARNING, airline.getLocalizedName());
                return new AirlineTimelineItem(message, DirectoryAirlineMappingKt.toTrip(airline));
            }
        }
        return null;
    }
}
