/*
 * Static helpers for the trips feature: time-window checks for events and flight check-in, day and
 * night counts, display prices for car, hotel and transit events, onboarding items for an empty
 * trip list, detection of trip-not-found poll errors, and trip form validation. Price helpers read
 * the user's selected display mode from settings obtained through ServiceLocator and combine it
 * with a computed day or night count. Check-in helpers pick a transit leg by index and compare its
 * check-in or notification time and its first segment's departure against the current time. The
 * class holds no state and cannot be instantiated.
 */
package com.pelratra.android.trips.util;

import app.datetime.DateComparisons;
import app.datetime.DateTimeUtils;
import app.datetime.TimeFormatter;

import kotlin.Unit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DimenRes;

import app.user2.CurrentUser;

import com.pelratra.android.R;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;
import com.pelratra.android.elvavo.model.ErrorDetails;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.trips.common.TripsValidationException;
import com.pelratra.android.trips.events.editing.views.TripsEventLabelTextView;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.SymeTorDetails;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredContentItem;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.OnboardingItemFactory;
import com.pelratra.android.trips.network.job.TripState;
import com.pelratra.android.preferences.FlightsPriceOptionSource;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TripEventHelper {

    /**
     * Hours after an event's start or end time that still count as inside its time frame.
     */
    private static final int PAST_EVENT_TIME_FRAME_LIMIT_IN_HOURS = 6;
    /**
     * Hours before an event's start or end time that already count as inside its time frame.
     */
    private static final int EVENT_TIME_FRAME_LIMIT_IN_HOURS = 36;
    /**
     * 86,400 seconds, the upper bound for the check-in countdown window.
     */
    private static final long SECONDS_IN_TWENTY_FOUR_HOURS = TimeUnit.DAYS.toSeconds(1);

    /**
     * Checks to see if user is within the event time frame. Event time frame is considered within the 36 hours before and 6 hours after the event's start or end time.
     *
     * @param eventDetails contains the trip event
     * @return true if we are within the valid time frame, false if not
     */
    public static boolean isUserWithinEventTimeFrameOfEvent(EventDetails eventDetails) {
        // Either boundary is enough. For a long event whose start passed 10 hours ago, the start
        // check fails, but the end check can still succeed if the end is less than 36 hours away.
        return isUserWithinEventTimeFrameOfEvent(eventDetails.getStartTime(), eventDetails.getStartTimeZoneId()) ||
                isUserWithinEventTimeFrameOfEvent(eventDetails.getEndTime(), eventDetails.getEndTimeZoneId());
    }

    /**
     * A null zone returns false before any time arithmetic. Otherwise the current time is taken
     * for that zone and the whole-hour distance is compared with 6 when the event time is already
     * past, and with 36 otherwise.
     */
    private static boolean isUserWithinEventTimeFrameOfEvent(LocalDateTime eventDate, String zoneId) {
        if (zoneId == null) {
            return false;
        }
        // Both values are LocalDateTime, so eventDate is compared as plain wall-clock time against
        // the value obtained for zoneId.
        LocalDateTime localTime = TimeFormatter.getZonedLocalDateTime(zoneId);
        // ChronoUnit.HOURS.between truncates toward zero, so 5 h 59 min counts as 5. The absolute
        // value lets the same distance serve past and future events.
        long hoursFromEventTime = Math.abs(ChronoUnit.HOURS.between(eventDate, localTime));
        // Worked example: an event 5 hours ago gives 5 < 6, which is true, while 7 hours ago is
        // false. An event 35 hours ahead is true, and 36 hours ahead is false because the test is
        // strict. When the times are equal, isBefore is false, so 0 < 36 is true.
        return hoursFromEventTime < (eventDate.isBefore(localTime) ? PAST_EVENT_TIME_FRAME_LIMIT_IN_HOURS : EVENT_TIME_FRAME_LIMIT_IN_HOURS);
    }

    /**
     * The constructor throws, so even a reflective instantiation fails.
     */
    private TripEventHelper() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Returns max(adapterHeight, tripsOnBoardingAllSystemsGoItemHeight) in two cases: when
     * portrait_only is false and a flight tracker is present, or when portrait_only is true and
     * there is a tracker or the device is in landscape. In every other case it returns -1, which
     * is passed to the factory unchanged.
     */
    private static int calculateAllSystemsGoItemHeight(BaseActivity activity, boolean flightTrackerItem, int adapterHeight) {
        boolean isSmallTablet = activity.getResources().getBoolean(R.bool.portrait_only);
        boolean shouldAdjustForLandscapeTablet = flightTrackerItem && !isSmallTablet;
        boolean shouldAdjustForPortraitTablet = isSmallTablet && (flightTrackerItem || activity.deviceIsLandscape());
        if (shouldAdjustForLandscapeTablet || shouldAdjustForPortraitTablet) {
            int defaultOnboardingMinHeight = getDim(activity, R.dimen.tripsOnBoardingAllSystemsGoItemHeight);
            // adapterHeight may have been reduced, or even made negative, by the tracker heights
            // subtracted in the caller. The max keeps the item at least as tall as the dimension.
            adapterHeight = Math.max(adapterHeight, defaultOnboardingMinHeight);
            return adapterHeight;
        } else {
            return -1;
        }
    }

    /**
     * The caller passes the negation of its tracker flag, so -1 is returned when no flight tracker
     * item exists. Otherwise the result is max(adapterHeight, tripsOnBoardingItemHeight).
     */
    private static int calculatedOnBoardingItemHeight(Context activity, boolean dontHaveFlightTracker, int adapterHeight) {
        if (dontHaveFlightTracker) {
            return -1;
        }
        int defaultOnboardingMinHeight = getDim(activity, R.dimen.tripsOnBoardingItemHeight);
        adapterHeight = Math.max(adapterHeight, defaultOnboardingMinHeight);
        return adapterHeight;
    }

    /**
     * A legNum at or past the leg count returns false instead of reaching get.
     */
    public static boolean canShowCheckInCountDownView(TransitDetails transitDetails, int legNum) {
        if (transitDetails.getLegs().size() <= legNum) {
            return false;
        }
        TransitLeg transitLeg = transitDetails.getLegs().get(legNum);
        // True only if the leg supports auto check-in and its check-in start lies strictly between
        // now and 24 hours from now.
        return transitLeg.canAutoCheckin() && is24HoursBeforeCheckInTime(transitDetails, legNum);

    }

    /**
     * Creates the onboarding item (get started, start planning, connect your inbox or inbox connected) shown when there are no trips.
     */
    public static List<TripSummaryBaseItem> createOnBoardingItemsIfNeeded(
            BaseActivity activity,
            List<TripSummaryBaseItem> summaryItems,
            boolean isTripsInboxConnected,
            boolean isTripsInboxSuccessfullyConnected,
            boolean isThereAPendingEvent,
            int adapterHeight) {

        // A null current user is treated the same as a signed-out one.
        CurrentUser currentUser = ServiceLocator.get(LoginController.class).getCurrentUser();
        boolean isSignedIn = currentUser != null && currentUser.isSignedIn();

        // The height taken by one tracker card, including the spacing below it. It is subtracted
        // once per tracker item.
        int flightTrackerItemHeight = getDim(activity, R.dimen.tripsFlightTrackerItemHeight) + getDim(activity, R.dimen.trips_summaries_spacing);
        boolean isTrip = false;
        boolean isAFlightTracker = false;
        boolean isFilterContentItem = false;

        // Any TripSummaryItem marks that trips exist. Each FlightTrackerItem shrinks the remaining
        // height. For example, an adapterHeight of 1000 with two trackers of 200 + 16 leaves 568.
        for (TripSummaryBaseItem item : summaryItems) {
            if (item instanceof TripSummaryItem) {
                isTrip = true;
            } else if (item instanceof FlightTrackerItem) {
                adapterHeight -= flightTrackerItemHeight;
                isAFlightTracker = true;

            } else if (item instanceof AllFilteredContentItem) {
                isFilterContentItem = true;
            }
        }

        final List<TripSummaryBaseItem> onBoardingItems = new ArrayList<>();

        // The connect-inbox prompt requires an inbox that is connected but not yet successfully
        // connected, no pending event, and no trips.
        boolean displayConnectInboxView = isTripsInboxConnected && !isTripsInboxSuccessfullyConnected && !isThereAPendingEvent && !isTrip;
        boolean displayInboxSuccessfullyConnectedView = isTripsInboxConnected && isTripsInboxSuccessfullyConnected;

        // Onboarding is built only when the list has neither trips nor a filtered-content item.
        // Otherwise the returned list is empty.
        if (!isTrip && !isFilterContentItem) {

            // The negated tracker flag makes this height -1 when the list has no flight tracker.
            int onBoardingItemHeight = calculatedOnBoardingItemHeight(activity, !isAFlightTracker, adapterHeight);

            if (isSignedIn) {
                if (displayConnectInboxView) {

                    onBoardingItems.add(OnboardingItemFactory
                            .createConnectYourInboxNoTripsItem(onBoardingItemHeight, activity));

                } else if (displayInboxSuccessfullyConnectedView) {

                    // The success item is sized by the all-systems-go rules rather than by
                    // onBoardingItemHeight.
                    onBoardingItems.add(OnboardingItemFactory.createTripsInboxSuccessfullyConnectedItem(calculateAllSystemsGoItemHeight
                            (activity, isAFlightTracker, adapterHeight), activity));

                } else {
                    onBoardingItems.add(OnboardingItemFactory
                            .createTripsStartPlanningTripItem(onBoardingItemHeight, activity));
                }
            } else {
                // Signed-out users always get the get-started item, whatever the inbox flags say.
                onBoardingItems.add(OnboardingItemFactory
                        .createTripsGetStartedItem(onBoardingItemHeight, activity));
            }
        }
        // The list holds at most one item.
        return onBoardingItems;
    }

    /**
     * An out-of-range leg is logged with the leg number and event id, then false is returned.
     * Otherwise the result needs auto check-in, a non-zero check-in start, and the current time
     * lying between check-in start and departure of the leg's first segment.
     */
    public static boolean flightCheckInAvailable(TransitDetails transitDetails, int legNum) {
        if (legNum >= transitDetails.getLegs().size()) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Leg number index beyond leg count", null, builder -> {
                builder.addExtra("legNum", legNum);
                builder.addExtra("flightEvent", transitDetails.getTripEventId());
                return Unit.INSTANCE;
            });
            return false;
        }
        final TransitLeg transitLeg = transitDetails.getLegs().get(legNum);
        // A check-in start of 0L is treated as having no check-in time, so the time comparison is
        // skipped.
        return transitLeg.canAutoCheckin() && transitLeg.getCheckinStartTime() != 0L && flightSegmentIsUpcoming(transitLeg.getFirstSegment(), transitLeg.getCheckinStartTime());
    }

    private static boolean flightSegmentIsUpcoming(TransitTravelSegment segment, long checkinStart) {

        // The departure timestamp is parsed as local wall time and then placed in the departure
        // place's zone, so it becomes a definite instant.
        ZonedDateTime departure = DateTimeUtils.parseLocalDateTime(segment.getDepartureTimestamp()).atZone(TimeFormatter.getTimeZoneId(segment.getDeparturePlace().getTimeZoneIdForArithmetic()));
        // The check-in value is converted using the same departure zone.
        ZonedDateTime checkin = DateTimeUtils.parseZonedDateTime(checkinStart, segment.getDeparturePlace().getTimeZoneIdForArithmetic());
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        // ZonedDateTime isBefore and isAfter compare instants, so the device-zone "now" can be
        // checked against departure-zone times. Both bounds are exclusive.
        return now.isBefore(departure) && now.isAfter(checkin);
    }

    /**
     * Counts rental days from millisecond timestamps. On the same day, it returns 1 if the
     * timestamps differ and 0 if they are identical.
     */
    public static int getCarDetailsDays(CarRentalDetails details) {
        if (DateComparisons.sameDay(details.getPickupTimestamp(), details.getDropoffTimestamp())) {
            if (details.getPickupTimestamp() != details.getDropoffTimestamp()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            // Adding 0.41666666 before rounding makes any remainder of about 2 hours or more count
            // as a full day. For example, 2 days 3 hours gives 2.125 + 0.4167 = 2.54, which rounds
            // to 3, while exactly 2 days gives 2.4167, which rounds to 2.
            return Math.round(
                    ((float) (details.getDropoffTimestamp() - details.getPickupTimestamp())) /
                            TimeUnit.DAYS.toMillis(1) + 0.41666666f);
        }
    }

    /**
     * There is no bounds check, so legNum must be a valid index or get throws. The check-in epoch,
     * read in the departure zone, is converted to the same instant in the device zone.
     */
    public static ZonedDateTime getCheckInLocalZonedDateTime(TransitDetails transitDetails, int legNum) {
        TransitLeg transitLeg = transitDetails.getLegs().get(legNum);
        ZonedDateTime checkInDateUtc = DateTimeUtils.parseZonedDateTime(transitLeg.getCheckinStartTime(), transitLeg.getFirstSegment().getDeparturePlace().getTimeZoneIdForArithmetic());
        return checkInDateUtc.withZoneSameInstant(ZoneId.systemDefault());
    }

    public static String getCurrencyCode(EventDetails details) {
        return details.getCurrencyCode();
    }

    /**
     * Returns the resource dimension in whole pixels, as getDimensionPixelSize rounds it.
     */
    private static int getDim(Context context, @DimenRes int del) {
        return context.getResources().getDimensionPixelSize(del);
    }

    /**
     * @return the latest allowed trip event end date.
     */
    public static LocalDate getMaxTripEventEndDate() {
        // Today is taken from the system default clock.
        return LocalDate.now().plusYears(20);
    }

    /**
     * @return the earliest allowed trip event start date.
     */
    public static LocalDate getMaxTripEventStartDate() {
        // Despite the name, this is the lower bound: twenty years before today.
        return LocalDate.now().minusYears(20);
    }

    /**
     * The modification date wins when present. The creation date is returned otherwise and may
     * itself be null, since the return type is Long.
     */
    public static Long getMostRecentDateFromNote(TripNote note) {
        if (note.getModificationDate() != null) {
            return note.getModificationDate();
        }
        return note.getCreationDate();
    }

    /**
     * Adds one to the day difference reported by DateComparisons.daysBetween between check-in and
     * check-out.
     */
    public static int getNumberOfNights(HotelDetails hotelDetails) {
        return DateComparisons.daysBetween(hotelDetails.getCheckinTimestamp(), hotelDetails.getCheckoutTimestamp()) + 1;
    }

    /**
     * Picks the pricing rule by event subtype. Cars combine the rental day count with the selected
     * car mode. Hotels use original unit and total prices, rooms and nights. Transit delegates to
     * the selected flight price option. Other subtypes return zero.
     */
    public static BigDecimal getOriginalDisplayPrice(EventDetails eventDetails) {
        if (eventDetails instanceof CarRentalDetails) {
            int numberOfDays = getCarDetailsDays((CarRentalDetails) eventDetails);
            ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
            // Enum.valueOf throws IllegalArgumentException if the stored option string matches no
            // constant.
            CarPriceDisplayMode carPriceOption = CarPriceDisplayMode.valueOf(applicationSettings.getSelectedCarsPriceOption());
            return carPriceOption.getDisplayPrice(eventDetails.getOriginalPriceable(), numberOfDays, false);
        } else if (eventDetails instanceof HotelDetails) {
            PriceDisplayMode hotelPriceOption = PriceDisplayMode.valueOf(ServiceLocator.get(ApplicationSettings.class).getSelectedHotelsPriceOption());
            return hotelPriceOption.getDisplayPrice(eventDetails.getOriginalUnitPrice(),
                    eventDetails.getOriginalTotalPrice(),
                    ((HotelDetails) eventDetails).getNumberOfRooms(),
                    getNumberOfNights((HotelDetails) eventDetails));
        } else if (eventDetails instanceof TransitDetails) {
            com.pelratra.android.preferences.PriceDisplayMode priceOption = ServiceLocator.get(FlightsPriceOptionSource.class).getSelectedFlightsPriceOption();
            TransitDetails transitDetails = (TransitDetails) eventDetails;
            return TransitPriceUtilsKt.getOriginalPriceBy(transitDetails, priceOption);

        } else if (eventDetails instanceof SymeTorDetails) {
            // This branch returns the current total price, the same value getUpdatedDisplayPrice
            // returns for this subtype.
            return eventDetails.getTotalPrice();
        }
        return new BigDecimal(0);
    }

    /**
     * Returns the text entered in the given view's edit text.
     *
     * @return view text
     */
    public static String getText(TripsEventLabelTextView eventTripFieldEditView) {
        // Reads the live contents of the view's edit text at call time.
        return eventTripFieldEditView.getEditText().getText().toString();
    }

    /**
     * Follows the same subtype dispatch as getOriginalDisplayPrice, but with current values: the
     * whole event for cars, base and total price for hotels, and getPriceBy for transit.
     */
    public static BigDecimal getUpdatedDisplayPrice(EventDetails eventDetails) {
        if (eventDetails instanceof CarRentalDetails) {
            int numberOfDays = getCarDetailsDays((CarRentalDetails) eventDetails);
            ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
            CarPriceDisplayMode carPriceOption = CarPriceDisplayMode.valueOf(applicationSettings.getSelectedCarsPriceOption());

            return carPriceOption.getDisplayPrice(eventDetails, numberOfDays, false);
        } else if (eventDetails instanceof HotelDetails) {
            PriceDisplayMode hotelPriceOption = PriceDisplayMode.valueOf(ServiceLocator.get(ApplicationSettings.class).getSelectedHotelsPriceOption());
            return hotelPriceOption.getDisplayPrice(eventDetails.getBasePrice(), eventDetails.getTotalPrice(), ((HotelDetails) eventDetails).getNumberOfRooms(),
                    getNumberOfNights((HotelDetails) eventDetails));
        } else if (eventDetails instanceof TransitDetails) {
            com.pelratra.android.preferences.PriceDisplayMode priceOption = ServiceLocator.get(FlightsPriceOptionSource.class).getSelectedFlightsPriceOption();
            TransitDetails transitDetails = (TransitDetails) eventDetails;
            return TransitPriceUtilsKt.getPriceBy(transitDetails, priceOption);

        } else if (eventDetails instanceof SymeTorDetails) {
            return eventDetails.getTotalPrice();
        }
        return new BigDecimal(0);
    }

    /**
     * Scans every poll response and returns true on the first error whose code is TRIP_NOT_FOUND
     * or whose message matches the exact validation text. Responses without error details are
     * skipped, and an empty map yields false.
     */
    public static boolean hasNoTripFoundError(TripState tripState) {

        // trip_not_found
        for (Map.Entry<Integer, StreamingPollResponse> tripId_streamingPollResponseMap : tripState.getPollResponseByTripEventId().entrySet()) {
            ErrorDetails error = tripId_streamingPollResponseMap.getValue().getErrorDetails();
            if (error != null) {
                if ("TRIP_NOT_FOUND".equals(error.getCode())) {
                    return true;
                } else if ("com.r9.kapi.search.ApiValidationException: Invalid Trip Id".equals(error.getMessage())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean is24HoursBeforeCheckInTime(TransitDetails transitDetails, int legNum) {

        // "Now" and the converted check-in time are both in the device zone. Because of that,
        // withZoneSameLocal below leaves the instant unchanged.
        ZonedDateTime currentDeviceTime = ZonedDateTime.now(ZoneId.systemDefault());
        ChronoUnit units = ChronoUnit.SECONDS;
        ZonedDateTime checkInDateInDeviceTimeZone = getCheckInLocalZonedDateTime(transitDetails, legNum).withZoneSameLocal(ZoneId.systemDefault());

        long amountInSeconds = units.between(currentDeviceTime, checkInDateInDeviceTimeZone);
        // The window is strictly between now and 24 hours ahead. For example, a check-in 22 hours
        // away is 79,200 seconds, which is true. A check-in that has already passed is negative,
        // which is false.
        return amountInSeconds > 0 && amountInSeconds < SECONDS_IN_TWENTY_FOUR_HOURS;
    }

    /**
     * Compares the departure wall time with the current wall time in the departure place's zone.
     * It is true while the departure is still ahead.
     */
    public static boolean isFlightSegmentUpcoming(TransitTravelSegment segment) {
        LocalDateTime timeLeaveForAirport = DateTimeUtils.parseLocalDateTime(segment.getDepartureTimestamp());
        LocalDateTime localTime = TimeFormatter.getZonedLocalDateTime(segment.getDeparturePlace().getTimeZoneIdForArithmetic());
        return localTime.isBefore(timeLeaveForAirport);
    }

    /**
     * Compares whole UTC calendar days, inclusive at both ends. For a start at 23:00 UTC on day D
     * and an end at 01:00 UTC on day D+2, it is true on days D through D+2 and false on day D+3.
     */
    public static boolean isUserWithinTheDateRangeOfTheTrip(long startTripDate, long endTripDate) {
        LocalDateTime today = LocalDateTime.now(ZoneOffset.UTC);
        LocalDateTime startDate = Instant.ofEpochMilli(startTripDate).atOffset(ZoneOffset.UTC).toLocalDateTime();
        LocalDateTime endDate = Instant.ofEpochMilli(endTripDate).atOffset(ZoneOffset.UTC).toLocalDateTime();
        LocalDate todayDate = today.toLocalDate();
        return !todayDate.isBefore(startDate.toLocalDate()) && !todayDate.isAfter(endDate.toLocalDate());
    }

    /**
     * There is no bounds check on legNum. The notification start must only be non-zero; it is not
     * compared with the current time, but the first segment must still be upcoming.
     */
    public static boolean shouldScheduleCheckinNotification(TransitDetails transitDetails, int legNum) {
        final TransitLeg transitLeg = transitDetails.getLegs().get(legNum);
        return transitLeg.canAutoCheckin() && transitLeg.getNotificationStartTime() != 0L && isFlightSegmentUpcoming(transitLeg.getFirstSegment());
    }

    /**
     * Fields are checked in a fixed order (name, start date, end date, destination), and the first
     * null or empty one throws with its localized message. Whitespace-only text passes, and the
     * order of the two dates is not checked.
     */
    public static void validateInput(Context context, String name, String startDate, String endDate, String destination) throws TripsValidationException {
        if (TextUtils.isEmpty(name)) {
            throw new TripsValidationException(context.getString(R.string.TRIPS_EDIT_TRIP_NAME_REQUIRED));
        }
        if (TextUtils.isEmpty(startDate)) {
            throw new TripsValidationException(context.getString(R.string.TRIPS_EDIT_START_DATE_REQUIRED));
        }

        if (TextUtils.isEmpty(endDate)) {
            throw new TripsValidationException(context.getString(R.string.TRIPS_EDIT_END_DATE_REQUIRED));
        }

        if (TextUtils.isEmpty(destination)) {
            throw new TripsValidationException(context.getString(R.string.TRIPS_EDIT_DESTINATION_REQUIRED));
        }
    }
}
