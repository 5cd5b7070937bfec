/*
 * Hotel booking request that adds a room ID to the shared request fields. Gson serializes it under
 * "roomId", and it is parceled after the superclass data. Instances are made only through Builder,
 * which uses the base self-typed builder so chained setters return Builder. newBuilder copies an
 * existing request into a builder so a changed copy can be made.
 */
package com.pelratra.android.whisky.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.whisky.common.model.api.WhiskyBookingRequest;

public class HotelWhiskyBookingRequest extends WhiskyBookingRequest implements Parcelable {

    @SerializedName("roomId")
    private final String roomId;

    public String getRoomId() {
        return roomId;
    }

    private HotelWhiskyBookingRequest(Builder builder) {
        super(builder);

        roomId = builder.roomId;
    }

    protected HotelWhiskyBookingRequest(Parcel source) {
        super(source);

        // The room ID is read after super(source) consumes the base fields, in the same order that
        // writeToParcel writes them.
        roomId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotelWhiskyBookingRequest> CREATOR = new Creator<HotelWhiskyBookingRequest>() {
        @Override
        public HotelWhiskyBookingRequest createFromParcel(Parcel source) {
            return new HotelWhiskyBookingRequest(source);
        }

        @Override
        public HotelWhiskyBookingRequest[] newArray(int size) {
            return new HotelWhiskyBookingRequest[size];
        }
    };

    public static final class Builder extends WhiskyBookingRequest.WhiskyBookingRequestBuilder<Builder> {

        private String roomId;

        public Builder() {
        }

        /**
         * Copies the base fields through super and the room ID here, so build() reproduces an
         * equal request.
         */
        public Builder(HotelWhiskyBookingRequest request) {
            super(request);

            roomId = request.roomId;
        }

        public Builder roomId(String roomId) {
            this.roomId = roomId;
            return getThis();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public HotelWhiskyBookingRequest build() {
            return new HotelWhiskyBookingRequest(this);
        }
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

}
