/*
 * Adds the two ends of a transit event to EventItem and is built the same way. Its Builder extends
 * EventItem.Builder with the same self type, so departure, arrival and base setters mix in one
 * chain and build returns a TimelineItem2. The constructor fills the base fields through super
 * first, then its own. Two derived checks read the stored values: hasArrivalTime tests the
 * timestamp and containsBoardingPasses tests the list.
 */
package com.pelratra.android.trips.details.items.timeline;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.util.List;

/**
 * A transit event card (train, bus, ferry, flight): an event with both ends, their times and
 * zones, the stations, the duration and the segment's boarding passes.
 */
public class TimelineItem2 extends EventItem {

    /**
     * Both timestamps are plain longs left at 0 when their setter is not called; hasArrivalTime
     * relies on that.
     */
    private final long departureTime;
    private final long arrivalTime;
    /**
     * Zone ids are kept as separate strings, one per end, since departure and arrival may lie in
     * different zones.
     */
    @Nullable
    private final String departureTimezoneId;
    @Nullable
    private final String arrivalTimezoneId;
    @Nullable
    private final String departureStation;
    @Nullable
    private final String arrivalStation;
    @Nullable
    private final String arrivalCity;
    @Nullable
    private final CharSequence arrivalFormattedTime;
    /**
     * An int that stays 0 when transitDuration was not called; the code sets no unit.
     */
    private final int transitDuration;
    @Nullable
    private final List<String> boardingPassesId;
    @Nullable
    private final TransitTravelSegment flightSegment;
    @Nullable
    private final String tripName;
    /**
     * Set only by the builder's isCheckInTime and false by default.
     */
    private final boolean checkInTime;

    /**
     * super(builder) must come first in Java. It copies every EventItem field from the same
     * builder, including any label set through arrivalLabel.
     */
    protected TimelineItem2(Builder<?> builder) {
        super(builder);
        this.departureTime = builder.departureTime;
        this.arrivalTime = builder.arrivalTime;
        this.departureTimezoneId = builder.departureTimezoneId;
        this.arrivalTimezoneId = builder.arrivalTimezoneId;
        this.departureStation = builder.departureStation;
        this.arrivalStation = builder.arrivalStation;
        this.arrivalCity = builder.arrivalCity;
        this.arrivalFormattedTime = builder.arrivalFormattedTime;
        this.transitDuration = builder.transitDuration;
        this.boardingPassesId = builder.boardingPassesId;
        this.flightSegment = builder.flightSegment;
        this.tripName = builder.tripName;
        this.checkInTime = builder.checkInTime;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    @Nullable
    public String getDepartureTimezoneId() {
        return departureTimezoneId;
    }

    @Nullable
    public String getArrivalTimezoneId() {
        return arrivalTimezoneId;
    }

    @Nullable
    public String getDepartureStation() {
        return departureStation;
    }

    @Nullable
    public String getArrivalStation() {
        return arrivalStation;
    }

    @Nullable
    public String getArrivalCity() {
        return arrivalCity;
    }

    @Nullable
    public CharSequence getArrivalFormattedTime() {
        return arrivalFormattedTime;
    }

    public int getTransitDuration() {
        return transitDuration;
    }

    @Nullable
    public List<String> getBoardingPassesId() {
        return boardingPassesId;
    }

    @Nullable
    public TransitTravelSegment getFlightSegment() {
        return flightSegment;
    }

    @Nullable
    public String getTripName() {
        return tripName;
    }

    public boolean isCheckInTime() {
        return checkInTime;
    }

    /** True once an arrival timestamp was set. */
    public boolean hasArrivalTime() {
        // Any value above 0 counts: arrivalTime(5) gives true, while 0 (the unset default) or a
        // negative value gives false.
        return arrivalTime > 0;
    }

    public boolean containsBoardingPasses() {
        // False both for a null list and for an empty one, so callers need only this check before
        // reading the ids.
        return boardingPassesId != null && !boardingPassesId.isEmpty();
    }

    @SuppressWarnings("rawtypes")
    public static class Builder<T extends Builder<T>> extends EventItem.Builder<T> {
        private long departureTime;
        private long arrivalTime;
        private String departureTimezoneId;
        private String arrivalTimezoneId;
        private String departureStation;
        private String arrivalStation;
        private String arrivalCity;
        private CharSequence arrivalFormattedTime;
        private int transitDuration;
        private List<String> boardingPassesId;
        private TransitTravelSegment flightSegment;
        private String tripName;
        private boolean checkInTime;

        /**
         * Without this override the chain would end in EventItem.Builder.build and lose every
         * transit field.
         */
        @Override
        public TimelineItem2 build() {
            return new TimelineItem2(this);
        }

        /** The arrival end's label, shown where other events show their end action. */
        public T arrivalLabel(@Nullable String arrivalLabel) {
            // Has no field of its own and writes eventEndAction instead, so whichever of
            // arrivalLabel and eventEndAction is called last wins. For example,
            // arrivalLabel("A").eventEndAction("B") leaves getEventEndAction() at "B".
            return eventEndAction(arrivalLabel);
        }

        public T departureTime(long departureTime) {
            this.departureTime = departureTime;
            return getThis();
        }

        public T arrivalTime(long arrivalTime) {
            this.arrivalTime = arrivalTime;
            return getThis();
        }

        public T departureTimezoneId(@Nullable String departureTimezoneId) {
            this.departureTimezoneId = departureTimezoneId;
            return getThis();
        }

        public T arrivalTimezoneId(@Nullable String arrivalTimezoneId) {
            this.arrivalTimezoneId = arrivalTimezoneId;
            return getThis();
        }

        public T departureStation(@Nullable String departureStation) {
            this.departureStation = departureStation;
            return getThis();
        }

        public T arrivalStation(@Nullable String arrivalStation) {
            this.arrivalStation = arrivalStation;
            return getThis();
        }

        public T arrivalCity(@Nullable String arrivalCity) {
            this.arrivalCity = arrivalCity;
            return getThis();
        }

        public T arrivalFormattedTime(@Nullable CharSequence arrivalFormattedTime) {
            this.arrivalFormattedTime = arrivalFormattedTime;
            return getThis();
        }

        public T transitDuration(int transitDuration) {
            this.transitDuration = transitDuration;
            return getThis();
        }

        /**
         * Fills boardingPassesId despite the shorter name; the list is stored as given.
         */
        public T boardingPasses(@Nullable List<String> boardingPassesId) {
            this.boardingPassesId = boardingPassesId;
            return getThis();
        }

        public T flightSegment(@Nullable TransitTravelSegment flightSegment) {
            this.flightSegment = flightSegment;
            return getThis();
        }

        /**
         * The trip's name is kept per card here, separate from the base tripId.
         */
        public T tripName(@Nullable String tripName) {
            this.tripName = tripName;
            return getThis();
        }

        public T isCheckInTime(boolean checkInTime) {
            this.checkInTime = checkInTime;
            return getThis();
        }
    }
}
