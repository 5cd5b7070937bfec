/*
 * Holds the parcelable state of a multi-leg flight search: the request, the latest poll response,
 * the sort, a one-time briteRex value, a snapshot of the applied filters, the UI state and the
 * per-leg selections. Each incoming poll response goes through setPollResponseMergeWithPrevious.
 * That method carries filter and payment-method data over from the previous response, drops
 * selections whose legs are gone and refreshes the filter snapshot. Leg selection keeps one slot
 * per request leg, with null meaning not chosen yet, and moves currentLegIndex to the first empty
 * slot. Filter resets clear the request's filter strings and call SBLFlightSearchService to
 * broadcast the state or update the search.
 */
package com.pelratra.android.elvavo.service.sblflight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.FlightPreferences;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.model.flight.FlightBriteRex;
import com.pelratra.android.elvavo.model.flight.PfcPaymentMethod;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.sblflight.SBLFlightPollResponse;
import com.pelratra.android.elvavo.model.sblflight.SBLFlightSearchResultLeg;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.service.flight.AbstractFlightSearchState;
import com.pelratra.android.search.flight.data.model.SortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SBLFlightSearchState extends AbstractFlightSearchState<SBLFlightPollResponse> {

    /**
     * Rebuilds the state through the private Parcel constructor, which must read fields in the
     * same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<SBLFlightSearchState> CREATOR = new Parcelable.Creator<SBLFlightSearchState>() {
        public SBLFlightSearchState createFromParcel(Parcel source) {
            return new SBLFlightSearchState(source);
        }

        public SBLFlightSearchState[] newArray(int size) {
            return new SBLFlightSearchState[size];
        }
    };

    /**
     * Null only for a state made by createNotStarted; it is final, so a different request needs a
     * new state object.
     */
    private final StreamingFlightSearchRequest request;
    private SBLFlightPollResponse pollResponse;
    private FlightBriteRex briteRex;

    /**
     * Deep copy of the filter data from the last evaluated poll response. Because it is a copy,
     * later reset() or mergeFrom() calls on the response's own filter data do not change it, so
     * the two can still be compared.
     */
    private FlightFilterData activeFilterState;

    private final SBLFlightUiState uiState;
    private FlightPreferences priceOptionsFlights;

    /**
     * One slot per request leg; a null slot means that leg has no selection yet.
     */
    private List<SBLMergedFlightSearchResultLeg> selectedLegs;
    /**
     * Index of the leg being chosen; switchToFirstUnselectedLeg sets it to selectedLegs.size()
     * once every slot is filled.
     */
    private int currentLegIndex;

    public static SBLFlightSearchState createStarted(StreamingFlightSearchRequest request) {
        return new SBLFlightSearchState(request, SBLFlightUiState.SEARCH_STARTED);
    }

    /**
     * With no request, selectedLegs starts out empty.
     */
    public static SBLFlightSearchState createNotStarted() {
        return new SBLFlightSearchState(null, SBLFlightUiState.SEARCH_NOT_STARTED);
    }

    private SBLFlightSearchState(StreamingFlightSearchRequest request, SBLFlightUiState uiState) {
        super();
        this.request = request;
        this.uiState = uiState;
        this.pollResponse = null;
        // sort is an inherited field; a new state starts at CHEAPEST.
        this.sort = getDefaultSort();
        this.briteRex = null;
        this.activeFilterState = null;
        this.selectedLegs = initSelectedLegs(request);
        this.currentLegIndex = 0;
    }

    private List<SBLMergedFlightSearchResultLeg> initSelectedLegs(StreamingFlightSearchRequest request) {
        final int legSize = request == null ? 0 : request.getLegs().size();
        // nCopies returns an unmodifiable list, so it is wrapped in an ArrayList to allow set() on
        // each slot; a two-leg request yields [null, null].
        return new ArrayList<>(Collections.nCopies(legSize, null));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass's own
     * fields; changing one side without the other corrupts the restored state.
     */
    private SBLFlightSearchState(Parcel source) {
        super(source);
        this.request = ParcelUtils.readParcelable(source, StreamingFlightSearchRequest.CREATOR);
        this.pollResponse = ParcelUtils.readParcelable(source, SBLFlightPollResponse.CREATOR);
        this.sort = ParcelUtils.readEnum(source, SortType.class);
        this.briteRex = ParcelUtils.readParcelable(source, FlightBriteRex.CREATOR);
        this.activeFilterState = ParcelUtils.readParcelable(source, FlightFilterData.CREATOR);
        this.uiState = ParcelUtils.readEnum(source, SBLFlightUiState.class);
        this.selectedLegs = source.createTypedArrayList(SBLMergedFlightSearchResultLeg.CREATOR);
        this.currentLegIndex = source.readInt();
    }

    @Override
    public void setPriceOptionsFlights(FlightPreferences priceOptionsFlights) {
        this.priceOptionsFlights = priceOptionsFlights;
    }

    @Override
    public FlightPreferences getPriceOptionsFlights() {
        return priceOptionsFlights;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeParcelable(dest, request, flags);
        ParcelUtils.writeParcelable(dest, pollResponse, flags);
        ParcelUtils.writeEnum(dest, sort);
        ParcelUtils.writeParcelable(dest, briteRex, flags);
        ParcelUtils.writeParcelable(dest, activeFilterState, flags);
        ParcelUtils.writeEnum(dest, uiState);
        // Null slots are written too, so the restored list keeps one entry per leg.
        dest.writeTypedList(selectedLegs);
        dest.writeInt(currentLegIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SortType getDefaultSort() {
        return SortType.CHEAPEST;
    }

    /**
     * Restores CHEAPEST before clearing filters, so the broadcast inside resetFilters already
     * carries the default sort.
     */
    public void resetFiltersAndSorter(Context context) {
        sort = getDefaultSort();
        resetFilters(context);
    }

    /**
     * Dereferences request directly, so it only works on a state that holds a request.
     */
    public void resetFilters(Context context) {
        request.clearEncodedDeeplinkFilterState();

        // Clear the filter state from the poll response
        if (pollResponse != null && pollResponse.getFilterData() != null) {
            pollResponse.getFilterData().reset();
        }

        // Broadcasts after the local reset so listeners see the cleared filters at once, whether
        // or not an update follows.
        SBLFlightSearchService.broadcastCurrentState(context);

        // The search is updated only when a client filter string was present and has just been
        // cleared; with none set, the broadcast alone finishes the reset.
        if (StringUtils.hasText(request.getEncodedClientFilterState())) {
            request.clearEncodedClientFilterState();
            SBLFlightSearchService.updateSearch(context);
        }
    }

    public StreamingFlightSearchRequest getRequest() {
        return request;
    }

    @Override
    public SBLFlightPollResponse getPollResponse() {
        return pollResponse;
    }

    /**
     * Replaces the poll response. When StreamingPollResponse.areMergeable accepts the old and new
     * responses, the new filter data and payment methods first take values from the old ones, and
     * each merge runs only when both sides are non-null.
     */
    public void setPollResponseMergeWithPrevious(SBLFlightPollResponse response) {
        if (StreamingPollResponse.areMergeable(pollResponse, response)) {
            FlightFilterData newFilterData = response.getFilterData();
            FlightFilterData oldFilterData = pollResponse.getFilterData();

            if (newFilterData != null && oldFilterData != null) {
                newFilterData.mergeFrom(oldFilterData);
            }

            final List<PfcPaymentMethod> pfcPaymentMethods = response.getPfcPaymentMethods();
            final List<PfcPaymentMethod> pfcPaymentMethods1 = pollResponse.getPfcPaymentMethods();
            if (pfcPaymentMethods != null && pfcPaymentMethods1 != null) {
                PfcPaymentMethod.mergeListsWhereValuesMatch(pfcPaymentMethods, pfcPaymentMethods1);
            }
        }

        // Assigned before the two checks below because both of them read the new pollResponse.
        pollResponse = response;
        verifySelectedLegsAndResetIfMissing();
        // The changed-or-not result is discarded here; this call only refreshes the snapshot.
        evaluateChangesAndUpdateActiveFilterState();
    }

    /**
     * Keeps a selection only while the current poll response still contains its leg; a missing
     * leg's slot goes back to null, but currentLegIndex is not moved.
     */
    private void verifySelectedLegsAndResetIfMissing() {
        for (int lvrLegIndex = 0; lvrLegIndex < selectedLegs.size(); lvrLegIndex++) {
            SBLMergedFlightSearchResultLeg leg = selectedLegs.get(lvrLegIndex);
            if (leg == null) {
                continue;
            }
            boolean stillHasLeg = pollResponse.verifyLegStillPresent(leg);
            if (!stillHasLeg) {
                selectedLegs.set(lvrLegIndex, null);
            }
        }
    }

    public FlightBriteRex getBriteRex() {
        return briteRex;
    }

    /**
     * One-time setter: once a value exists, any further call throws IllegalStateException, and a
     * null argument throws NullPointerException.
     */
    public void setBriteRex(FlightBriteRex briteRex) {
        if (this.briteRex != null) {
            throw new IllegalStateException("can't set briteRex when one already exists");
        }
        if (briteRex == null) {
            throw new NullPointerException("not allowed to set a null briteRex");
        }
        this.briteRex = briteRex;
    }

    /**
     * Return true if the latest filter data differs from the active filter state.
     */
    @Override
    public final boolean evaluateChangesAndUpdateActiveFilterState() {
        // If latest is null and active is non-null, the result is true because the filters
        // disappeared; if both are null, the result is false; otherwise isStateChangedFrom
        // decides, possibly against a null active state.
        FlightFilterData latestFilterState = (pollResponse == null ? null : pollResponse.getFilterData());

        boolean stateChanged;
        if (latestFilterState == null) {
            stateChanged = activeFilterState != null;
        } else {
            stateChanged = latestFilterState.isStateChangedFrom(activeFilterState);
        }

        // unconditionally set each new state
        activeFilterState = latestFilterState == null ? null : latestFilterState.deepCopy();

        return stateChanged;
    }

    @Override
    public boolean shouldHideInterstitial() {
        // False until a first poll response has arrived.
        return pollResponse != null && pollResponse.hasResultsWithPricesOrSearchComplete();
    }

    public SBLFlightUiState getUiState() {
        return uiState;
    }

    public List<SBLMergedFlightSearchResultLeg> getSelectedLegs() {
        return selectedLegs;
    }

    /**
     * legIndex must lie within the request's legs, since ArrayList.set throws otherwise. The
     * merged leg is built from the current poll response, and focus then moves to the first empty
     * slot, which may be an earlier leg.
     */
    public void selectLeg(int legIndex, SBLFlightSearchResultLeg leg) {
        SBLMergedFlightSearchResultLeg mergedLeg = new SBLMergedFlightSearchResultLeg(pollResponse, leg);
        selectedLegs.set(legIndex, mergedLeg);

        switchToFirstUnselectedLeg();
    }

    /**
     * With slots [A, null, C] the index becomes 1; with [A, B, C] it becomes 3, one past the last
     * leg.
     */
    private void switchToFirstUnselectedLeg() {
        for (int i = 0; i < selectedLegs.size(); i++) {
            if (selectedLegs.get(i) == null) {
                setCurrentLegIndex(i);
                return;
            }
        }

        // if we got here, no more leg to select.
        setCurrentLegIndex(selectedLegs.size());
    }

    /**
     * Only empties the slot; currentLegIndex stays where it is.
     */
    public void clearLeg(int legIndex) {
        selectedLegs.set(legIndex, null);
    }

    public int getCurrentLegIndex() {
        return currentLegIndex;
    }

    public void setCurrentLegIndex(int currentLegIndex) {
        this.currentLegIndex = currentLegIndex;
    }

}
