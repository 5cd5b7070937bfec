/*
 * Maps a flight's tracked state to the colours, map pin and status text shown for it, with one
 * enum constant per state whose body decides from the FlightTrackerResponse passed to each call.
 * For SCHEDULED, ACTIVE and LANDED, colours and pin depend on gate delay flags: departure side for
 * SCHEDULED, arrival side for ACTIVE and LANDED. The remaining constants return fixed values. Text
 * comes as a short description, a detailed line built by getDetailedFlightStatus, or a long status
 * that getFormattedLongStatus assembles from the label, the time from getDateTimeForStatus, a zone
 * abbreviation and a punctuality or baggage summary. The only stored state is each constant's
 * label id; everything else is read from the response or the current time on every call.
 */
package com.pelratra.android.flighttracker;

import app.datetime.TimeFormatter;
import app.datetime.TimeZoneFormatters;
import app.trips.display.TimezoneIndependentTimes;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.AppResources.ColorResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.DurationFormatter;

import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

import maps.MapContext;

/**
 * An enum describing the FlightStatus for a flight.
 */
public enum FlightStatus {

    /**
     * Every SCHEDULED method that reads the response first tests isFlightScheduledInactive, which
     * gives the neutral action colours and pin and the plain scheduled label. Otherwise a
     * departure gate delay selects the callout colours and the delayed pin, and no delay selects
     * the positive ones.
     */
    SCHEDULED(StringResources.FLIGHT_TRACKER_LIST_DEPARTS) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            // Inactive takes precedence over delay: a flight that is both inactive and
            // gate-delayed still gets background_alt_action, not the callout colour.
            if (flightTrackerResponse.isFlightScheduledInactive()) {
                return ColorResources.background_alt_action;
            } else {
                return flightTrackerResponse.isDepartureGateDelayed() ? ColorResources.background_alt_callout :
                        ColorResources.background_alt_positive;
            }
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            if (flightTrackerResponse.isFlightScheduledInactive()) {
                return ColorResources.foreground_action_default;
            } else {
                return flightTrackerResponse.isDepartureGateDelayed() ? ColorResources.foreground_callout_default :
                        ColorResources.foreground_positive_default;
            }
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            if (flightTrackerResponse.isFlightScheduledInactive()) {
                return ColorResources.background_alt_action_content;
            } else {
                return flightTrackerResponse.isDepartureGateDelayed() ? ColorResources.background_alt_callout_content :
                        ColorResources.background_alt_positive_content;
            }
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            if (flightTrackerResponse.isFlightScheduledInactive()) {
                // Pins follow the same three-way choice as the colours: neutral when inactive,
                // delayed pin on a departure gate delay, on-time pin otherwise.
                return mapContext.getResources().getRouteNeutralPin();
            } else {
                return flightTrackerResponse.isDepartureGateDelayed() ? mapContext.getResources().getRouteDelayedPin() :
                        mapContext.getResources().getRouteOnTimePin();
            }
        }

        @Override
        protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse flightTrackerResponse) {
            // The long status for a scheduled flight is anchored on the updated departure gate
            // time; getFormattedLongStatus calls format on this value, so it has to be non-null
            // whenever getLongStatus runs.
            return flightTrackerResponse.getUpdatedDepartureGateDateTime();
        }

        @Override
        protected String getPunctualityBaggageSummary(Context context, boolean isDetailedStatus, FlightTrackerResponse flightTrackerResponse) {
            // Inactive flights put the scheduled label into the summary, so the list summary does
            // not fall back to on time for them.
            if (flightTrackerResponse.isFlightScheduledInactive()) {
                return context.getString(StringResources.FLIGHT_TRACKER_STATUS_SCHEDULED);
            }
            // This guard keeps departureStatusText from reaching its AssertionError. The summary
            // reads isDepartureDelayed and isDepartureEarly with departureDelayMinutes, while the
            // colour methods read the separate gate delay flags.
            if (flightTrackerResponse.isDepartureDelayed() || flightTrackerResponse.isDepartureEarly()) {
                return departureStatusText(context, StringResources.FLIGHT_TRACKER_STATUS_LATE,
                        StringResources.FLIGHT_TRACKER_STATUS_EARLY, flightTrackerResponse);
            }
            // Null means nothing to report; getPunctualityAndBaggageListSummary turns a null or
            // empty summary into the on-time string.
            return null;
        }

        @Override
        public String getLongStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
            // Replaces the base label-only text with the full formatted status, which relies on
            // the getDateTimeForStatus override above.
            return getFormattedLongStatus(context, flightTrackerResponse);
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            if (flightTrackerResponse.isFlightScheduledInactive()) {
                return context.getString(StringResources.TRIPS_STATUS_SCHEDULED);
            } else {
                // The detailed form includes the delay or early duration; the short form says only
                // late or on time.
                return isDetailed ? detailedStatusText(context, flightTrackerResponse) :
                        shortScheduledStatusText(context, flightTrackerResponse);
            }
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }

    },
    /**
     * ACTIVE ignores the inactive flag and the departure side. An arrival gate delay selects the
     * callout colours and the delayed pin, and anything else selects the positive colours and the
     * on-time pin.
     */
    ACTIVE(StringResources.FLIGHT_TRACKER_LIST_ARRIVES) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            return flightTrackerResponse.isArrivalGateDelayed() ? ColorResources.background_alt_callout :
                    ColorResources.background_alt_positive;
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            return flightTrackerResponse.isArrivalGateDelayed() ? ColorResources.foreground_callout_default :
                    ColorResources.foreground_positive_default;
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return flightTrackerResponse.isArrivalGateDelayed() ? ColorResources.background_alt_callout_content :
                    ColorResources.background_alt_positive_content;
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            return flightTrackerResponse.isArrivalGateDelayed() ? mapContext.getResources().getRouteDelayedPin() :
                    mapContext.getResources().getRouteOnTimePin();
        }

        @Override
        protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse flightTrackerResponse) {
            // The arrival gate time anchors the long status here, as it also does for LANDED.
            return flightTrackerResponse.getUpdatedArrivalGateDateTime();
        }

        @Override
        protected String getPunctualityBaggageSummary(Context context, boolean isDetailedStatus, FlightTrackerResponse flightTrackerResponse) {
            // Same guard as SCHEDULED but on the arrival side, so arrivalStatusText cannot throw
            // from this call.
            if (flightTrackerResponse.isArrivalEarly() || flightTrackerResponse.isArrivalDelayed()) {
                return arrivalStatusText(context, StringResources.FLIGHT_TRACKER_STATUS_LATE, StringResources.FLIGHT_TRACKER_STATUS_EARLY,
                        flightTrackerResponse);
            }
            return null;
        }

        @Override
        public String getLongStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
            return getFormattedLongStatus(context, flightTrackerResponse);
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            // Unlike SCHEDULED's short form, this one distinguishes arrival late, arrival early
            // and on time.
            return isDetailed ? detailedStatusText(context, flightTrackerResponse) :
                shortActiveStatusText(context, flightTrackerResponse);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }
    },
    /**
     * Each LANDED method recomputes the same window: the time TimeFormatter gives for the arrival
     * zone, strictly after the runway arrival and strictly before the updated gate arrival. Inside
     * it the flight is coloured like ACTIVE; outside it, or with no runway time, it takes the
     * neutral action colours.
     */
    LANDED(StringResources.FLIGHT_TRACKER_LIST_ARRIVED) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            // isAfter and isBefore on ChronoZonedDateTime compare instants, so the different zones
            // of these values do not change the result. Example: runway 14:05, gate 14:20 and
            // current 14:10 fall in the window, but a current time of exactly 14:20 does not,
            // since both bounds are exclusive.
            ChronoZonedDateTime currentTimeInTimeZone = TimeFormatter.getZonedDateTime(flightTrackerResponse.arrivalTimeZoneId);
            ZonedDateTime runwayArrivalDateTime = flightTrackerResponse.getArrivalRunwayDateTime();
            ZonedDateTime gateArrivalDateTime = flightTrackerResponse.getUpdatedArrivalGateDateTime();

            // The null test comes first so the short-circuiting && never passes a null runway time
            // to isAfter.
            if (flightTrackerResponse.getArrivalRunwayDateTime() != null &&
                    currentTimeInTimeZone.isAfter(runwayArrivalDateTime) &&
                    currentTimeInTimeZone.isBefore(gateArrivalDateTime)) {
                return flightTrackerResponse.isArrivalGateDelayed() ? ColorResources.background_alt_callout :
                        ColorResources.background_alt_positive;
            } else {
                // Outside the window the delay flag is not consulted for colours, so a delayed
                // flight past its gate time is shown in neutral colours.
                return ColorResources.background_alt_action;
            }
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            ChronoZonedDateTime currentTimeInTimeZone = TimeFormatter.getZonedDateTime(flightTrackerResponse.arrivalTimeZoneId);
            ZonedDateTime runwayArrivalDateTime = flightTrackerResponse.getArrivalRunwayDateTime();
            ZonedDateTime gateArrivalDateTime = flightTrackerResponse.getUpdatedArrivalGateDateTime();

            if (flightTrackerResponse.getArrivalRunwayDateTime() != null &&
                    currentTimeInTimeZone.isAfter(runwayArrivalDateTime) &&
                    currentTimeInTimeZone.isBefore(gateArrivalDateTime)) {
                return flightTrackerResponse.isArrivalGateDelayed() ? ColorResources.foreground_callout_default :
                        ColorResources.foreground_positive_default;
            } else {
                return ColorResources.foreground_action_default;
            }
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            ChronoZonedDateTime currentTimeInTimeZone = TimeFormatter.getZonedDateTime(flightTrackerResponse.arrivalTimeZoneId);
            ZonedDateTime runwayArrivalDateTime = flightTrackerResponse.getArrivalRunwayDateTime();
            ZonedDateTime gateArrivalDateTime = flightTrackerResponse.getUpdatedArrivalGateDateTime();

            if (flightTrackerResponse.getArrivalRunwayDateTime() != null &&
                    currentTimeInTimeZone.isAfter(runwayArrivalDateTime) &&
                    currentTimeInTimeZone.isBefore(gateArrivalDateTime)) {
                return  flightTrackerResponse.isArrivalGateDelayed() ? ColorResources.background_alt_callout_content :
                        ColorResources.background_alt_positive_content;
            } else {
                return ColorResources.background_alt_action_content;
            }
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            ChronoZonedDateTime currentTimeInTimeZone = TimeFormatter.getZonedDateTime(flightTrackerResponse.arrivalTimeZoneId);
            ZonedDateTime runwayArrivalDateTime = flightTrackerResponse.getArrivalRunwayDateTime();
            ZonedDateTime gateArrivalDateTime = flightTrackerResponse.getUpdatedArrivalGateDateTime();

            if (flightTrackerResponse.getArrivalRunwayDateTime() != null &&
                    currentTimeInTimeZone.isAfter(runwayArrivalDateTime) &&
                    currentTimeInTimeZone.isBefore(gateArrivalDateTime)) {
                return flightTrackerResponse.isArrivalGateDelayed() ? mapContext.getResources().getRouteDelayedPin() :
                        mapContext.getResources().getRouteOnTimePin();
            } else {
                // Unlike the colour methods, the pin outside the window still reflects an arrival
                // gate delay, using the neutral pin only when the arrival gate is not delayed.
                return flightTrackerResponse.isArrivalGateDelayed() ? mapContext.getResources().getRouteDelayedPin() :
                        mapContext.getResources().getRouteNeutralPin();
            }
        }

        @Override
        protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse flightTrackerResponse) {
            return flightTrackerResponse.getUpdatedArrivalGateDateTime();
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            ChronoZonedDateTime currentTimeInTimeZone = TimeFormatter.getZonedDateTime(flightTrackerResponse.arrivalTimeZoneId);
            ZonedDateTime runwayArrivalDateTime = flightTrackerResponse.getArrivalRunwayDateTime();
            ZonedDateTime gateArrivalDateTime = flightTrackerResponse.getUpdatedArrivalGateDateTime();

            if (flightTrackerResponse.getArrivalRunwayDateTime() != null &&
                    currentTimeInTimeZone.isAfter(runwayArrivalDateTime) &&
                    currentTimeInTimeZone.isBefore(gateArrivalDateTime)) {
                // Within the window the text is landed; at or after the gate time, or with no
                // runway time, it is arrived. isDetailed is not consulted.
                return context.getString(StringResources.TRIPS_STATUS_LANDED);
            } else {
                return context.getString(StringResources.TRIPS_STATUS_ARRIVED);
            }
        }

        @Override
        protected String getPunctualityBaggageSummary(Context context, boolean isDetailedStatus, FlightTrackerResponse flightTrackerResponse) {
            // A baggage claim takes priority over punctuality when the claim is non-blank after
            // trimming and fewer than two whole hours have passed since the updated gate arrival.
            // HOURS.between truncates, so gate 14:00 with now 15:59 gives 1 and shows the claim,
            // while 16:00 gives 2 and falls through. A gate time still in the future gives a
            // negative count and also shows the claim.
            if (flightTrackerResponse.getBaggageClaim() != null && !TextUtils.isEmpty(flightTrackerResponse.getBaggageClaim().trim()) &&
                ChronoUnit.HOURS.between(flightTrackerResponse.getUpdatedArrivalGateDateTime(), ZonedDateTime.now()) < 2) {
                // The detailed and list forms use different format strings, each filled with the
                // claim text.
                int baggageResId = isDetailedStatus ? StringResources.FLIGHT_TRACKER_DETAIL_BAGGAGE_CLAIM : StringResources
                        .FLIGHT_TRACKER_BAGGAGE_CLAIM;
                return context.getString(baggageResId, flightTrackerResponse.getBaggageClaim());
            } else if (flightTrackerResponse.isArrivalEarly() || flightTrackerResponse.isArrivalDelayed()) {
                return arrivalStatusText(context, StringResources.FLIGHT_TRACKER_STATUS_LATE, StringResources.FLIGHT_TRACKER_STATUS_EARLY,
                        flightTrackerResponse);
            }
            return null;
        }

        @Override
        public String getLongStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
            return getFormattedLongStatus(context, flightTrackerResponse);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }
    },
    /**
     * CANCELED and DIVERTED return the negative colours and the cancel pin regardless of the
     * response. Neither overrides getLongStatus, so its long status is the label alone.
     */
    CANCELED(StringResources.FLIGHT_TRACKER_STATUS_CANCELED) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_negative;
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.foreground_negative_default;
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_negative_content;
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            return mapContext.getResources().getRouteCancelPin();
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            return context.getString(StringResources.TRIPS_STATUS_CANCELED);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }
    },
    /**
     * UNKNOWN, REDIRECTED and NOT_OPERATIONAL all use the neutral action colours and pin, and none
     * overrides getDateTimeForStatus or getLongStatus.
     */
    UNKNOWN(StringResources.FLIGHT_TRACKER_STATUS_STATUS_UNKNOWN) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_action;
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.foreground_action_default;
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_action_content;
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            return mapContext.getResources().getRouteNeutralPin();
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            return context.getString(StringResources.TRIPS_STATUS_STATUS_UNKNOWN);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }

    },
    REDIRECTED(StringResources.FLIGHT_TRACKER_STATUS_REDIRECTED) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_action;
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.foreground_action_default;
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_action_content;
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            return mapContext.getResources().getRouteNeutralPin();
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            return context.getString(StringResources.TRIPS_STATUS_REDIRECTED);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }
    },
    DIVERTED(StringResources.FLIGHT_TRACKER_STATUS_DIVERTED) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_negative;
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.foreground_negative_default;
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_negative_content;
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            return mapContext.getResources().getRouteCancelPin();
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            return context.getString(StringResources.TRIPS_STATUS_DIVERTED);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }
    },
    /**
     * Shares its label resource and short text with UNKNOWN, so the two constants produce
     * identical text.
     */
    NOT_OPERATIONAL(StringResources.FLIGHT_TRACKER_STATUS_STATUS_UNKNOWN) {
        @Override
        public int getStatusColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_action;
        }

        @Override
        public int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.foreground_action_default;
        }

        @Override
        public int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return ColorResources.background_alt_action_content;
        }

        @Override
        public int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext) {
            return mapContext.getResources().getRouteNeutralPin();
        }

        @Override
        public String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse) {
            return context.getString(StringResources.TRIPS_STATUS_STATUS_UNKNOWN);
        }

        @Override
        public int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse) {
            return getStatusTimeTextColor(flightTrackerResponse);
        }

    };

    /**
     * String resource id of the constant's label. getLongStatus shows it alone by default, and
     * getFormattedLongStatus passes it as the first format argument.
     */
    private final int statusStringResId;

    FlightStatus(int statusStringResId) {
        this.statusStringResId = statusStringResId;
    }

    public int getStatusStringResId() {
        return statusStringResId;
    }

    /**
     * The colour getters take the response so that a constant can change colour with its delay or
     * landing state; constants that ignore it return fixed ids.
     */
    public abstract int getStatusColorId(FlightTrackerResponse flightTrackerResponse);

    public abstract int getStatusTextColorId(FlightTrackerResponse flightTrackerResponse);

    /**
     * Every constant implements this by delegating to getStatusTimeTextColor, so the time colour
     * depends only on the response, not on the constant.
     */
    public abstract int getStatusTimeTextColorId(FlightTrackerResponse flightTrackerResponse);

    public abstract int getBadgeBackgroundColorId(FlightTrackerResponse flightTrackerResponse);

    /**
     * Returns a pin resource id taken from mapContext.getResources().
     */
    public abstract int getLocationMarkerId(FlightTrackerResponse flightTrackerResponse, MapContext mapContext);

    /**
     * The base returns null. SCHEDULED, ACTIVE and LANDED override it, and only those three have a
     * getLongStatus that calls getFormattedLongStatus, which needs a non-null value.
     */
    protected ZonedDateTime getDateTimeForStatus(FlightTrackerResponse flightTrackerResponse) {
        return null;
    }

    /**
     * The default long text is just the label; the three constants that override
     * getDateTimeForStatus replace it with the formatted status.
     */
    public String getLongStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
        return context.getResources().getString(statusStringResId);
    }

    public abstract String getShortDescription(Context context, boolean isDetailed, FlightTrackerResponse flightTrackerResponse);

    /**
     * Tests run in order: a canceled flight gets the negative colour even if delays are also
     * flagged. Next, an early or delayed gate time on either side gives the callout colour, and
     * otherwise elevation_one_content is used. Example: a flight early at the departure gate but
     * on time at arrival still gets callout.
     */
    protected int getStatusTimeTextColor(FlightTrackerResponse flightTrackerResponse) {
        if (flightTrackerResponse.isCanceled()) {
            return ColorResources.foreground_negative_default;
        }
        if (flightTrackerResponse.isArrivalGateDelayed() || flightTrackerResponse.isDepartureGateDelayed() ||
                flightTrackerResponse.isArrivalGateEarly() || flightTrackerResponse.isDepartureGateEarly()) {
            return ColorResources.foreground_callout_default;
        }
        return ColorResources.elevation_one_content;
    }

    protected String getFormattedLongStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
        // The resource serves as a pattern twice: DateTimeFormatter first fills in the date
        // fields, then the result is a String.format template. Its specifiers are consumed in
        // order by the label, time, zone abbreviation and summary.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(StringResources.FLIGHT_TRACKER_STATUS_DATE_TIME_TIMEZONE_STATUS));
        ZonedDateTime dateTimeForStatus = getDateTimeForStatus(flightTrackerResponse);
        String dateTimeForStatusStringFormat = dateTimeForStatus.format(formatter);
        // The time is formatted from the local date-time with the zone dropped, so it reads in
        // whatever zone the response attached to this value.
        String timeString = TimeFormatter.formatTimeComponent(context, dateTimeForStatus.toLocalDateTime());
        // Stays empty unless isSupportedByFlightstats accepts the date; the template then receives
        // an empty string in the zone slot.
        String timeZoneString = "";

        if (TimezoneIndependentTimes.isSupportedByFlightstats(dateTimeForStatus.toLocalDate())) {
            timeZoneString = TimeZoneFormatters.ofTimeZoneStyle(TextStyle.SHORT).format(dateTimeForStatus);
        }

        return String.format(dateTimeForStatusStringFormat, context.getString(getStatusStringResId()), timeString, timeZoneString,
                getPunctualityAndBaggageListSummary(context, flightTrackerResponse));
    }

    private String getPunctualityAndBaggageListSummary(Context context, FlightTrackerResponse flightTrackerResponse) {

        // Always asks for the list form by passing false, so LANDED uses its shorter baggage
        // format here.
        String punctualityBaggageSummary = getPunctualityBaggageSummary(context, false, flightTrackerResponse);

        // Null and empty both mean nothing to report, which is shown as on time.
        if (TextUtils.isEmpty(punctualityBaggageSummary)) {
            return context.getString(StringResources.FLIGHT_TRACKER_STATUS_ON_TIME);
        } else {
            return punctualityBaggageSummary;
        }

    }

    /**
     * The base returns null, so constants without an override always report on time in the list
     * summary; SCHEDULED, ACTIVE and LANDED override it.
     */
    protected String getPunctualityBaggageSummary(Context context, boolean isDetailedStatus, FlightTrackerResponse flightTrackerResponse) {
        return null;
    }

    /**
     * These package-level wrappers are what the constant bodies call; each forwards its arguments
     * unchanged to a private helper below.
     */
    static String detailedStatusText(Context context, FlightTrackerResponse flightTrackerResponse) {
        return getDetailedFlightStatus(context, flightTrackerResponse);
    }

    static String shortActiveStatusText(Context context, FlightTrackerResponse flightTrackerResponse) {
        return getShortActiveFlightStatus(context, flightTrackerResponse);
    }

    static String shortScheduledStatusText(Context context, FlightTrackerResponse flightTrackerResponse) {
        return getShortScheduledFlightStatus(context, flightTrackerResponse);
    }

    /**
     * Callers must first check that the departure is delayed or early, or the helper throws an
     * AssertionError.
     */
    static String departureStatusText(Context context, int delayedStringRes, int earlyStringRes, FlightTrackerResponse response) {
        return getDepartureSubtitle(context, delayedStringRes, earlyStringRes, response);
    }

    static String arrivalStatusText(Context context, int delayedStringRes, int earlyStringRes, FlightTrackerResponse response) {
        return getArrivalSubtitle(context, delayedStringRes, earlyStringRes, response);
    }

    private static String getDetailedFlightStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
        // Chooses the side to report by comparing the time TimeFormatter gives for the departure
        // zone with the updated departure gate time. Strictly before reports the departure gate
        // delay, and otherwise the arrival gate delay is reported.
        ChronoZonedDateTime currentTimeInTimeZone = TimeFormatter.getZonedDateTime(flightTrackerResponse.departureTimeZoneId);
        ZonedDateTime gateDepartureDateTime = flightTrackerResponse.getUpdatedDepartureGateDateTime();
        if (currentTimeInTimeZone.isBefore(gateDepartureDateTime)) {
            // Flight is not in the air yet
            if (flightTrackerResponse.isDepartureGateDelayed()) {
                // Delay is checked before early, so a response flagged as both reports the delay.
                String departureDelayFormatString = context.getString(StringResources.FLIGHT_TRACKER_STATUS_DEPARTURE_DELAYED);
                String durationString = DurationFormatter.smartDuration(flightTrackerResponse.departureGateDelayMinutes);
                return String.format(departureDelayFormatString, durationString);
            } else if (flightTrackerResponse.isDepartureGateEarly()) {
                String departureEarlyFormatString = context.getString(StringResources.FLIGHT_TRACKER_STATUS_EARLY);
                // Math.abs strips the sign from the early minute count, so a value such as -15
                // formats as a 15-minute duration.
                String departureEarlyDurationString = DurationFormatter.smartDuration(Math.abs(flightTrackerResponse.departureGateDelayMinutes));
                return String.format(departureEarlyFormatString, departureEarlyDurationString);
            }
        } else {
            // Flight is in the air (or on the ground)
            if (flightTrackerResponse.isArrivalGateDelayed()) {
                // The arrival side uses the generic late string rather than a departure-specific
                // one, and both sides share the early string.
                String arrivalDelayFormatString = context.getString(StringResources.FLIGHT_TRACKER_STATUS_LATE);
                String durationString = DurationFormatter.smartDuration(flightTrackerResponse.arrivalGateDelayMinutes);
                return String.format(arrivalDelayFormatString, durationString);
            } else if (flightTrackerResponse.isArrivalGateEarly()) {
                String departureEarlyFormatString = context.getString(StringResources.FLIGHT_TRACKER_STATUS_EARLY);
                String departureEarlyDurationString = DurationFormatter.smartDuration(Math.abs(flightTrackerResponse.arrivalGateDelayMinutes));
                return String.format(departureEarlyFormatString, departureEarlyDurationString);
            }
        }
        // Reached when the chosen side is neither delayed nor early. A departure delay is
        // therefore ignored once the departure gate time has passed.
        return context.getString(StringResources.TRIPS_STATUS_ON_TIME);
    }

    private static String getShortActiveFlightStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
        // Late wins over early, and neither flag gives on time; no duration is included.
        if (flightTrackerResponse.isArrivalGateDelayed()) {
            return context.getString(StringResources.FLIGHT_TRACKER_STATUS_ARRIVAL_LATE_WITHOUT_TIME);
        }
        if (flightTrackerResponse.isArrivalGateEarly()) {
            return context.getString(StringResources.FLIGHT_TRACKER_STATUS_ARRIVAL_EARLY_WITHOUT_TIME);
        }
        return context.getString(StringResources.TRIPS_STATUS_ON_TIME);
    }

    private static String getShortScheduledFlightStatus(Context context, FlightTrackerResponse flightTrackerResponse) {
        if (flightTrackerResponse.isDepartureGateDelayed()) {
            return context.getString(StringResources.FLIGHT_TRACKER_STATUS_DEPARTURE_LATE_WITHOUT_TIME);
        }
        // Early departures show as On time
        return context.getString(StringResources.TRIPS_STATUS_ON_TIME);
    }

    /**
     * Uses the non-gate arrival flags and arrivalDelayMinutes, unlike the detailed text, which
     * reads the gate values. The caller supplies the format ids, so the same logic serves any pair
     * of late and early strings.
     */
    private static String getArrivalSubtitle(Context context, int arrivalLateFormatResId, int arrivalEarlyFormatResId, FlightTrackerResponse flightTrackerResponse) {
        if (flightTrackerResponse.isArrivalDelayed()) {
            String arrivalDelayFormatString = context.getString(arrivalLateFormatResId);
            String durationString = DurationFormatter.smartDuration(flightTrackerResponse.arrivalDelayMinutes);
            return String.format(arrivalDelayFormatString, durationString);
        } else if (flightTrackerResponse.isArrivalEarly()) {
            String arrivalEarlyFormatString = context.getString(arrivalEarlyFormatResId);
            String arrivalEarlyDurationString = DurationFormatter.smartDuration(Math.abs(flightTrackerResponse.arrivalDelayMinutes));
            return String.format(arrivalEarlyFormatString, arrivalEarlyDurationString);
        }
        // Thrown only for a flight that is neither delayed nor early; the ACTIVE and LANDED
        // summaries test both flags before calling.
        throw new AssertionError("Flight arrival must be either early or delayed");
    }

    private static String getDepartureSubtitle(Context context, int departureLateFormatResId, int departureEarlyFormatResId, FlightTrackerResponse flightTrackerResponse) {
        // Mirrors getArrivalSubtitle on the departure side, using departureDelayMinutes; SCHEDULED
        // tests both departure flags before calling.
        if (flightTrackerResponse.isDepartureDelayed()) {
            String departureDelayFormatString = context.getString(departureLateFormatResId);
            String durationString = DurationFormatter.smartDuration(flightTrackerResponse.departureDelayMinutes);
            return String.format(departureDelayFormatString, durationString);
        } else if (flightTrackerResponse.isDepartureEarly()) {
            String departureEarlyFormatString = context.getString(departureEarlyFormatResId);
            String departureEarlyDurationString = DurationFormatter.smartDuration(Math.abs(flightTrackerResponse.departureDelayMinutes));
            return String.format(departureEarlyFormatString, departureEarlyDurationString);
        }
        throw new AssertionError("Flight departure must be either early or delayed");
    }

}
