/*
 * Static helpers for trip itinerary data: they flatten trip events into flight segments, look up
 * events and fragments by trip event id, sort timestamps into morning, afternoon or evening
 * windows, test when upcoming events fall, and build display text such as arrival times, seat
 * lists and city names. The window constants feed the private isMorning, isAfternoon and isEvening
 * checks, which getFormattedTimePeriod tries in that order. hasText and noneHaveText back the
 * blank-field test in isEmpty(BookingDetail). No mutable state is shared, so calls can come in any
 * order.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.FlightSearchResult;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripEventHelper;

import app.datetime.DateTimeUtils;
import app.trips.display.TimezoneIndependentTimes;

import io.reactivex.rxjava3.core.Observable;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tracking.TrackingType;

public class TripEventUtils {

    /**
     * Half-widths of each time window, in minutes, measured on both sides of the matching middle
     * time below.
     */
    private static final int MORNING_PLUS_MINUS_MINUTES = (int) TimeUnit.HOURS.toMinutes(6);
    private static final int AFTERNOON_PLUS_MINUS_MINUTES = (int) TimeUnit.HOURS.toMinutes(3);
    private static final int EVENING_PLUS_MINUS_MINUTES = (int) TimeUnit.HOURS.toMinutes(3);

    /**
     * With the half-widths above, the windows are [00:00, 12:00), [12:00, 18:00) and [18:00,
     * 24:00), which together cover the whole day without overlap.
     */
    private static final LocalTime MORNING_MIDDLE = LocalTime.MIDNIGHT.plusHours(6);
    private static final LocalTime AFTERNOON_MIDDLE = LocalTime.MIDNIGHT.plusHours(15);
    private static final LocalTime EVENING_MIDDLE = LocalTime.MIDNIGHT.plusHours(21);

    /**
     * Defaults to keeping only segments whose departure passes the valid-range check.
     */
    public static List<TransitTravelSegment> getFlightSegmentsFromTheTrip(TripDetails tripDetails) {
        return getFlightSegmentsFromTheTrip(tripDetails, true);
    }

    public static List<TransitTravelSegment> getFlightSegmentsFromTheTrip(TripDetails tripDetails, boolean onlyValidSegments) {
        // The type filter runs before the cast to TransitDetails, and layovers are dropped before
        // the cast to TransitTravelSegment, so each cast only sees matching objects. blockingGet
        // collects the list synchronously on the calling thread, keeping leg and segment order.
        return Observable.fromIterable(tripDetails.getEventDetails())
                .filter(currentEventDetails -> currentEventDetails.isNotSavedEvent() && !currentEventDetails.isCanceled())
                .filter(currentEvent -> currentEvent.getType().isFlight())
                .cast(TransitDetails.class)
                .map(TransitDetails::getLegs)
                .flatMapIterable(legs -> legs)
                .map(TransitLeg::getSegments)
                .flatMapIterable(segments -> segments)
                .filter(currentSegment -> !currentSegment.isLayover())
                .cast(TransitTravelSegment.class)
                .filter(currentSegment -> !onlyValidSegments || TimezoneIndependentTimes.isFlightWithinValidRange(currentSegment.departureTimestamp))
                .toList()
                .blockingGet();
    }

    private TripEventUtils() {
    }

    public static boolean containsBookedEvent(@NonNull List<EventDetails> eventDetails) {
        // An empty list returns false without looping.
        if (!CollectionUtils.isEmpty(eventDetails)) {
            for (EventDetails eventDetail : eventDetails) {
                if (eventDetail.isBooked()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsWhiskyBooking(@NonNull List<EventDetails> eventDetails) {
        // Unlike containsBookedEvent, this calls isEmpty on the list directly, so the list must
        // not be null.
        if (!eventDetails.isEmpty()) {
            for (EventDetails eventDetail : eventDetails) {
                if (eventDetail.isWhisky()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps input order and duplicate ids, one entry per event.
     */
    public static ArrayList<Integer> extractEventIds(List<EventDetails> allEvents) {
        ArrayList<Integer> eventList = new ArrayList<>();
        for (EventDetails eventDetails : allEvents) {
            eventList.add(eventDetails.getTripEventId());
        }
        return eventList;
    }

    /**
     * Strict comparison, so equal times return false.
     */
    static boolean isBefore(LocalDateTime destinationDate, LocalDateTime baseDate) {
        return destinationDate.isBefore(baseDate);
    }

    public static String getCorrespondingSeatNumber(List<String> seatsArray, int index) {
        // Returns null when the list is null or holds no element at this index.
        return seatsArray != null && seatsArray.size() > index ? seatsArray.get(index) : null;
    }

    /**
     * Linear scan; returns the first event with a matching id, or null when none matches.
     */
    public static EventDetails getEventDetails(int tripEventId, List<EventDetails> allEvents) {
        for (EventDetails eventDetail : allEvents) {
            if (eventDetail.getTripEventId() == tripEventId) {
                return eventDetail;
            }
        }

        return null;
    }

    /**
     * Result has one entry per requested id, in request order; unknown ids add null entries.
     */
    public static List<EventDetails> getEventDetailsList(List<Integer> eventsIdArrayList, List<EventDetails> allEvents) {
        List<EventDetails> eventArrayList = new ArrayList<>();
        for (Integer tripEventId : eventsIdArrayList) {
            EventDetails eventDetails = getEventDetails(tripEventId, allEvents);
            eventArrayList.add(eventDetails);
        }
        return eventArrayList;
    }

    /**
     * Searches days in order, then fragments within each day, and returns the first match or null.
     */
    public static EventFragment getEventFragment(List<TripDay> tripDays, int tripEventId) {
        for (TripDay tripDay : tripDays) {
            for (EventFragment fragment : tripDay.getFragments()) {
                if (fragment.getTripEventId() == tripEventId) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public static String getFlightCityName(String cityName) {
        // Removes whitespace followed by a parenthesised group of two or more characters, so
        // "Paris (CDG)" becomes "Paris", while "Rome (X)" stays as it is.
        return cityName.replaceAll("\\s+\\(.{2,}\\)", "");
    }

    /**
     * Get the formated arrival time in the format: HH:MM +/-N
     *
     * @param context The context used to resolve the highlight style.
     * @param leg The leg that holds the arrival time information.
     * @return The formatted arrival time.
     *
     * @see TransitLeg#isArrivalSameDayAsDeparture()
     * @see TransitLeg#getDaysBetweenDepartureArrival()
     */
    public static CharSequence getFormattedArrivalTimeWithNextDay(Context context, TransitLeg leg) {
        // Uses the arrival of the leg's last segment, which is the leg's final arrival.
        String arrivalTimeFormatted = TripDateFormatter.hoursAndMinutes(leg.getLastSegment().getArrivalTimestamp());
        if (!leg.isArrivalSameDayAsDeparture()) {
            int daysBetweenDepartureArrival = leg.getDaysBetweenDepartureArrival();

            // %+d always prints a sign, so a one-day difference gives "10:30 +1" and an earlier
            // arrival day gives "10:30 -1".
            String arrivalTimeWithNextDayAnnotation = String.format(Locale.getDefault(),
                    "%s %+d", arrivalTimeFormatted, daysBetweenDepartureArrival);

            // Skips the formatted time and the separating space; for "10:30 +1" the span covers
            // indices 6 to 8, styling only "+1".
            int startIndexOfAnnotation = arrivalTimeFormatted.length() + 1;
            SpannableStringBuilder richArrivalTimeWithNextDay = new SpannableStringBuilder(arrivalTimeWithNextDayAnnotation);
            // Inclusive bounds also style any text later inserted at either edge of the
            // annotation.
            richArrivalTimeWithNextDay.setSpan(
                    new TextAppearanceSpan(context, AppResources.StyleResources.FlightLegNextDayAnnotationHighlight),
                    startIndexOfAnnotation, arrivalTimeWithNextDayAnnotation.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            return richArrivalTimeWithNextDay;
        } else {
            // On a same-day arrival a plain String is returned with no span.
            return arrivalTimeFormatted;
        }
    }

    /**
     * Get the formatted string indicating the time period the event falls in. eg: Morning, Evening etc.
     *
     * @param context The context used to resolve the strings.
     * @param timestamp The timestamp from which the time window of the event has to be derived.
     * @return The formatted time period of the event.
     */
    public static String getFormattedTimePeriod(Context context, long timestamp) {
        // Checks run morning, afternoon, evening; the half-open bounds send 12:00 to afternoon and
        // 18:00 to evening.
        if (isMorning(timestamp)) {
            return context.getString(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_MORNING);
        } else if (isAfternoon(timestamp)) {
            return context.getString(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_AFTERNOON);
        } else if (isEvening(timestamp)) {
            return context.getString(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_EVENING);
        } else {
            // Reached only when the local time matches none of the three windows.
            throw new AssertionError("Event falls in neither of the three time periods");
        }
    }

    /**
     * Get the formatted time of the given timestamp, in 12 or 24 hour format depending on the device setting. eg: 11:11 am
     *
     * @param context The context used to resolve the format setting and patterns.
     * @param timestamp The timestamp to format.
     * @return The formatted time.
     */
    public static String getFormattedUpcomingEventTime(Context context, long timestamp) {
        LocalDateTime upcomingTripEndTime = DateTimeUtils.parseLocalDateTime(timestamp);
        // The device's 24-hour setting picks which pattern string resource is used to build the
        // formatter.
        if (DateFormat.is24HourFormat(context)) {
            return upcomingTripEndTime.format(DateTimeFormatter.ofPattern(context.getString(com.pelratra.android.appbase.AppBaseResources.StringResources.TWENTY_FOUR_HOUR_TIME)));
        } else {
            return upcomingTripEndTime.format(DateTimeFormatter.ofPattern(context.getString(com.pelratra.android.appbase.AppBaseResources.StringResources.TWELVE_HOUR_TIME)));
        }
    }

    public static List<String> getSeatNumbers(TransitTravelSegment segment) {
        String rawSeatsText = segment.getSeatNumbers();
        // Splits on commas with any surrounding whitespace, so "12A, 12B ,14C" gives [12A, 12B,
        // 14C]; null or empty text gives an empty list that cannot be changed.
        return TextUtils.isEmpty(rawSeatsText) ? Collections.emptyList() : Arrays.asList(rawSeatsText.split("\\s*,\\s*"));
    }

    public static int getSplitProviderCount(FlightPollResponse flightPollResponse) {
        // Reads only the first raw result and its first provider, so the response must hold at
        // least one result with at least one provider.
        FlightProvider flightProvider = (FlightProvider) ((FlightSearchResult) flightPollResponse.getRawResults().get(0)).getProviders().get(0);

        // A provider that is not split counts as 0.
        if (flightProvider.isSplit()) {
            return flightProvider.getSplitProviders().size();
        }

        return 0;
    }

    @Nullable
    public static String getTrackingLabel(EventDetails eventDetails) {
        // A split flight maps to the hacker fare label rather than the plain flight label.
        switch (eventDetails.getType()) {
        case FLIGHT:
            if (eventDetails.isSplit()) {
                return TrackingType.FLIGHT_HACKER_FARE.getLabel();
            } else {
                return TrackingType.FLIGHT.getLabel();
            }
        case HOTEL:
            return TrackingType.HOTEL.getLabel();
        case CAR_RENTAL:
            return TrackingType.CAR.getLabel();
        // Types with no tracking label return null.
        default:
            return null;
        }
    }

    public static boolean hasText(String text) {
        if (text != null) {
            // Returns true at the first non-whitespace character; null, empty or all-whitespace
            // text gives false.
            for (int i = 0; i < text.length(); i++) {
                if (isNotWhitespace(text, i)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isAfternoon(long timestamp) {
        LocalTime eventTime = DateTimeUtils.parseLocalTime(timestamp);

        // Afternoon window is [12:00, 18:00).
        return eventTime.compareTo(AFTERNOON_MIDDLE.minusMinutes(AFTERNOON_PLUS_MINUS_MINUTES)) >= 0 &&
                eventTime.compareTo(AFTERNOON_MIDDLE.plusMinutes(AFTERNOON_PLUS_MINUS_MINUTES)) < 0;
    }

    public static boolean isEmpty(@Nullable BookingDetail bookingDetail) {
        if (bookingDetail == null) {
            return true;
        }
        // Any non-zero booking timestamp alone makes the detail non-empty, whatever the text
        // fields hold.
        if (bookingDetail.getBookingTimestamp() != 0) {
            return false;
        }
        // Otherwise the detail is empty only when all five text fields are null or blank.
        return noneHaveText(bookingDetail.getMerchantName(),
                bookingDetail.getMerchantSite(),
                bookingDetail.getPhoneNumber(),
                bookingDetail.getReferenceNumber(),
                bookingDetail.getTotalCost());
    }

    private static boolean isEvening(long timestamp) {
        LocalTime eventTime = DateTimeUtils.parseLocalTime(timestamp);

        // The upper bound 21:00 + 3h wraps to 00:00, which would make this test fail for every
        // time; subtracting 1 ms gives 23:59:59.999, so the window is [18:00, 23:59:59.999].
        return eventTime.compareTo(EVENING_MIDDLE.plusMinutes(EVENING_PLUS_MINUS_MINUTES).minus(1, ChronoUnit.MILLIS)) <= 0 &&
                eventTime.compareTo(EVENING_MIDDLE.minusMinutes(EVENING_PLUS_MINUS_MINUTES)) >= 0;
    }

    private static boolean isMorning(long timestamp) {
        LocalTime eventTime = DateTimeUtils.parseLocalTime(timestamp);

        // Morning window is [00:00, 12:00), so midnight itself counts as morning.
        return eventTime.compareTo(MORNING_MIDDLE.minusMinutes(MORNING_PLUS_MINUS_MINUTES)) >= 0 &&
                eventTime.compareTo(MORNING_MIDDLE.plusMinutes(MORNING_PLUS_MINUS_MINUTES)) < 0;
    }

    private static boolean isNotWhitespace(String str, int i) {
        return !Character.isWhitespace(str.charAt(i));
    }

    public static boolean isUpcomingWithinADay(LocalDateTime upcomingDateTime, LocalDateTime now) {
        // End is one minute before the start of the second day after the event's date: an event on
        // day D at 14:00 gives day D+1 at 23:59.
        LocalDateTime endDateTime = LocalDateTime.of(upcomingDateTime.toLocalDate(), LocalTime.MIDNIGHT).plusDays(2).minusMinutes(1);
        // True only once the event time has passed and now is still before that end: with the
        // event at D 14:00, now at D 15:00 gives true and now at D+2 00:00 gives false.
        return upcomingDateTime.isBefore(now) && now.isBefore(endDateTime);
    }

    public static boolean isUpcomingWithinToday(LocalDateTime upcomingDateTime, LocalDateTime now) {
        // True when the event is on now's calendar date and its time has already passed.
        return now.toLocalDate().equals(upcomingDateTime.toLocalDate()) && isBefore(upcomingDateTime, now);
    }

    private static boolean noneHaveText(String... args) {
        boolean noneHaveText = true;
        // Checks every argument without stopping early; the result is the same as stopping at the
        // first one with text.
        for (String arg : args) {
            if (hasText(arg)) {
                noneHaveText = false;
            }
        }
        return noneHaveText;
    }

    public static boolean tripHasSavedEvents(TripDetails tripDetails) {
        for (EventDetails eventDetails : tripDetails.getEventDetails()) {
            // Saved events that are also booked do not count.
            if (eventDetails.isSavedEvent() && !eventDetails.isBooked()) {
                return true;
            }
        }
        return false;
    }

    public static boolean watchedItemPriceRefreshAvailable(EventDetails eventDetails) {
        // A refresh is offered only for unexpired, unbooked items whose updated display price is
        // not an info price.
        return !eventDetails.isExpired()
                && !eventDetails.isBooked()
                && !PriceComparisons.isInfoPrice(TripEventHelper.getUpdatedDisplayPrice(eventDetails));
    }
}
