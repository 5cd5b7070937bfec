/*
 * Checkout status reply holding a user-facing message, an internal message and a
 * WhiskyPaymentWidget status value, read from JSON by Gson and passed on as a Parcelable.
 * hasInvalidData and hasDisplayMessage turn the two messages into yes/no checks for callers.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;

public class WhiskyCurrentStatus implements Parcelable {

    public static final Creator<WhiskyCurrentStatus> CREATOR = new Creator<WhiskyCurrentStatus>() {
        @Override
        public WhiskyCurrentStatus createFromParcel(Parcel in) {
            return new WhiskyCurrentStatus(in);
        }

        @Override
        public WhiskyCurrentStatus[] newArray(int size) {
            return new WhiskyCurrentStatus[size];
        }
    };

    @SerializedName("uiMessage")
    private final String uiMessage;

    @SerializedName("internalMessage")
    private final String internalMessage;

    /**
     * JSON key is status, but the getter is getBookingStatus; in the parcel it is stored as a
     * Serializable.
     */
    @SerializedName("status")
    private final WhiskyPaymentWidget status;

    private WhiskyCurrentStatus() {
        this.uiMessage = null;
        this.internalMessage = null;
        this.status = null;
    }

    private WhiskyCurrentStatus(Parcel in) {
        this.uiMessage = in.readString();
        this.internalMessage = in.readString();
        // Cast back from the Serializable written by writeToParcel; a null status comes back as
        // null.
        this.status = (WhiskyPaymentWidget) in.readSerializable();
    }

    public String getUiMessage() {
        return uiMessage;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    public WhiskyPaymentWidget getBookingStatus() {
        return status;
    }

    /**
     * hasText runs first, so a null or empty internal message gives false without reaching
     * contains. Example: "error CheckoutMessage.INVALID_DATA field=zip" gives true through a plain
     * substring match.
     */
    public boolean hasInvalidData() {
        return StringUtils.hasText(internalMessage)
                && internalMessage.contains("CheckoutMessage.INVALID_DATA");
    }

    /**
     * True only when the user-facing message has text.
     */
    public boolean hasDisplayMessage() {
        return StringUtils.hasText(uiMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uiMessage);
        dest.writeString(this.internalMessage);
        dest.writeSerializable(this.status);
    }

}
