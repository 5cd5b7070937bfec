/*
 * Holds the display data for one flight entry on a trip timeline as an immutable value object
 * assembled through its nested Builder. Callers set fields on a Builder, then build() hands the
 * whole builder to the private constructor, which passes it to TimelineItem2 for the shared fields
 * and copies each flight field across. Getters return stored values as they are, except the three
 * status color getters, which substitute a theme color when the stored value is 0. TimerType tells
 * a view whether the timer value counts down to an event or measures time since arrival.
 */
package com.pelratra.android.trips.details.items.timeline;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.details.TripDetailsResources;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class FlightTimelineItem extends TimelineItem2 {

    /**
     * Kind of timer the item carries alongside timerDurationMillis; isCountdown separates the two
     * countdown kinds from TIME_AFTER_ARRIVAL.
     */
    public enum TimerType {
        ARRIVAL_COUNTDOWN,
        DEPARTURE_COUNTDOWN,
        TIME_AFTER_ARRIVAL;

        /**
         * The switch expression covers every constant with no default branch, so adding a constant
         * stops this from compiling until the new case is given a value; for example
         * DEPARTURE_COUNTDOWN yields true and TIME_AFTER_ARRIVAL yields false.
         */
        public boolean isCountdown() {
            return switch (this) {
                case ARRIVAL_COUNTDOWN, DEPARTURE_COUNTDOWN -> true;
                case TIME_AFTER_ARRIVAL -> false;
            };
        }
    }

    @Nullable
    private final String airlineCode;
    @Nullable
    private final String airlineLogoUrl;
    private final String arrivalAirportCode;
    @Nullable
    private final String arrivalGate;
    @Nullable
    private final CharSequence arrivalStrikethroughTime;
    @Nullable
    private final String arrivalTerminal;
    @Nullable
    private final String baggageClaim;
    private final String departureAirportCode;
    @Nullable
    private final String departureGate;
    @Nullable
    private final CharSequence departureStrikethroughTime;
    @Nullable
    private final String departureTerminal;
    @Nullable
    private final String disclaimer;
    @Nullable
    private final String divertedAirportCode;
    @Nullable
    private final String divertedCity;
    @Nullable
    private final String flightNumber;
    @Nullable
    private final FlightTrackerResponse.FlightStatus flightStatus;
    /**
     * Color values stored exactly as passed to the Builder's flightStatus*Color setters; 0 means
     * unset and is replaced by a default in the matching getter.
     */
    private final int eventStatusColor;
    private final int eventStatusTextColor;
    private final int eventStatusTimeTextColor;
    private final String formattedDuration;
    /**
     * Set only through the Builder, where it stays false when the setter is never called.
     */
    private final boolean hasFlightTrackerInfo;
    @Nullable
    private final ZonedDateTime lastUpdateTime;
    /**
     * Same list object the Builder filled; built through the Builder it is never null, because the
     * Builder starts with an empty list and messages(null) only empties it.
     */
    @Nullable
    private final List<String> messages;
    @Nullable
    private final String operatedBy;
    /**
     * Like messages, this is the Builder's own list instance rather than a fresh copy, so later
     * seats() calls on the same Builder clear and refill the list an already built item returns.
     */
    @Nullable
    private final List<String> seats;
    private final boolean showFlightStatusCard;
    @Nullable
    private final ZonedDateTime timeBeforeCheckIn;
    /**
     * Zero when the Builder's timerDuration setter is never called; read together with timerType.
     */
    private final long timerDurationMillis;
    private final TimerType timerType;
    /**
     * Zero unless updatedFlightDuration is called on the Builder.
     */
    private final long updatedFlightDurationMillis;

    /**
     * Reached only from Builder.build(); super(builder) fills the fields TimelineItem2 keeps, then
     * every flight field is copied one to one, with the builder's flightStatus* colors landing in
     * the eventStatus* fields and the list fields copied by reference.
     */
    private FlightTimelineItem(FlightTimelineItem.Builder builder) {
        super(builder);
        this.departureAirportCode = builder.departureAirportCode;
        this.arrivalAirportCode = builder.arrivalAirportCode;
        this.airlineCode = builder.airlineCode;
        this.flightNumber = builder.flightNumber;
        this.departureTerminal = builder.departureTerminal;
        this.departureGate = builder.departureGate;
        this.arrivalTerminal = builder.arrivalTerminal;
        this.arrivalGate = builder.arrivalGate;
        this.seats = builder.seats;
        this.baggageClaim = builder.baggageClaim;
        this.formattedDuration = builder.formattedDuration;
        this.lastUpdateTime = builder.lastUpdateTime;
        this.eventStatusColor = builder.flightStatusColor;
        this.eventStatusTextColor = builder.flightStatusTextColor;
        this.eventStatusTimeTextColor = builder.flightStatusTimeTextColor;
        this.hasFlightTrackerInfo = builder.hasFlightTrackerInfo;
        this.flightStatus = builder.flightStatus;
        this.operatedBy = builder.operatedBy;
        this.departureStrikethroughTime = builder.departureStrikethroughTime;
        this.arrivalStrikethroughTime = builder.arrivalStrikethroughTime;
        this.showFlightStatusCard = builder.showFlightStatusCard;
        this.timerType = builder.timerType;
        this.timerDurationMillis = builder.timerDurationMillis;
        this.updatedFlightDurationMillis = builder.updatedFlightDurationMillis;
        this.airlineLogoUrl = builder.airlineLogoUrl;
        this.timeBeforeCheckIn = builder.timeBeforeCheckIn;
        this.disclaimer = builder.disclaimer;
        this.divertedCity = builder.divertedCity;
        this.divertedAirportCode = builder.divertedAirportCode;
        this.messages = builder.messages;
    }

    @Nullable
    public String getAirlineCode() {
        return this.airlineCode;
    }

    @Nullable
    public String getAirlineLogoUrl() {
        return this.airlineLogoUrl;
    }

    public String getArrivalAirportCode() {
        return this.arrivalAirportCode;
    }

    @Nullable
    public String getArrivalGate() {
        return this.arrivalGate;
    }

    @Nullable
    public CharSequence getArrivalStrikethroughTime() {
        return this.arrivalStrikethroughTime;
    }

    @Nullable
    public String getArrivalTerminal() {
        return this.arrivalTerminal;
    }

    @Nullable
    public String getBaggageClaim() {
        return this.baggageClaim;
    }

    public String getDepartureAirportCode() {
        return this.departureAirportCode;
    }

    @Nullable
    public String getDepartureGate() {
        return this.departureGate;
    }

    @Nullable
    public CharSequence getDepartureStrikethroughTime() {
        return this.departureStrikethroughTime;
    }

    @Nullable
    public String getDepartureTerminal() {
        return this.departureTerminal;
    }

    @Nullable
    public String getDisclaimer() {
        return this.disclaimer;
    }

    @Nullable
    public String getDivertedCity() {
        return this.divertedCity;
    }

    @Nullable
    public String getDivertedAirportCode() {
        return this.divertedAirportCode;
    }

    /**
     * 0 is the int default when flightStatusColor was never set, so a builder without that call
     * yields background_alt_action here, while any nonzero value comes back unchanged; this getter
     * therefore never returns 0.
     */
    public int getEventStatusColor() {
        return this.eventStatusColor == 0 ? TripDetailsResources.Colors.background_alt_action : this.eventStatusColor;
    }

    /**
     * Same fallback rule as the status color, with background_alt_action_content as the default
     * text color.
     */
    public int getEventStatusTextColor() {
        return this.eventStatusTextColor == 0 ? TripDetailsResources.Colors.background_alt_action_content : this.eventStatusTextColor;
    }

    /**
     * Same fallback rule, with elevation_one_content as the default color for the status time
     * text.
     */
    public int getEventStatusTimeTextColor() {
        return this.eventStatusTimeTextColor == 0 ? TripDetailsResources.Colors.elevation_one_content : this.eventStatusTimeTextColor;
    }

    @Nullable
    public String getFlightNumber() {
        return this.flightNumber;
    }

    @Nullable
    public FlightTrackerResponse.FlightStatus getFlightStatus() {
        return this.flightStatus;
    }

    public String getFormattedDuration() {
        return this.formattedDuration;
    }

    @Nullable
    public ZonedDateTime getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Nullable
    public List<String> getMessages() {
        return this.messages;
    }

    @Nullable
    public String getOperatedBy() {
        return this.operatedBy;
    }

    @Nullable
    public List<String> getSeats() {
        return this.seats;
    }

    @Nullable
    public ZonedDateTime getTimeBeforeCheckIn() {
        return this.timeBeforeCheckIn;
    }

    /**
     * Value passed to Builder.timerDuration, returned without conversion.
     */
    public long getTimerDurationMillis() {
        return this.timerDurationMillis;
    }

    /**
     * Null if the Builder never received a timerType, so calling isCountdown on the result needs a
     * null check first.
     */
    public TimerType getTimerType() {
        return this.timerType;
    }

    public long getUpdatedFlightDurationMillis() {
        return this.updatedFlightDurationMillis;
    }

    public boolean hasFlightTrackerInfo() {
        return this.hasFlightTrackerInfo;
    }

    public boolean showFlightStatusCard() {
        return this.showFlightStatusCard;
    }

    /**
     * Fluent builder for FlightTimelineItem; it extends the generic TimelineItem2.Builder typed
     * with itself so the base setters also return this concrete type. Fields left unset keep Java
     * defaults (null, 0, false) except those the constructor fills.
     */
    public static class Builder extends TimelineItem2.Builder<FlightTimelineItem.Builder> {
        private String airlineCode;
        private String airlineLogoUrl;
        private String arrivalAirportCode;
        private String arrivalGate;
        private CharSequence arrivalStrikethroughTime;
        private String arrivalTerminal;
        private String baggageClaim;
        private String departureAirportCode;
        private String departureGate;
        private CharSequence departureStrikethroughTime;
        private String departureTerminal;
        private String disclaimer;
        private String divertedAirportCode;
        private String divertedCity;
        private String flightNumber;
        private FlightTrackerResponse.FlightStatus flightStatus;
        private int flightStatusColor;
        private int flightStatusTextColor;
        private int flightStatusTimeTextColor;
        private String formattedDuration;
        private boolean hasFlightTrackerInfo;
        private ZonedDateTime lastUpdateTime;
        private List<String> messages;
        private String operatedBy;
        private List<String> seats;
        private boolean showFlightStatusCard;
        private ZonedDateTime timeBeforeCheckIn;
        private long timerDurationMillis;
        private TimerType timerType;
        private long updatedFlightDurationMillis;

        /**
         * Starts the airport codes, airline code, flight number and duration as empty strings and
         * seats and messages as empty lists, so an item built without those calls returns empty
         * values rather than null for them.
         */
        public Builder() {
            this.departureAirportCode = "";
            this.arrivalAirportCode = "";
            this.airlineCode = "";
            this.flightNumber = "";
            this.seats = new ArrayList<>();
            this.formattedDuration = "";
            this.messages = new ArrayList<>();
        }

        /**
         * Each call creates a new item but passes the same seats and messages lists, so two items
         * built from one Builder share those lists.
         */
        @Override
        public FlightTimelineItem build() {
            return new FlightTimelineItem(this);
        }

        /**
         * Self-type hook for the generic base builder; every setter here returns through it so
         * chained calls keep the FlightTimelineItem.Builder type.
         */
        @Override
        public FlightTimelineItem.Builder getThis() {
            return this;
        }

        public FlightTimelineItem.Builder airlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
            return this.getThis();
        }

        public FlightTimelineItem.Builder airlineLogoUrl(String airlineLogoUrl) {
            this.airlineLogoUrl = airlineLogoUrl;
            return this.getThis();
        }

        public FlightTimelineItem.Builder arrivalAirportCode(String arrivalAirportCode) {
            this.arrivalAirportCode = arrivalAirportCode;
            return this.getThis();
        }

        public FlightTimelineItem.Builder arrivalGate(String arrivalGate) {
            this.arrivalGate = arrivalGate;
            return this.getThis();
        }

        public FlightTimelineItem.Builder arrivalStrikethroughTime(CharSequence arrivalStrikethroughTime) {
            this.arrivalStrikethroughTime = arrivalStrikethroughTime;
            return this.getThis();
        }

        public FlightTimelineItem.Builder arrivalTerminal(String arrivalTerminal) {
            this.arrivalTerminal = arrivalTerminal;
            return this.getThis();
        }

        public FlightTimelineItem.Builder baggageClaim(String baggageClaim) {
            this.baggageClaim = baggageClaim;
            return this.getThis();
        }

        public FlightTimelineItem.Builder departureAirportCode(String departureAirportCode) {
            this.departureAirportCode = departureAirportCode;
            return this.getThis();
        }

        public FlightTimelineItem.Builder departureGate(String departureGate) {
            this.departureGate = departureGate;
            return this.getThis();
        }

        public FlightTimelineItem.Builder departureStrikethroughTime(CharSequence departureStrikethroughTime) {
            this.departureStrikethroughTime = departureStrikethroughTime;
            return this.getThis();
        }

        public FlightTimelineItem.Builder departureTerminal(String departureTerminal) {
            this.departureTerminal = departureTerminal;
            return this.getThis();
        }

        public FlightTimelineItem.Builder disclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
            return this.getThis();
        }

        public FlightTimelineItem.Builder divertedAirportCode(String divertedAirportCode) {
            this.divertedAirportCode = divertedAirportCode;
            return this.getThis();
        }

        public FlightTimelineItem.Builder divertedCity(String divertedCity) {
            this.divertedCity = divertedCity;
            return this.getThis();
        }

        public FlightTimelineItem.Builder flightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
            return this.getThis();
        }

        public FlightTimelineItem.Builder flightStatus(FlightTrackerResponse.FlightStatus flightStatus) {
            this.flightStatus = flightStatus;
            return this.getThis();
        }

        /**
         * Stored in the builder's flightStatusColor field and copied into the item's
         * eventStatusColor; passing 0 gives the same result as not calling it.
         */
        public FlightTimelineItem.Builder flightStatusColor(int flightStatusColor) {
            this.flightStatusColor = flightStatusColor;
            return this.getThis();
        }

        public FlightTimelineItem.Builder flightStatusTextColor(int flightStatusTextColor) {
            this.flightStatusTextColor = flightStatusTextColor;
            return this.getThis();
        }

        public FlightTimelineItem.Builder flightStatusTimeTextColor(int flightStatusTimeTextColor) {
            this.flightStatusTimeTextColor = flightStatusTimeTextColor;
            return this.getThis();
        }

        public FlightTimelineItem.Builder formattedDuration(String formattedDuration) {
            this.formattedDuration = formattedDuration;
            return this.getThis();
        }

        public FlightTimelineItem.Builder hasFlightTrackerInfo(boolean hasFlightTrackerInfo) {
            this.hasFlightTrackerInfo = hasFlightTrackerInfo;
            return this.getThis();
        }

        public FlightTimelineItem.Builder lastUpdateTime(ZonedDateTime lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
            return this.getThis();
        }

        /**
         * Clears the builder's list in place and copies the given elements into it; a null
         * argument leaves the list empty instead of storing null, so messages(null) resets earlier
         * values.
         */
        public FlightTimelineItem.Builder messages(@Nullable List<String> messages) {
            this.messages.clear();
            if (messages != null) {
                this.messages.addAll(messages);
            }
            return this.getThis();
        }

        public FlightTimelineItem.Builder operatedBy(String operatedBy) {
            this.operatedBy = operatedBy;
            return this.getThis();
        }

        /**
         * Replaces contents in place like messages, but with no null check: addAll on a null
         * argument throws NullPointerException, so callers pass an empty list to clear seats.
         */
        public FlightTimelineItem.Builder seats(List<String> seats) {
            this.seats.clear();
            this.seats.addAll(seats);
            return this.getThis();
        }

        public FlightTimelineItem.Builder showFlightStatusCard(boolean showFlightStatusCard) {
            this.showFlightStatusCard = showFlightStatusCard;
            return this.getThis();
        }

        public FlightTimelineItem.Builder timeBeforeCheckIn(ZonedDateTime timeBeforeCheckIn) {
            this.timeBeforeCheckIn = timeBeforeCheckIn;
            return this.getThis();
        }

        /**
         * Stores the value into timerDurationMillis unchanged; the getter returns it without
         * scaling.
         */
        public FlightTimelineItem.Builder timerDuration(long timerDuration) {
            this.timerDurationMillis = timerDuration;
            return this.getThis();
        }

        /**
         * Nothing checks for null here, and the item's timerType stays null when this is never
         * called.
         */
        public FlightTimelineItem.Builder timerType(TimerType timerType) {
            this.timerType = timerType;
            return this.getThis();
        }

        /**
         * Stored in updatedFlightDurationMillis unchanged and returned as is by
         * getUpdatedFlightDurationMillis.
         */
        public FlightTimelineItem.Builder updatedFlightDuration(long updatedFlightDuration) {
            this.updatedFlightDurationMillis = updatedFlightDuration;
            return this.getThis();
        }
    }
}
