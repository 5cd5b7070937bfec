/*
 * Carries the flight-specific inputs for a whisky screen on top of what WhiskyArguments holds:
 * traveler and bag counts, the chosen search result and the request that produced it, the airline
 * and destination names, a mixed-cabin flag and baggage fee text. Instances come from
 * Builder.build() or are rebuilt from a Parcel, and all fields are final, so an instance never
 * changes after creation. To alter a value, call newBuilder(), which copies every field into a
 * Builder, then set the new value and build again. Parcel writing and reading must list the fields
 * in the same order, each after the superclass's own data.
 */
package com.pelratra.android.whisky.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.trips.common.Preconditions;
import com.pelratra.android.whisky.common.model.WhiskyArguments;

public class FlightWhiskyArguments extends WhiskyArguments implements Parcelable {

    private final int numberOfTravelers;
    private final WhiskyFlightSearchResult result;
    private final StreamingFlightSearchRequest request;
    private final String airlineName;
    private final boolean isMixedCabin;
    private final int numberOfBags;
    private final String baggageFeeCurrencyCode;
    private final String baggageFeeString;
    private final String destinationCityName;

    /**
     * Only Builder.build() reaches this constructor. result, request and airlineName pass through
     * Preconditions.checkNotNull before they are stored. The other six fields are copied
     * unchecked, so any value not set on the builder stays at zero, false or null.
     */
    private FlightWhiskyArguments(Builder builder) {
        super(builder);
        this.numberOfTravelers = builder.numberOfTravelers;
        this.result = Preconditions.checkNotNull(builder.result);
        this.request = Preconditions.checkNotNull(builder.request);
        this.airlineName = Preconditions.checkNotNull(builder.airlineName);
        this.isMixedCabin = builder.isMixedCabin;
        this.numberOfBags = builder.numberOfBags;
        this.baggageFeeCurrencyCode = builder.baggageFeeCurrencyCode;
        this.baggageFeeString = builder.baggageFeeString;
        this.destinationCityName = builder.destinationCityName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after super(in) has
     * consumed the base class data. A reordered or added field must change both methods at the
     * same position, or later values are read from the wrong bytes. The builder's non-null checks
     * are not applied on this path.
     */
    private FlightWhiskyArguments(Parcel in) {
        super(in);
        this.numberOfTravelers = in.readInt();
        this.result = ParcelUtils.readParcelable(in, WhiskyFlightSearchResult.CREATOR);
        this.request = ParcelUtils.readParcelable(in, StreamingFlightSearchRequest.CREATOR);
        this.airlineName = in.readString();
        this.isMixedCabin = ParcelUtils.readBoolean(in);
        this.numberOfBags = in.readInt();
        this.baggageFeeCurrencyCode = in.readString();
        this.baggageFeeString = in.readString();
        this.destinationCityName = in.readString();
    }

    @Override
    public WhiskyArguments.Builder newBuilder() {
        return new Builder(this);
    }

    public int getNumberOfTravelers() {
        return this.numberOfTravelers;
    }

    public WhiskyFlightSearchResult getResult() {
        return this.result;
    }

    public StreamingFlightSearchRequest getRequest() {
        return this.request;
    }

    public String getAirlineName() {
        return this.airlineName;
    }

    public boolean isMixedCabin() {
        return this.isMixedCabin;
    }

    public int getNumberOfBags() {
        return this.numberOfBags;
    }

    public String getBaggageFeeCurrencyCode() {
        return this.baggageFeeCurrencyCode;
    }

    public String getBaggageFeeString() {
        return this.baggageFeeString;
    }

    public String getDestinationCityName() {
        return this.destinationCityName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(this.numberOfTravelers);
        ParcelUtils.writeParcelable(dest, this.result, flags);
        ParcelUtils.writeParcelable(dest, this.request, flags);
        dest.writeString(this.airlineName);
        ParcelUtils.writeBoolean(dest, this.isMixedCabin);
        dest.writeInt(this.numberOfBags);
        dest.writeString(this.baggageFeeCurrencyCode);
        dest.writeString(this.baggageFeeString);
        dest.writeString(this.destinationCityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and it routes to the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FlightWhiskyArguments> CREATOR = new Parcelable.Creator<FlightWhiskyArguments>() {

        @Override
        public FlightWhiskyArguments createFromParcel(Parcel source) {
            return new FlightWhiskyArguments(source);
        }

        @Override
        public FlightWhiskyArguments[] newArray(int size) {
            return new FlightWhiskyArguments[size];
        }

    };

    /**
     * Mirrors the outer fields one to one. It extends the generic WhiskyArguments.Builder with
     * itself as the type argument, so chained setters inherited from the parent return this
     * Builder and the flight setters below stay reachable.
     */
    public static final class Builder extends WhiskyArguments.Builder<Builder> {
        private int numberOfTravelers;
        private WhiskyFlightSearchResult result;
        private StreamingFlightSearchRequest request;
        private String airlineName;
        private boolean isMixedCabin;
        private int numberOfBags;
        private String baggageFeeCurrencyCode;
        private String baggageFeeString;
        private String destinationCityName;

        /**
         * Starts empty, so searchResult, searchRequest and airlineName must be set before build(),
         * because those are the checked values.
         */
        public Builder() {
        }

        /**
         * Copies every field, and the base values through super, so calling build() with no
         * changes reproduces the same values.
         */
        public Builder(FlightWhiskyArguments flightArguments) {
            super(flightArguments);
            this.numberOfTravelers = flightArguments.numberOfTravelers;
            this.result = flightArguments.result;
            this.request = flightArguments.request;
            this.airlineName = flightArguments.airlineName;
            this.isMixedCabin = flightArguments.isMixedCabin;
            this.numberOfBags = flightArguments.numberOfBags;
            this.baggageFeeCurrencyCode = flightArguments.baggageFeeCurrencyCode;
            this.baggageFeeString = flightArguments.baggageFeeString;
            this.destinationCityName = flightArguments.destinationCityName;
        }

        public Builder numberOfTravelers(int value) {
            this.numberOfTravelers = value;
            return this;
        }

        public Builder searchResult(WhiskyFlightSearchResult value) {
            this.result = value;
            return this;
        }

        public Builder searchRequest( StreamingFlightSearchRequest value) {
            this.request = value;
            return this;
        }

        public Builder airlineName(String value) {
            this.airlineName = value;
            return this;
        }

        public Builder mixedCabin(boolean value) {
            this.isMixedCabin = value;
            return this;
        }

        public Builder numberOfBags(int numberOfBags) {
            this.numberOfBags = numberOfBags;
            return this;
        }

        public Builder baggageFeeCurrencyCode(String baggageFeeCurrencyCode) {
            this.baggageFeeCurrencyCode = baggageFeeCurrencyCode;
            return this;
        }

        public Builder baggageFeeString(String baggageFeeString) {
            this.baggageFeeString = baggageFeeString;
            return this;
        }

        public Builder destinationCityName(String destinationCityName) {
            this.destinationCityName = destinationCityName;
            return this;
        }

        @Override
        public FlightWhiskyArguments build() {
            return new FlightWhiskyArguments(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}
