/*
 * Parcelable state of one streaming package search: the request, the latest poll response, the
 * chosen sort, the UI state, and a deep-copied snapshot of the filter data. The two factories
 * create a started state with a request or a not-started state without one. Each new poll response
 * goes through setPollResponseMergeFilters, which carries the previous filter selections into it
 * and then refreshes the snapshot. Comparing the live filter data in the response against that
 * snapshot is how filter changes are detected. The parcel constructor and writeToParcel must keep
 * the same field order after the superclass data.
 */
package com.pelratra.android.elvavo.service.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.packages.FilteredHotelItem;
import com.pelratra.android.elvavo.model.packages.PackageHotelFilterData;
import com.pelratra.android.elvavo.model.packages.PackagePollResponse;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.service.ElvaVoState;

import java.util.Collections;
import java.util.List;

public class PackageSearchState extends ElvaVoState<PackagePollResponse> {

    public static final Creator<PackageSearchState> CREATOR = new Creator<PackageSearchState>() {
        @Override
        public PackageSearchState createFromParcel(Parcel in) {
            return new PackageSearchState(in);
        }

        @Override
        public PackageSearchState[] newArray(int size) {
            return new PackageSearchState[size];
        }
    };

    /**
     * Null for a state made by createNotStarted.
     */
    private final StreamingPackageSearchRequest request;

    private PackagePollResponse pollResponse;
    private PackageSort sort;
    /**
     * Deep copy of the filter data taken at the last evaluateChangesAndUpdateActiveFilterState
     * call. It is never the live object, so edits to the response's filter data show up as
     * differences from it.
     */
    private PackageHotelFilterData activeFilterState;
    private PackageSearchUiState uiState;

    public static PackageSearchState createStarted(StreamingPackageSearchRequest request) {
        return new PackageSearchState(request, PackageSearchUiState.SEARCH_STARTED);
    }

    public static PackageSearchState createNotStarted() {
        return new PackageSearchState(null, PackageSearchUiState.SEARCH_NOT_STARTED);
    }

    /**
     * Every new state starts with no response, RECOMMENDED sort and no filter snapshot.
     */
    private PackageSearchState(StreamingPackageSearchRequest request, PackageSearchUiState uiState) {
        this.request = request;
        this.uiState = uiState;
        this.pollResponse = null;
        this.sort = PackageSort.RECOMMENDED;
        this.activeFilterState = null;
    }

    /**
     * Fields are read in the order writeToParcel writes them after the superclass: request, poll
     * response, sort, filter snapshot, UI state.
     */
    public PackageSearchState(Parcel in) {
        super(in);
        request = ParcelUtils.readParcelable(in, StreamingPackageSearchRequest.CREATOR);
        pollResponse = ParcelUtils.readParcelable(in, PackagePollResponse.CREATOR);
        sort = ParcelUtils.readEnum(in, PackageSort.class);
        activeFilterState = ParcelUtils.readParcelable(in, PackageHotelFilterData.CREATOR);
        uiState = ParcelUtils.readEnum(in, PackageSearchUiState.class);
    }

    @Override
    public int describeContents() {
        return 0;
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
    public PackagePollResponse getPollResponse() {
        return pollResponse;
    }

    public StreamingPackageSearchRequest getRequest() {
        return request;
    }

    /**
     * The merge must happen before the field is replaced, because the previous response is only
     * reachable through this.pollResponse. If either response lacks filter data, the new one is
     * stored as is. The change flag returned by the final evaluation is discarded here.
     */
    public void setPollResponseMergeFilters(PackagePollResponse pollResponse) {
        final boolean hasExistingFilterData = this.pollResponse != null && this.pollResponse.getFilterData() != null;
        final boolean hasNewFilterData = pollResponse != null && pollResponse.getFilterData() != null;

        // merge in existing filter data so filter state is preserved
        if (hasExistingFilterData && hasNewFilterData) {
            PackageHotelFilterData prevFilterState = this.pollResponse.getFilterData();
            // mergeFrom changes the incoming response's filter data in place, using the previous
            // selections as the source.
            pollResponse.getFilterData().mergeFrom(prevFilterState);
        }

        this.pollResponse = pollResponse;

        evaluateChangesAndUpdateActiveFilterState();
    }

    public PackageSort getSort() {
        return sort;
    }

    public void setSort(PackageSort sort) {
        // Rejected because getSortedFilteredHotels calls into sort without a null check.
        if (sort == null) {
            throw new NullPointerException("not allowed to set a null sort");
        }
        this.sort = sort;
    }

    public List<FilteredHotelItem> getSortedFilteredHotels() {
        // A missing or unsuccessful response gives an immutable empty list instead of delegating
        // to the sort.
        if (pollResponse == null || !pollResponse.isSuccessful()) {
            return Collections.emptyList();
        }
        return sort.getSortedFilteredHotels(pollResponse);
    }

    /**
     * Resets the live filter data in place but leaves the snapshot alone. The next
     * evaluateChangesAndUpdateActiveFilterState call therefore compares the reset state against
     * the old selections. Returns false in every case.
     */
    public boolean resetFilters() {
        if (pollResponse != null && pollResponse.getFilterData() != null) {
            pollResponse.getFilterData().reset();
        }
        return false;
    }

    @Override
    public final boolean evaluateChangesAndUpdateActiveFilterState() {
        PackageHotelFilterData filterData = pollResponse == null ? null : pollResponse.getFilterData();
        boolean hasChanges = filterData == null ? activeFilterState != null : filterData.isStateChangedFrom(activeFilterState);
        activeFilterState = filterData == null ? null : filterData.deepCopy();
        return hasChanges;
    }

    @Override
    public boolean shouldHideInterstitial() {
        // False until a response exists that has priced results or reports the search complete.
        return pollResponse != null && pollResponse.hasResultsWithPricesOrSearchComplete();
    }

    public PackageSearchUiState getUiState() {
        return uiState;
    }
}
