/*
 * Immutable request carrying an order id and an authentication code. It is built through its
 * nested builder, serialized by Gson under the annotated keys and passed between components as a
 * Parcelable.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Whisky3dsBookingRequest implements Parcelable {

    @SerializedName("orderId")
    private final String orderId;

    @SerializedName("authCode")
    private final String authCode;

    public static final Creator<Whisky3dsBookingRequest> CREATOR = new Creator<Whisky3dsBookingRequest>() {
        @Override
        public Whisky3dsBookingRequest createFromParcel(Parcel in) {
            return new Whisky3dsBookingRequest(in);
        }

        @Override
        public Whisky3dsBookingRequest[] newArray(int size) {
            return new Whisky3dsBookingRequest[size];
        }
    };

    /**
     * Lets Gson create the object and then set the final fields reflectively; keys missing from
     * the JSON stay null.
     */
    private Whisky3dsBookingRequest() {
        authCode = null;
        orderId = null;
    }

    /**
     * Reads authCode before orderId, matching writeToParcel; this is the reverse of the order in
     * which the fields are declared.
     */
    private Whisky3dsBookingRequest(Parcel in) {
        authCode = in.readString();
        orderId = in.readString();
    }

    private Whisky3dsBookingRequest(Whisky3dsBookingBuilder builder) {
        orderId = builder.orderId;
        authCode = builder.authCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authCode);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Neither value is required: calling build() with no setters gives a request whose two fields
     * are null.
     */
    public static final class Whisky3dsBookingBuilder {
        private String orderId;
        private String authCode;

        public Whisky3dsBookingBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Whisky3dsBookingBuilder authCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Whisky3dsBookingRequest build() {
            return new Whisky3dsBookingRequest(this);
        }
    }
}
