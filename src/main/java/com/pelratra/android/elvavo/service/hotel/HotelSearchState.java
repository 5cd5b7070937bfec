/*
 * Holds the state of one hotel search: the request, the latest poll response, the chosen sort and
 * price option, and a snapshot of the filter state as it stood at the last check. It is built
 * through createStarted or createNotStarted and can be written to and restored from a Parcel. New
 * poll responses arrive through setPollResponseMergeFilters, which carries the user's filter
 * choices from the previous response into the new one and then refreshes the snapshot.
 * getSortedFilteredResults reads the current response using the current sort.
 */
package com.pelratra.android.elvavo.service.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelPriceOption;
import com.pelratra.android.search.hotels.model.HotelSearchResult;
import com.pelratra.android.search.hotels.model.HotelSort;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.elvavo.service.ElvaVoState;

import java.util.Collections;
import java.util.List;

public class HotelSearchState extends ElvaVoState<HotelPollResponse> {

    /**
     * Restores instances through the private Parcel constructor, which reads fields in the same
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<HotelSearchState> CREATOR = new Parcelable.Creator<HotelSearchState>() {
        @Override
        public HotelSearchState createFromParcel(Parcel source) {
            return new HotelSearchState(source);
        }

        @Override
        public HotelSearchState[] newArray(int size) {
            return new HotelSearchState[size];
        }
    };

    private final StreamingHotelSearchRequest request;
    private final HotelSearchUiState uiState;

    private HotelPollResponse pollResponse;
    private HotelSort sort;
    private HotelPriceOption priceOptionsHotels;
    /**
     * A deep copy of the poll response's filter data, taken at the last
     * evaluateChangesAndUpdateActiveFilterState call; it is compared against the live filter data
     * to detect changes.
     */
    private HotelFilterData activeFilterState;

    public static HotelSearchState createStarted(StreamingHotelSearchRequest request) {
        return new HotelSearchState(request, HotelSearchUiState.SEARCH_STARTED);
    }

    public static HotelSearchState createNotStarted() {
        return new HotelSearchState(null, HotelSearchUiState.SEARCH_NOT_STARTED);
    }

    private HotelSearchState(StreamingHotelSearchRequest request, HotelSearchUiState uiState) {
        this.request = request;
        this.uiState = uiState;
        this.pollResponse = null;
        // Defaults to CLOSEST when the request names a target location, a base address or a
        // landmark id, and to FEATURED otherwise. A null request, as in the not-started state,
        // gets FEATURED.
        this.sort = request != null && (request.getLocationParams().getTargetLocation() != null || request.getLocationParams().getBaseAddress() != null || request.getLocationParams().getLandmarkId() != null) ? HotelSort.CLOSEST : HotelSort.FEATURED;
        this.activeFilterState = null;
    }

    /**
     * The read order here must stay in step with writeToParcel: super fields, request, poll
     * response, sort, filter snapshot, UI state.
     */
    private HotelSearchState(Parcel source) {
        super(source);
        request = ParcelUtils.readParcelable(source, StreamingHotelSearchRequest.CREATOR);
        pollResponse = ParcelUtils.readParcelable(source, HotelPollResponse.CREATOR);
        sort = ParcelUtils.readEnum(source, HotelSort.class);
        activeFilterState = ParcelUtils.readParcelable(source, HotelFilterData.CREATOR);
        uiState = ParcelUtils.readEnum(source, HotelSearchUiState.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, request, flags);
        ParcelUtils.writeParcelable(dest, pollResponse, flags);
        ParcelUtils.writeEnum(dest, sort);
        ParcelUtils.writeParcelable(dest, activeFilterState, flags);
        ParcelUtils.writeEnum(dest, uiState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Captures whether a location filter is active before anything is reset, so the return value
     * describes the state before the reset. The request must be non-null, so this only works on a
     * started state.
     */
    public boolean resetFilters() {
        boolean isLocationFilterActive = isLocationFilterActive();

        // Clear the request's encoded initial filter state
        request.clearEncodedInitialFilterState();

        // Also reset the filters in our latest poll response
        if (pollResponse != null && pollResponse.getFilterData() != null) {
            pollResponse.getFilterData().reset();
        }
        return isLocationFilterActive;
    }

    private boolean isLocationFilterActive() {
        return pollResponse != null &&
                pollResponse.getFilterData() != null &&
                pollResponse.getFilterData().getLocation() != null &&
                pollResponse.getFilterData().getLocation().isActive();
    }

    public StreamingHotelSearchRequest getRequest() {
        return request;
    }

    @Override
    public HotelPollResponse getPollResponse() {
        return pollResponse;
    }

    /**
     * Filter data is merged only when both the old and new responses carry it: the incoming data
     * takes the user's selections from the outgoing one. The response is then replaced, and the
     * snapshot is refreshed.
     */
    public void setPollResponseMergeFilters(HotelPollResponse pollResponse) {
        boolean hasExistingFilterData = this.pollResponse != null && this.pollResponse.getFilterData() != null;
        boolean hasNewFilterData = pollResponse != null && pollResponse.getFilterData() != null;

        if (hasExistingFilterData && hasNewFilterData) {
            HotelFilterData userData = this.pollResponse.getFilterData();
            HotelFilterData mergeInto = pollResponse.getFilterData();
            mergeInto.mergeFrom(userData);
        }
        this.pollResponse = pollResponse;
        evaluateChangesAndUpdateActiveFilterState();
    }

    public HotelSort getSort() {
        return sort;
    }

    /**
     * A null sort is rejected so getSortedFilteredResults is never asked to sort by null.
     */
    public void setSort(HotelSort sort) {
        if (sort != null) {
            this.sort = sort;
        } else {
            throw new NullPointerException("not allowed to set a null sort");
        }
    }

    public HotelPriceOption getPriceOptionsHotels() {
        return priceOptionsHotels;
    }

    public void setPriceOptionsHotels(HotelPriceOption priceOptionsHotels) {
        this.priceOptionsHotels = priceOptionsHotels;
    }

    public List<HotelSearchResult> getSortedFilteredResults() {
        // Returns an empty list while no response has arrived or when the latest response was not
        // successful.
        return pollResponse != null && pollResponse.isSuccessful() ? pollResponse.getFilteredSortedResults(sort) : Collections.emptyList();
    }

    @Override
    public final boolean evaluateChangesAndUpdateActiveFilterState() {
        // With no filter data, the state counts as changed only if a snapshot existed before.
        // Otherwise the comparison is delegated to isStateChangedFrom against the previous
        // snapshot, which may be null. The snapshot is a deep copy, so later in-place edits to the
        // live filter data, such as reset, show up as changes on the next call.
        HotelFilterData filterStateData = pollResponse == null ? null : pollResponse.getFilterData();
        boolean changed = filterStateData == null ? activeFilterState != null : filterStateData.isStateChangedFrom(activeFilterState);
        activeFilterState = filterStateData == null ? null : filterStateData.deepCopy();
        return changed;
    }

    @Override
    public boolean shouldHideInterstitial() {
        // Reads the current hotel price option from preferences on each call rather than using
        // priceOptionsHotels.
        return pollResponse != null && pollResponse.hasResultsWithPricesOrSearchComplete(CurrencyPreferences.getHotelsPriceOption());
    }

    public HotelSearchUiState getUiState() {
        return uiState;
    }
}
