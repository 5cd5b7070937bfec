/*
 * Gives the flight flow its own booking request type without adding any fields. All state,
 * building and parceling live in WhiskyBookingRequest; this class only supplies the flight Builder
 * and a CREATOR that rebuilds this subtype from a Parcel.
 */
package com.pelratra.android.whisky.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.whisky.common.model.api.WhiskyBookingRequest;

public class FlightWhiskyBookingRequest extends WhiskyBookingRequest implements Parcelable {

    protected FlightWhiskyBookingRequest(WhiskyBookingRequest.WhiskyBookingRequestBuilder builder) {
        super(builder);
    }

    protected FlightWhiskyBookingRequest(Parcel in) {
        super(in);
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class has no fields of its own to write, so the superclass data is the whole parcel
        // and the Parcel constructor reads it back with super(in) alone.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightWhiskyBookingRequest> CREATOR = new Creator<FlightWhiskyBookingRequest>() {
        @Override
        public FlightWhiskyBookingRequest createFromParcel(Parcel source) {
            return new FlightWhiskyBookingRequest(source);
        }

        @Override
        public FlightWhiskyBookingRequest[] newArray(int size) {
            return new FlightWhiskyBookingRequest[size];
        }
    };

    public static final class Builder extends WhiskyBookingRequest.WhiskyBookingRequestBuilder<Builder> {

        public Builder() {
        }

        public Builder(FlightWhiskyBookingRequest request) {
            super(request);
        }

        @Override
        public WhiskyBookingRequest build() {
            return new FlightWhiskyBookingRequest(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}
