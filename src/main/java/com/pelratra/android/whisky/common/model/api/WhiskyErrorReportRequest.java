/*
 * Error report request wrapping a list of error details under the JSON key errors. The create
 * factory fills one details record from the booking activity's arguments, search type, session id
 * and first traveler, then wraps it in a one-element list. The list also moves between components
 * as a typed parcel list.
 */
package com.pelratra.android.whisky.common.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.session.SessionCookieManager;
import com.pelratra.android.whisky.common.activity.BaseWhiskyBookingActivity;

import java.util.Collections;
import java.util.List;

import org.b.a.f;

public class WhiskyErrorReportRequest implements Parcelable {

    public static final Creator<WhiskyErrorReportRequest> CREATOR = new Creator<WhiskyErrorReportRequest>() {
        @Override
        public WhiskyErrorReportRequest createFromParcel(Parcel in) {
            return new WhiskyErrorReportRequest(in);
        }

        @Override
        public WhiskyErrorReportRequest[] newArray(int size) {
            return new WhiskyErrorReportRequest[size];
        }
    };

    /**
     * Non-final list of details; create always supplies exactly one entry.
     */
    @SuppressWarnings("all")
    @SerializedName("errors")
    private final List<WhiskyErrorDetails> errorDetails;

    /**
     * Builds the report from the activity's current state and the given message.
     */
    public static WhiskyErrorReportRequest create(BaseWhiskyBookingActivity activity, String message) {
        final WhiskyErrorDetails errorDetails = new WhiskyErrorDetails(activity.getWhiskyArguments());
        errorDetails.setSearchType(activity.getWhiskyType().getPath());
        errorDetails.setErrorMessage(message);
        errorDetails.setDepartDate(activity.getWhiskyArguments().getStartDate());
        errorDetails.setErrorDate(f.a());
        // Session id is read at creation time from the shared SessionCookieManager instance.
        errorDetails.setSessionId(SessionCookieManager.getInstance().getSessionId());

        // Checks for a null request, a null list and an empty list before reading index 0; if any
        // check fails, the traveler stays null.
        if (activity.getBookingRequest() != null && activity.getBookingRequest().getTravelers() != null
                && !activity.getBookingRequest().getTravelers().isEmpty()) {
            // Only the first traveler is reported, cast to WhiskyTraveler.
            errorDetails.setPrimaryTraveler((WhiskyTraveler) activity.getBookingRequest().getTravelers().get(0));
        }

        // Collections.singletonList is immutable, so the created report's list cannot be changed
        // later.
        return new WhiskyErrorReportRequest(Collections.singletonList(errorDetails));
    }

    private WhiskyErrorReportRequest(List<WhiskyErrorDetails> errorDetails) {
        this.errorDetails = errorDetails;
    }

    protected WhiskyErrorReportRequest(Parcel in) {
        // Rebuilds each entry with the details CREATOR, matching writeTypedList in writeToParcel;
        // the result is a new ArrayList.
        this.errorDetails = in.createTypedArrayList(WhiskyErrorDetails.CREATOR);
    }

    public List<WhiskyErrorDetails> getErrorDetails() {
        return errorDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.errorDetails);
    }

}
