package com.pelratra.android.trips.models.base;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

/**
 * What every answer of the trips service carries: whether the call succeeded, and if not an error
 * code (such as NOT_LOGGED_IN) and message. The response timestamp is set by the app when the
 * answer arrives or is stored.
 */
public abstract class TripsResponse {

    @SerializedName("success")
    protected boolean success;

    @SerializedName("errorCode")
    protected String errorCode;

    @SerializedName("errorMessage")
    protected String errorMessage;

    @SerializedName("responseTimestamp")
    protected long responseTimestamp;

    protected TripsResponse() {
    }

    /** Reads what writeToParcel writes, for parcelable subclasses. */
    protected TripsResponse(Parcel in) {
        success = ParcelUtils.readBoolean(in);
        errorCode = in.readString();
        errorMessage = in.readString();
        responseTimestamp = in.readLong();
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeLong(responseTimestamp);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** The service answers NOT_LOGGED_IN when the session has ended. */
    public boolean isSessionError() {
        return "NOT_LOGGED_IN".equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(long responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }
}
