/*
 * Request body holding one encoded order id. Gson serializes it under the key encodedOrderId, and
 * the same single string is the whole parcel form when the request is passed between Android
 * components.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WhiskyCancelOrderRequest implements Parcelable {

    /**
     * Android calls this to rebuild requests from parcels; it hands off to the private parcel
     * constructor.
     */
    public static final Creator<WhiskyCancelOrderRequest> CREATOR = new Creator<WhiskyCancelOrderRequest>() {
        @Override
        public WhiskyCancelOrderRequest createFromParcel(Parcel in) {
            return new WhiskyCancelOrderRequest(in);
        }

        @Override
        public WhiskyCancelOrderRequest[] newArray(int size) {
            return new WhiskyCancelOrderRequest[size];
        }
    };

    @SerializedName("encodedOrderId")
    private final String encodedOrderId;

    public WhiskyCancelOrderRequest(String encodedOrderId) {
        this.encodedOrderId = encodedOrderId;
    }

    /**
     * Reads back the one string written by writeToParcel, so a null id comes back as null.
     */
    private WhiskyCancelOrderRequest(Parcel in) {
        this.encodedOrderId = in.readString();
    }

    public String getEncodedOrderId() {
        return encodedOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedOrderId);
    }

}
