/*
 * Models one leg of a flight search: origin, destination, departure date and date flexibility,
 * with mutable builder input turned into a checked value. Builder gathers values that may still be
 * missing. build() runs enforceInvariants so all four must be non-null, while buildUnsafe skips
 * the check. The public field constructor and the Parcel constructor also enforce the check. The
 * leg and its Builder write Parcels in the same field order. The leg also saves itself into a
 * PersistableBundleWrapper under keys extended by a caller-given suffix, with nested airport
 * params stored under longer suffixes.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.jobs.PersistableBundleWrapper;
import com.pelratra.android.core.util.CanonicalDateFormats;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.dateselector.calendar.model.DatePickerFlexibleDateOption;

import java.time.LocalDate;

/**
 * The parameters for a single leg of a flight search.
 */
public class StreamingFlightSearchRequestLeg implements Parcelable {

    /**
     * Appended to the caller's suffix so that nested airport keys do not collide. For example,
     * suffix "_0" stores the origin's own fields under "_0_origin".
     */
    private static final String SUFFIX_ORIGIN = "_origin";
    private static final String SUFFIX_DESTINATION = "_destination";

    private FlightSearchAirportParams origin;
    private FlightSearchAirportParams destination;
    private final LocalDate departureDate;
    private final DatePickerFlexibleDateOption departureFlex;

    /**
     * Each key is joined with the caller's suffix, so several legs can share one bundle.
     */
    private static final String KEY_ORIGIN = "StreamingFlightSearchRequestLeg.KEY_ORIGIN";
    private static final String KEY_DESTINATION = "StreamingFlightSearchRequestLeg.KEY_DESTINATION";
    private static final String KEY_DEPARTURE_DATE = "StreamingFlightSearchRequestLeg.KEY_DEPARTURE_DATE";
    private static final String KEY_DEPARTURE_FLEX = "StreamingFlightSearchRequestLeg.KEY_DEPARTURE_FLEX";

    public StreamingFlightSearchRequestLeg(@Nullable FlightSearchAirportParams origin,
                                           @Nullable FlightSearchAirportParams destination,
                                           @Nullable LocalDate departureDate,
                                           @Nullable DatePickerFlexibleDateOption departureFlex) {
        this.origin = origin;
        this.destination = destination;
        this.departureDate = departureDate;
        this.departureFlex = departureFlex;
        // Checked only after every field is assigned, so the exception names the first null field.
        this.enforceInvariants();
    }

    /**
     * Fields are checked in declaration order and the first null throws. departureFlex is required
     * here even though Builder.isFilled does not look at it.
     */
    private void enforceInvariants() {
        if (this.origin == null) {
            throw new NullPointerException("origin must not be null");
        }
        if (this.destination == null) {
            throw new NullPointerException("destination must not be null");
        }
        if (this.departureDate == null) {
            throw new NullPointerException("departureDate must not be null");
        }
        if (this.departureFlex == null) {
            throw new NullPointerException("departureFlex must not be null");
        }
    }

    public FlightSearchAirportParams getOrigin() {
        return origin;
    }

    public FlightSearchAirportParams getDestination() {
        return destination;
    }

    @NonNull
    public LocalDate getDepartureDate() {
        return departureDate;
    }

    @NonNull
    public DatePickerFlexibleDateOption getDepartureFlex() {
        return departureFlex;
    }

    public void setOrigin(FlightSearchAirportParams origin) {
        this.origin = origin;
    }

    public void setDestination(FlightSearchAirportParams destination) {
        this.destination = destination;
    }

    /**
     * Returns true when at least one field is non-null. The checked constructors reject nulls, so
     * false is possible only for a leg from buildUnsafe or the bundle constructor with all four
     * fields absent.
     */
    public Boolean isValidForLogging() {
        return this.origin != null ||
                this.destination != null ||
                this.departureDate != null ||
                this.departureFlex != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StreamingFlightSearchRequestLeg that = (StreamingFlightSearchRequestLeg) o;
        // Compares the same four fields that hashCode folds in, so equal legs hash alike.
        return ObjectUtils.eq(this.origin, that.origin) &&
                ObjectUtils.eq(this.destination, that.destination) &&
                ObjectUtils.eq(this.departureDate, that.departureDate) &&
                ObjectUtils.eq(this.departureFlex, that.departureFlex);
    }

    @Override
    public int hashCode() {
        // Each field is folded into the running value in a fixed order. Any field added to equals
        // must be added here too.
        int hash = 1;
        hash = HashUtils.updateHash(hash, this.origin);
        hash = HashUtils.updateHash(hash, this.destination);
        hash = HashUtils.updateHash(hash, this.departureDate);
        hash = HashUtils.updateHash(hash, this.departureFlex);
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable, so partly entered search input can be saved and restored. Unlike the leg,
     * reading it back performs no null checks.
     */
    public static class Builder implements Parcelable {

        private FlightSearchAirportParams origin;
        private FlightSearchAirportParams destination;
        private LocalDate departureDate;
        private DatePickerFlexibleDateOption departureFlex;

        /**
         * These static helpers give the leg's private constructor the raw builder fields.
         */
        static LocalDate peekDepartureDate(Builder builder) {
            return builder.departureDate;
        }

        static DatePickerFlexibleDateOption peekDepartureFlex(Builder builder) {
            return builder.departureFlex;
        }

        static FlightSearchAirportParams peekDestination(Builder builder) {
            return builder.destination;
        }

        static FlightSearchAirportParams peekOrigin(Builder builder) {
            return builder.origin;
        }

        public Builder() {
            this.origin = null;
            this.destination = null;
            this.departureDate = null;
            this.departureFlex = null;
        }

        public Builder(StreamingFlightSearchRequestLeg leg) {
            this.origin = leg.getOrigin();
            this.destination = leg.getDestination();
            this.departureDate = leg.getDepartureDate();
            this.departureFlex = leg.getDepartureFlex();
        }

        /**
         * Copies through the getters, so the new builder starts with the same four values and
         * changes to it leave the source builder alone.
         */
        public Builder(Builder builder) {
            this.origin = builder.getOrigin();
            this.destination = builder.getDestination();
            this.departureDate = builder.getDepartureDate();
            this.departureFlex = builder.getDepartureFlex();
        }

        public FlightSearchAirportParams getOrigin() {
            return origin;
        }

        public FlightSearchAirportParams getDestination() {
            return destination;
        }

        public LocalDate getDepartureDate() {
            return departureDate;
        }

        public DatePickerFlexibleDateOption getDepartureFlex() {
            return departureFlex;
        }

        public Builder setOrigin(FlightSearchAirportParams origin) {
            this.origin = origin;
            return this;
        }

        public Builder setDestination(@Nullable FlightSearchAirportParams destination) {
            this.destination = destination;
            return this;
        }

        public Builder setDepartureDate(@Nullable LocalDate departureDate) {
            this.departureDate = departureDate;
            return this;
        }

        public Builder setDepartureFlex(@Nullable DatePickerFlexibleDateOption departureFlex) {
            this.departureFlex = departureFlex;
            return this;
        }

        /**
         * Ignores departureFlex. A builder with only flex set counts as empty, and a filled
         * builder can still make build() throw if flex is null.
         */
        public boolean isEmpty() {
            return origin == null && destination == null && departureDate == null;
        }

        public boolean isFilled() {
            return origin != null && destination != null && departureDate != null;
        }

        /**
         * Returns false when either side is missing. Otherwise only airport codes are compared, so
         * two params that differ elsewhere but share a code count as the same.
         */
        public boolean hasSameOriginDestination() {
            if (this.origin == null || this.destination == null) {
                return false;
            }
            return this.origin.getAirportCode().equals(this.destination.getAirportCode());
        }

        /**
         * Throws NullPointerException if any of the four fields is null.
         */
        public StreamingFlightSearchRequestLeg build() {
            return new StreamingFlightSearchRequestLeg(this);
        }

        public StreamingFlightSearchRequestLeg buildUnsafe() {
            return new StreamingFlightSearchRequestLeg(this, false);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match Builder(Parcel) below.
            ParcelUtils.writeParcelable(dest, this.origin, flags);
            ParcelUtils.writeParcelable(dest, this.destination, flags);
            ParcelUtils.writeLocalDate(dest, this.departureDate);
            ParcelUtils.writeEnum(dest, this.departureFlex);
        }

        private Builder(Parcel in) {
            this.origin = ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
            this.destination = ParcelUtils.readParcelable(in, FlightSearchAirportParams.CREATOR);
            this.departureDate = ParcelUtils.readLocalDate(in);
            this.departureFlex = ParcelUtils.readEnum(in, DatePickerFlexibleDateOption.class);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    /**
     * Origin and destination each get a flag, 1 when present and 0 when absent, followed by their
     * own fields under the extended suffix. Date and flex are written only when non-null, so a
     * missing key means null. For example, with suffix "_0" and an origin present, KEY_ORIGIN+"_0"
     * holds 1 and the origin's fields sit under "_0_origin".
     */
    public void writeToPersistableBundle(PersistableBundleWrapper persistableBundle, String suffix) {
        if (origin == null) {
            persistableBundle.putInt(KEY_ORIGIN + suffix, 0);
        } else {
            persistableBundle.putInt(KEY_ORIGIN + suffix, 1);
            origin.writeToPersistableBundle(persistableBundle, suffix + SUFFIX_ORIGIN);
        }
        if (destination == null) {
            persistableBundle.putInt(KEY_DESTINATION + suffix, 0);
        } else {
            persistableBundle.putInt(KEY_DESTINATION + suffix, 1);
            destination.writeToPersistableBundle(persistableBundle, suffix + SUFFIX_DESTINATION);
        }
        if (departureDate != null) {
            // Read back with CanonicalDateFormats.fromString, so both sides must use that same
            // format.
            persistableBundle.putString(KEY_DEPARTURE_DATE + suffix, CanonicalDateFormats.toString(departureDate));
        }
        if (departureFlex != null) {
            // Stores the enum constant's name. Reading uses valueOf, which throws
            // IllegalArgumentException if the stored name is no longer a constant.
            persistableBundle.putString(KEY_DEPARTURE_FLEX + suffix, departureFlex.name());
        }
    }

    /**
     * Reverses writeToPersistableBundle and must be given the same suffix. Any flag value other
     * than 1 leaves that field null. enforceInvariants is not called, so the result can hold
     * nulls.
     */
    public StreamingFlightSearchRequestLeg(PersistableBundleWrapper persistableBundle, String suffix) {
        if (persistableBundle.getInt(KEY_ORIGIN + suffix) == 1) {
            origin = new FlightSearchAirportParams(persistableBundle, suffix + SUFFIX_ORIGIN);
        } else {
            origin = null;
        }
        if (persistableBundle.getInt(KEY_DESTINATION + suffix) == 1) {
            destination = new FlightSearchAirportParams(persistableBundle, suffix + SUFFIX_DESTINATION);
        } else {
            destination = null;
        }
        if (persistableBundle.containsKey(KEY_DEPARTURE_DATE + suffix)) {
            departureDate = CanonicalDateFormats.fromString(persistableBundle.getString(KEY_DEPARTURE_DATE + suffix));
        } else {
            departureDate = null;
        }
        if (persistableBundle.containsKey(KEY_DEPARTURE_FLEX + suffix)) {
            departureFlex = DatePickerFlexibleDateOption.valueOf(persistableBundle.getString(KEY_DEPARTURE_FLEX + suffix));
        } else {
            departureFlex = null;
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Written in the same order as the Parcel constructor reads.
        ParcelUtils.writeParcelable(dest, this.origin, flags);
        ParcelUtils.writeParcelable(dest, this.destination, flags);
        ParcelUtils.writeLocalDate(dest, this.departureDate);
        ParcelUtils.writeEnum(dest, this.departureFlex);
    }

    private StreamingFlightSearchRequestLeg(@NonNull Parcel parcel) {
        origin = ParcelUtils.readParcelable(parcel, FlightSearchAirportParams.CREATOR);
        destination = ParcelUtils.readParcelable(parcel, FlightSearchAirportParams.CREATOR);
        this.departureDate = ParcelUtils.readLocalDate(parcel);
        departureFlex = ParcelUtils.readEnum(parcel, DatePickerFlexibleDateOption.class);

        // Runs after all reads, so a Parcel carrying a null field makes createFromParcel throw
        // NullPointerException.
        this.enforceInvariants();
    }

    public static final Creator<StreamingFlightSearchRequestLeg> CREATOR =
            new Creator<StreamingFlightSearchRequestLeg>() {
                @NonNull
                @Override
                public StreamingFlightSearchRequestLeg createFromParcel(@NonNull Parcel in) {
                    return new StreamingFlightSearchRequestLeg(in);
                }

                @NonNull
                @Override
                public StreamingFlightSearchRequestLeg[] newArray(int size) {
                    return new StreamingFlightSearchRequestLeg[size];
                }
            };

    /**
     * Used by build(), which always checks the invariants.
     */
    private StreamingFlightSearchRequestLeg(Builder builder) {
        this(builder, true);
    }

    /**
     * Copies the builder's fields directly. The flag decides whether null fields throw (build) or
     * are kept (buildUnsafe).
     */
    private StreamingFlightSearchRequestLeg(Builder builder, Boolean enforceInvariants) {
        this.origin = Builder.peekOrigin(builder);
        this.destination = Builder.peekDestination(builder);
        this.departureDate = Builder.peekDepartureDate(builder);
        this.departureFlex = Builder.peekDepartureFlex(builder);
        if (enforceInvariants) {
            this.enforceInvariants();
        }
    }
}
