/*
 * An abstract base for trip details that holds the order's default booking email and phone and its
 * order id, leaving the provider details to subclasses through getProviderInfo.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class WhiskyTripInfo implements Parcelable {

    @SerializedName("defaultBookingEmail")
    private final String defaultBookingEmail;

    @SerializedName("defaultBookingPhone")
    private final String defaultBookingPhone;

    @SerializedName("orderId")
    private final String orderId;

    protected WhiskyTripInfo() {
        defaultBookingEmail = null;
        defaultBookingPhone = null;
        orderId = null;
    }

    /**
     * A subclass's Parcel constructor must call this first, so that subclass's writeToParcel must
     * call this class's writeToParcel before writing its own fields, or the reads fall out of
     * step.
     */
    protected WhiskyTripInfo(Parcel in) {
        defaultBookingEmail = in.readString();
        defaultBookingPhone = in.readString();
        orderId = in.readString();
    }

    public String getDefaultBookingEmail() {
        return defaultBookingEmail;
    }

    public String getDefaultBookingPhone() {
        return defaultBookingPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public abstract WhiskyProviderInfo getProviderInfo();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultBookingEmail);
        dest.writeString(defaultBookingPhone);
        dest.writeString(orderId);
    }
}
