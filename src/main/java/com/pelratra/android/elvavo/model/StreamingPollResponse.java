package com.pelratra.android.elvavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.FilterVisibilityChecker;
import com.pelratra.android.search.filters.model.StreamingFilterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One answer of a polled search: the search it belongs to, how far the search has come, how long
 * to wait before the next poll, and the errors the server reported. Subclasses add the results of
 * their kind of search, their filter data and their sort orders.
 */
public abstract class StreamingPollResponse implements Parcelable {

    /** The status of a response the server handled; any other value is a failed poll. */
    private static final int STATUS_SUCCESS = 1;

    @SerializedName("searchId")
    private final String searchId;

    @SerializedName("status")
    private final int status;

    @SerializedName("searchComplete")
    private final boolean searchComplete;

    @SerializedName("firstPhaseComplete")
    private final boolean firstPhaseComplete;

    @SerializedName("pollSleepMillis")
    private final Long pollSleepMillis;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("errorMessages")
    private final List<String> errorMessages;

    @SerializedName("errorDetails")
    private final ErrorDetails errorDetails;

    /** The saved trip event a price-update poll was made for; 0 for an ordinary search. */
    @SerializedName("tripEventId")
    private final int tripEventId;

    protected StreamingPollResponse() {
        searchId = null;
        status = 0;
        searchComplete = false;
        firstPhaseComplete = false;
        pollSleepMillis = null;
        errorMessage = null;
        errorMessages = null;
        errorDetails = null;
        tripEventId = 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; subclasses read theirs after.
     */
    protected StreamingPollResponse(Parcel in) {
        searchId = in.readString();
        status = in.readInt();
        searchComplete = ParcelUtils.readBoolean(in);
        firstPhaseComplete = ParcelUtils.readBoolean(in);
        pollSleepMillis = (Long) in.readValue(Long.class.getClassLoader());
        errorMessage = in.readString();
        errorMessages = in.createStringArrayList();
        if (ParcelUtils.readBoolean(in)) {
            errorDetails = new ErrorDetails(in.readString(), in.readString(), in.readString());
        } else {
            errorDetails = null;
        }
        tripEventId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeInt(status);
        ParcelUtils.writeBoolean(dest, searchComplete);
        ParcelUtils.writeBoolean(dest, firstPhaseComplete);
        dest.writeValue(pollSleepMillis);
        dest.writeString(errorMessage);
        dest.writeStringList(errorMessages);
        ParcelUtils.writeBoolean(dest, errorDetails != null);
        if (errorDetails != null) {
            dest.writeString(errorDetails.getId());
            dest.writeString(errorDetails.getCode());
            dest.writeString(errorDetails.getMessage());
        }
        dest.writeInt(tripEventId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract int getRawResultsCount();

    @Nullable
    public abstract StreamingFilterData getFilterData();

    public abstract String getSharingPath();

    public String getSearchId() {
        return searchId;
    }

    public int getTripEventId() {
        return tripEventId;
    }

    /**
     * A response goes on to the search's listeners when it holds results (a successful poll) or
     * tells why it failed (error details, which also mark an expired search); a null response or
     * a failure without details does not.
     */
    public static boolean okayToBroadcast(@Nullable StreamingPollResponse response) {
        return response != null && (response.isSuccessful() || response.getErrorDetails() != null);
    }

    /**
     * A search's polling ends with a response that failed or that completes the search (the car
     * search polls until one comes).
     */
    public static boolean isSearchTerminated(@NonNull StreamingPollResponse response) {
        return response.isError() || response.isSearchComplete();
    }

    public boolean isSuccessful() {
        return status == STATUS_SUCCESS;
    }

    public boolean isError() {
        return !isSuccessful();
    }

    /** A complete search has also finished its first phase. */
    public boolean isFirstPhaseComplete() {
        return firstPhaseComplete || searchComplete;
    }

    public boolean isSearchComplete() {
        return searchComplete;
    }

    @Nullable
    public Long getPollSleepMillis() {
        return pollSleepMillis;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public List<String> getErrorMessages() {
        return errorMessages;
    }

    @Nullable
    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    /** Null for a successful poll; else the errors of this response. */
    @Nullable
    public StreamingPollError getStreamingPollError() {
        if (isSuccessful()) {
            return null;
        }
        List<String> messages = errorMessages != null ? errorMessages : Collections.emptyList();
        return new StreamingPollError(errorMessage, messages, errorDetails, true);
    }

    /**
     * The filter state of an earlier poll can be carried into a later one only when both polls
     * succeeded for the same search.
     */
    protected static boolean areMergeable(@Nullable StreamingPollResponse previous, @Nullable StreamingPollResponse current) {
        return previous != null && current != null
                && previous.isSuccessful() && current.isSuccessful()
                && previous.getSearchId() != null && previous.getSearchId().equals(current.getSearchId());
    }

    /**
     * The items in the order of the sort permutation (indexes into items). An empty permutation
     * keeps the server's order; indexes out of range are skipped.
     */
    protected static <T> List<T> sortedCopy(@Nullable List<T> items, @Nullable List<Integer> sortPermutation) {
        if (items == null) {
            return new ArrayList<>();
        }
        if (sortPermutation == null || sortPermutation.isEmpty()) {
            return new ArrayList<>(items);
        }
        List<T> sorted = new ArrayList<>(sortPermutation.size());
        for (Integer index : sortPermutation) {
            if (index != null && index >= 0 && index < items.size()) {
                sorted.add(items.get(index));
            }
        }
        return sorted;
    }

    /** The items the current filter selections let through, in their order. */
    protected static <T> List<T> filteredCopy(@Nullable List<T> items, @Nullable StreamingFilterData filterData,
                                              FilterVisibilityChecker<? super T> checker) {
        return filter(items, filterData, checker, false);
    }

    protected static <T> List<T> filteredSortedCopy(@Nullable List<T> items, @Nullable StreamingFilterData filterData,
                                                    FilterVisibilityChecker<? super T> checker, @Nullable List<Integer> sortPermutation) {
        return filter(sortedCopy(items, sortPermutation), filterData, checker, false);
    }

    /** Like filteredSortedCopy, with every filter at its default instead of the user's selection. */
    protected static <T> List<T> defaultFilteredSortedCopy(@Nullable List<T> items, @Nullable StreamingFilterData filterData,
                                                           FilterVisibilityChecker<? super T> checker, @Nullable List<Integer> sortPermutation) {
        return filter(sortedCopy(items, sortPermutation), filterData, checker, true);
    }

    private static <T> List<T> filter(@Nullable List<T> items, @Nullable StreamingFilterData filterData,
                                      FilterVisibilityChecker<? super T> checker, boolean byDefault) {
        List<T> filtered = new ArrayList<>();
        if (items == null) {
            return filtered;
        }
        for (T item : items) {
            if (filterData == null || (byDefault ? checker.showsByDefault(filterData, item) : checker.shows(filterData, item))) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
