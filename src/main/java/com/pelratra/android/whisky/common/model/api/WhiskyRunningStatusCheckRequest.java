/*
 * Carries the single order id for a status check, sent as JSON under "orderId" and parceled as one
 * string.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Request object for a status check.
 */
public class WhiskyRunningStatusCheckRequest implements Parcelable {

    @SerializedName("orderId")
    private String orderId;

    /**
     * The id is not checked here; a null id is kept, written to the parcel as null and read back
     * as null.
     */
    public WhiskyRunningStatusCheckRequest(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
    }

    /**
     * Reads the one string that writeToParcel wrote; any field added later must be written and
     * read in the same position.
     */
    protected WhiskyRunningStatusCheckRequest(Parcel in) {
        this.orderId = in.readString();
    }

    public static final Creator<WhiskyRunningStatusCheckRequest> CREATOR = new Creator<WhiskyRunningStatusCheckRequest>() {
        @Override
        public WhiskyRunningStatusCheckRequest createFromParcel(Parcel source) {
            return new WhiskyRunningStatusCheckRequest(source);
        }

        @Override
        public WhiskyRunningStatusCheckRequest[] newArray(int size) {
            return new WhiskyRunningStatusCheckRequest[size];
        }
    };
}
