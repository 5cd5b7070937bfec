/*
 * Holds one flight leg (origin and destination airports, a departure date and a flexible-date
 * option) and moves it through Parcels and JobBundle storage. The public constructor, the Builder
 * path and the Parcel path all run enforceInvariants, which rejects any null field. Of the ways to
 * create a leg, only the JobBundle constructor and Builder.buildUnsafe skip that check and can
 * produce partial legs. Builder is the mutable form of a leg, and build succeeds only when all
 * four fields are set, including the flex option that isFilled ignores. The Parcel readers and
 * writers of both classes use the same field order.
 */
package com.pelratra.android.search.flight.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;

import java.time.LocalDate;

/**
 * Represents a single leg for a standard two-way or one-way "multicity" flight search.
 */
public class StreamingFlightSearchRequestLeg implements Parcelable {

    /**
     * Bundle keys are formed by appending the caller's suffix, so several legs can share one
     * JobBundle. With suffix "_1", the origin flag is stored under
     * "StreamingFlightSearchRequestLeg.KEY_ORIGIN_1" and the origin's own fields under the nested
     * suffix "_1_origin".
     */
    private static final String KEY_ORIGIN = "StreamingFlightSearchRequestLeg.KEY_ORIGIN";
    private static final String SUFFIX_ORIGIN = "_origin";
    private static final String KEY_DESTINATION = "StreamingFlightSearchRequestLeg.KEY_DESTINATION";
    private static final String SUFFIX_DESTINATION = "_destination";
    private static final String KEY_DEPARTURE_DATE = "StreamingFlightSearchRequestLeg.KEY_DEPARTURE_DATE";
    private static final String KEY_DEPARTURE_FLEX = "StreamingFlightSearchRequestLeg.KEY_DEPARTURE_FLEX";

    public static final Parcelable.Creator<StreamingFlightSearchRequestLeg> CREATOR = new Parcelable.Creator<StreamingFlightSearchRequestLeg>() {
        @Override
        public StreamingFlightSearchRequestLeg createFromParcel(Parcel in) {
            return new StreamingFlightSearchRequestLeg(in);
        }

        @Override
        public StreamingFlightSearchRequestLeg[] newArray(int size) {
            return new StreamingFlightSearchRequestLeg[size];
        }
    };

    private FlightSearchAirportParams origin;
    private FlightSearchAirportParams destination;
    private final LocalDate departureDate;
    private final DatePickerFlexibleDateOption departureFlex;

    public StreamingFlightSearchRequestLeg(FlightSearchAirportParams origin, FlightSearchAirportParams destination,
            LocalDate departureDate, DatePickerFlexibleDateOption departureFlex) {
        this.origin = origin;
        this.destination = destination;
        this.departureDate = departureDate;
        this.departureFlex = departureFlex;
        // Runs after all four assignments so the check sees the final state. A null argument ends
        // in a NullPointerException naming the first missing field, checked in the order origin,
        // destination, date, flex.
        enforceInvariants();
    }

    private StreamingFlightSearchRequestLeg(Builder builder) {
        this(builder, Boolean.TRUE);
    }

    /**
     * Shared by build and buildUnsafe. The flag decides whether enforceInvariants runs, and the
     * builder's references are taken over as they are.
     */
    private StreamingFlightSearchRequestLeg(Builder builder, Boolean enforce) {
        origin = builder.origin;
        destination = builder.destination;
        departureDate = builder.departureDate;
        departureFlex = builder.departureFlex;
        if (enforce) {
            enforceInvariants();
        }
    }

    private StreamingFlightSearchRequestLeg(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them (origin, destination,
        // date, flex); reordering either side misreads the Parcel.
        origin = (FlightSearchAirportParams) ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
        destination = (FlightSearchAirportParams) ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
        departureDate = ParcelUtils.readLocalDate(in);
        departureFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);
        // Unlike the JobBundle constructor, this path requires a complete leg, so any null field
        // read back throws a NullPointerException.
        enforceInvariants();
    }

    /**
     * Restores a leg saved by writeToPersistableBundle with the same suffix. No invariant check
     * runs here, so a leg read from a bundle may hold nulls.
     */
    public StreamingFlightSearchRequestLeg(JobBundle bundle, String suffix) {
        // A flag of 1 means the airport was written. Any other stored value leaves the field null,
        // which matches the 0 that writeToPersistableBundle writes for a null airport.
        if (bundle.getInt(KEY_ORIGIN + suffix) == 1) {
            origin = new FlightSearchAirportParams(bundle, suffix + SUFFIX_ORIGIN);
        } else {
            origin = null;
        }
        if (bundle.getInt(KEY_DESTINATION + suffix) == 1) {
            destination = new FlightSearchAirportParams(bundle, suffix + SUFFIX_DESTINATION);
        } else {
            destination = null;
        }
        final String departureDateKey = KEY_DEPARTURE_DATE + suffix;
        // Date and flex keys are written only when non-null, so a missing key marks null. The flex
        // name goes through DatePickerFlexibleDateOption.valueOf, which throws
        // IllegalArgumentException for a name that is not a constant.
        if (bundle.containsKey(departureDateKey)) {
            departureDate = CanonicalDateFormats.fromString(bundle.getString(KEY_DEPARTURE_DATE + suffix));
        } else {
            departureDate = null;
        }
        final String departureFlexKey = KEY_DEPARTURE_FLEX + suffix;
        if (bundle.containsKey(departureFlexKey)) {
            departureFlex = DatePickerFlexibleDateOption.valueOf(bundle.getString(KEY_DEPARTURE_FLEX + suffix));
        } else {
            departureFlex = null;
        }
    }

    private void enforceInvariants() {
        if (origin == null) {
            throw new NullPointerException("origin must not be null");
        }
        if (destination == null) {
            throw new NullPointerException("destination must not be null");
        }
        if (departureDate == null) {
            throw new NullPointerException("departureDate must not be null");
        }
        if (departureFlex == null) {
            throw new NullPointerException("departureFlex must not be null");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals a
        // StreamingFlightSearchRequestLeg, even with equal fields. The four fields are then
        // compared pairwise with ObjectUtils.eq.
        if (o != null && getClass() == o.getClass()) {
            StreamingFlightSearchRequestLeg leg = (StreamingFlightSearchRequestLeg) o;
            return ObjectUtils.eq(origin, leg.origin)
                    && ObjectUtils.eq(destination, leg.destination)
                    && ObjectUtils.eq(departureDate, leg.departureDate)
                    && ObjectUtils.eq(departureFlex, leg.departureFlex);
        }
        return false;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    public DatePickerFlexibleDateOption getDepartureFlex() {
        return departureFlex;
    }

    public FlightSearchAirportParams getDestination() {
        return destination;
    }

    public FlightSearchAirportParams getOrigin() {
        return origin;
    }

    @Override
    public int hashCode() {
        // Folds the four fields that equals compares into a running hash seeded with 1, innermost
        // call first: origin, then destination, date and flex.
        return HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(HashUtils.updateHash(1,
                origin), destination), departureDate), departureFlex);
    }

    /**
     * True when at least one field is set, so only a leg with all four fields null, which the
     * JobBundle constructor or buildUnsafe can produce, reports false.
     */
    public Boolean isValidForLogging() {
        return origin != null
                || destination != null
                || departureDate != null
                || departureFlex != null;
    }

    /**
     * Both setters replace an airport without re-running enforceInvariants, so the caller is
     * responsible for keeping origin and destination non-null.
     */
    public void setDestination(FlightSearchAirportParams destination) {
        this.destination = destination;
    }

    public void setOrigin(FlightSearchAirportParams origin) {
        this.origin = origin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout that the Parcel constructor reads back, and
        // Builder.writeToParcel uses the same order.
        ParcelUtils.writeParcelable(dest, origin, flags);
        ParcelUtils.writeParcelable(dest, destination, flags);
        ParcelUtils.writeLocalDate(dest, departureDate);
        ParcelUtils.writeEnum(dest, departureFlex);
    }

    public void writeToPersistableBundle(JobBundle bundle, String suffix) {
        // Each airport gets an explicit 0 or 1 flag, while date and flex are simply left out when
        // null. The JobBundle constructor relies on both conventions.
        if (origin == null) {
            bundle.putInt(KEY_ORIGIN + suffix, 0);
        } else {
            bundle.putInt(KEY_ORIGIN + suffix, 1);
            origin.writeToPersistableBundle(bundle, suffix + SUFFIX_ORIGIN);
        }
        if (destination == null) {
            bundle.putInt(KEY_DESTINATION + suffix, 0);
        } else {
            bundle.putInt(KEY_DESTINATION + suffix, 1);
            destination.writeToPersistableBundle(bundle, suffix + SUFFIX_DESTINATION);
        }
        if (departureDate != null) {
            bundle.putString(KEY_DEPARTURE_DATE + suffix, CanonicalDateFormats.toString(departureDate));
        }
        if (departureFlex != null) {
            bundle.putString(KEY_DEPARTURE_FLEX + suffix, departureFlex.name());
        }
    }

    /**
     * Mutable, nullable counterpart of the leg. Because it is Parcelable itself, a partly filled
     * builder can be saved and restored without tripping the invariants.
     */
    public static class Builder implements Parcelable {
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        private FlightSearchAirportParams origin;
        private FlightSearchAirportParams destination;
        private LocalDate departureDate;
        private DatePickerFlexibleDateOption departureFlex;

        public Builder() {
            origin = null;
            destination = null;
            departureDate = null;
            departureFlex = null;
        }

        /**
         * Copies the leg's field references, so the builder shares its airport objects with the
         * leg it came from.
         */
        public Builder(StreamingFlightSearchRequestLeg leg) {
            origin = leg.getOrigin();
            destination = leg.getDestination();
            departureDate = leg.getDepartureDate();
            departureFlex = leg.getDepartureFlex();
        }

        public Builder(Builder builder) {
            origin = builder.getOrigin();
            destination = builder.getDestination();
            departureDate = builder.getDepartureDate();
            departureFlex = builder.getDepartureFlex();
        }

        /**
         * Reads in the same order as Builder.writeToParcel but, unlike the leg's Parcel
         * constructor, runs no null check.
         */
        private Builder(Parcel in) {
            origin = (FlightSearchAirportParams) ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
            destination = (FlightSearchAirportParams) ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
            departureDate = ParcelUtils.readLocalDate(in);
            departureFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);
        }

        public StreamingFlightSearchRequestLeg build() {
            // Throws a NullPointerException unless all four fields are set. isFilled alone is not
            // enough, because it ignores departureFlex.
            return new StreamingFlightSearchRequestLeg(this);
        }

        /**
         * Builds this leg without enforcing any of the invariants.
         *
         * @return a potentially invalid leg
         */
        public StreamingFlightSearchRequestLeg buildUnsafe() {
            return new StreamingFlightSearchRequestLeg(this, Boolean.FALSE);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public LocalDate getDepartureDate() {
            return departureDate;
        }

        public DatePickerFlexibleDateOption getDepartureFlex() {
            return departureFlex;
        }

        public FlightSearchAirportParams getDestination() {
            return destination;
        }

        public FlightSearchAirportParams getOrigin() {
            return origin;
        }

        /**
         * Compares airport codes rather than the airport objects. A missing origin or destination
         * gives false.
         */
        public boolean hasSameOriginDestination() {
            FlightSearchAirportParams origin = this.origin;
            if (origin != null && destination != null) {
                return origin.getAirportCode()
                        .equals(destination.getAirportCode());
            } else {
                return false;
            }
        }

        /**
         * Determines if the leg is in its initial, empty state.
         *
         * @return true if the leg is untouched
         */
        public boolean isEmpty() {
            // departureFlex is ignored, so a builder holding only a flex option still counts as
            // empty.
            return origin == null
                    && destination == null
                    && departureDate == null;
        }

        /**
         * Determines if the leg contains the minimum search fields required for submitting a flight search.
         *
         * @return true if the leg fully represents a single leg of a trip.
         */
        public boolean isFilled() {
            // This also ignores departureFlex, so a filled builder with no flex option still fails
            // build.
            return origin != null
                    && destination != null
                    && departureDate != null;
        }

        public Builder setDepartureDate(LocalDate departureDate) {
            this.departureDate = departureDate;
            return this;
        }

        public Builder setDepartureFlex(DatePickerFlexibleDateOption departureFlex) {
            this.departureFlex = departureFlex;
            return this;
        }

        public Builder setDestination(FlightSearchAirportParams destination) {
            this.destination = destination;
            return this;
        }

        public Builder setOrigin(FlightSearchAirportParams origin) {
            this.origin = origin;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeParcelable(dest, origin, flags);
            ParcelUtils.writeParcelable(dest, destination, flags);
            ParcelUtils.writeLocalDate(dest, departureDate);
            ParcelUtils.writeEnum(dest, departureFlex);
        }
    }
}
