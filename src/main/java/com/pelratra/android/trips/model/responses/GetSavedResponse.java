/*
 * Holds the saved items returned by the Trips saved-items call, on top of the common response
 * fields of its parent, and lets them travel between Android components as a Parcelable. The
 * parcel constructor reads the parent's fields first and then the typed list, just as
 * writeToParcel writes them, so the two orders must stay in step. Lookups sort or filter the saved
 * list through collection helpers.
 */
package com.pelratra.android.trips.model.responses;

import com.pelratra.android.core.util.CollectionUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.model.SavedResult;
import com.pelratra.android.trips.models.base.TripsResponse;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import app.resources.FilterSelectionParcelCreator;

/**
 * Data container for a Trips save items service client response call.
 */
public class GetSavedResponse extends TripsResponse {

    /**
     * Rebuilds instances from a parcel through the protected parcel constructor.
     */
    public static final Parcelable.Creator<GetSavedResponse> CREATOR = new Parcelable.Creator<GetSavedResponse>() {
        @Override
        public GetSavedResponse createFromParcel(Parcel source) {
            return new GetSavedResponse(source);
        }

        @Override
        public GetSavedResponse[] newArray(int size) {
            return new GetSavedResponse[size];
        }
    };

    @SerializedName("saved") public List<SavedResult> saved = null;

    private GetSavedResponse(boolean success, long responseTimestamp, String errorMessage, int errorCode, String requestId, List<SavedResult> saved) {
        // A zero error code is stored as null and any other code as its decimal text, so 0 gives
        // null and 5 gives "5".
        this.success = success; this.responseTimestamp = responseTimestamp; this.errorMessage = errorMessage; this.errorCode = errorCode == 0 ? null : String.valueOf(errorCode);
        this.saved = saved;
    }

    public GetSavedResponse() {
    }

    protected GetSavedResponse(Parcel in) {
        super(in);
        this.saved = in.createTypedArrayList(FilterSelectionParcelCreator.getSavedResultCreator());
    }

    public static GetSavedResponse createEmptyResponse() {
        // Builds a successful response stamped with the current time in epoch milliseconds, with
        // no error and an empty, non-null saved list.
        return new GetSavedResponse(true, Instant.now().toEpochMilli(), null, 0, null, new ArrayList<SavedResult>());
    }

    /**
     * Returns the encoded trip id of the last item after sorting by save time, or null when there
     * are no saved items.
     */
    public String getLatestSavedItemTripId() {
        List<SavedResult> sortedSavedItems = CollectionUtils.sortBy(saved, SavedResult::getTimeSaved);
        if (sortedSavedItems.size() > 0) {
            return sortedSavedItems.get(sortedSavedItems.size() - 1).getEncodedTripId();
        }
        return null;
    }

    public List<SavedResult> getSavedItemsForTripId(String tripId) {
        return CollectionUtils.filter(saved, result -> result.getEncodedTripId().equals(tripId));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(saved);
    }
}
