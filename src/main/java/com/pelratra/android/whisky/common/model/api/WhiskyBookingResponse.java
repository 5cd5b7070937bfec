/*
 * Result of a booking submission as Gson reads it. It records whether the call worked, and whether
 * the booking succeeded, is still processing or waits on a 3-D Secure step. It also holds whether
 * the order may be resubmitted, the placed order if there is one, and the error texts. It is
 * Parcelable so the result can move between components, and it meets SessionAware by testing its
 * error message for a session marker.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.net.session.SessionAware;
import com.pelratra.android.core.util.ParcelUtils;

public class WhiskyBookingResponse implements Parcelable, SessionAware {

    public interface OrderInfo extends Parcelable {
    }

    @SerializedName("success")
    private final boolean success;

    /**
     * Read from a different key than "success"; the two flags are set independently, so one can be
     * true while the other is false.
     */
    @SerializedName("isSuccessful")
    private final boolean isBookingSuccessful;

    @SerializedName("allowResubmitOrder")
    private final boolean allowResubmitOrder;

    @SerializedName("isProcessing")
    private final boolean isBookingProcessing;

    @SerializedName("placedOrder")
    private final WhiskyPlacedOrder placedOrder;

    @SerializedName("isPending3ds")
    private final boolean isPending3ds;

    @SerializedName("errorCode")
    private final String errorCode;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("localizedMessage")
    private final String localizedMessage;

    public static final Parcelable.Creator <WhiskyBookingResponse> CREATOR = new Parcelable.Creator<WhiskyBookingResponse>() {
        @Override
        public WhiskyBookingResponse createFromParcel(final Parcel source) {
            return new WhiskyBookingResponse(source);
        }

        @Override
        public WhiskyBookingResponse[] newArray(final int size) {
            return new WhiskyBookingResponse[size];
        }
    };

    /**
     * Protected so that Gson and subclasses can create the object; keys missing from the JSON keep
     * these false and null values.
     */
    protected WhiskyBookingResponse() {
        success = false;
        isBookingSuccessful = false;
        allowResubmitOrder = false;
        isBookingProcessing = false;
        placedOrder = null;
        isPending3ds = false;
        errorCode = null;
        errorMessage = null;
        localizedMessage = null;
    }

    /**
     * Reads in the order writeToParcel writes. The placed order is read through the ParcelUtils
     * helper with its CREATOR, so it must have been written by the matching
     * ParcelUtils.writeParcelable call.
     */
    protected WhiskyBookingResponse(final Parcel in) {
        success = ParcelUtils.readBoolean(in);
        isBookingSuccessful = ParcelUtils.readBoolean(in);
        allowResubmitOrder = ParcelUtils.readBoolean(in);
        isBookingProcessing = ParcelUtils.readBoolean(in);
        placedOrder = ParcelUtils.readParcelable(in, WhiskyPlacedOrder.CREATOR);
        isPending3ds = ParcelUtils.readBoolean(in);
        errorCode = in.readString();
        errorMessage = in.readString();
        localizedMessage = in.readString();
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isBookingSuccessful() {
        return isBookingSuccessful;
    }

    public boolean allowResubmitOrder() {
        return allowResubmitOrder;
    }

    public boolean isBookingProcessing() {
        return isBookingProcessing;
    }

    public WhiskyPlacedOrder getPlacedOrder() {
        return placedOrder;
    }

    public boolean isPending3ds() {
        return isPending3ds;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtils.writeBoolean(dest, success);
        ParcelUtils.writeBoolean(dest, isBookingSuccessful);
        ParcelUtils.writeBoolean(dest, allowResubmitOrder);
        ParcelUtils.writeBoolean(dest, isBookingProcessing);
        ParcelUtils.writeParcelable(dest, placedOrder, flags);
        ParcelUtils.writeBoolean(dest, isPending3ds);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(localizedMessage);
    }

    @Override
    public boolean isSessionError() {
        // Plain substring match on the error message, with errorCode not consulted. A null message
        // gives false, and a message such as "Error: CheckoutMessage.USER_SESSION_DOES_NOT_EXIST"
        // gives true.
        return errorMessage != null && errorMessage.contains("CheckoutMessage.USER_SESSION_DOES_NOT_EXIST");
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
