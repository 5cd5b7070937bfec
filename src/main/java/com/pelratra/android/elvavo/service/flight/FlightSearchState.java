package com.pelratra.android.elvavo.service.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.preferences.PriceDisplayMode;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.flight.briterex.BriteRexFlights;
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse;
import com.pelratra.android.search.flight.data.model.SortType;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections;
import com.pelratra.android.elvavo.model.SearchModal;
import com.pelratra.android.elvavo.model.flight.FlightFilterData;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults;
import com.pelratra.android.elvavo.service.flight.iris.ResultSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.search.state.SearchState;
import app.settings.ApplicationSettings;
import kotlin.Lazy;
import locator.ServiceLocator;
import search.poll.PollState;
import search.results.SearchUiState;

/**
 * State of one flight search, as the search controller broadcasts it and the results screens
 * read it. The results themselves live in the response adapter (the app's single
 * IrisFlightSearchResults); this state keeps the request, the chosen sort, the price prediction,
 * the active filter snapshot and the ids of the results badged best and cheapest. Parceling keeps
 * everything but the adapter, which is looked up again.
 */
public class FlightSearchState extends AbstractFlightSearchState<GenericFlightPollResponse> implements SearchState {

    public static final Parcelable.Creator<FlightSearchState> CREATOR = new Parcelable.Creator<FlightSearchState>() {
        @Override
        public FlightSearchState createFromParcel(Parcel source) {
            return new FlightSearchState(source);
        }

        @Override
        public FlightSearchState[] newArray(int size) {
            return new FlightSearchState[size];
        }
    };

    /**
     * The first result that is not an ad: the badges go to the results the user sees as best or
     * cheapest, not to sponsored ones.
     */
    private static final ResultSelector FIRST_ORGANIC_RESULT = (results, isSponsored) -> {
        for (MergedFlightSearchResult result : results) {
            if (!isSponsored.invoke(result)) {
                return result;
            }
        }
        return null;
    };

    private final Lazy<IrisFlightSearchResults> responseAdapter = ServiceLocator.getLazy(IrisFlightSearchResults.class);

    private final StreamingFlightSearchRequest request;
    private final UUID trackingSearchId;
    private final SearchUiState uiState;
    private BriteRexFlights briteRex;
    private FlightFilterData activeFilterState;
    private PriceDisplayMode priceOptionsFlights;
    private boolean nearbyAirportsSuggestionApplied;
    private boolean airportsFilterWasChanged;
    private String filteredBestResultId;
    private String filteredCheapestResultId;

    public static FlightSearchState createStarted(StreamingFlightSearchRequest request, UUID trackingSearchId) {
        return new FlightSearchState(request, trackingSearchId, SearchUiState.SEARCH_STARTED);
    }

    public static FlightSearchState createNotStarted() {
        return new FlightSearchState(null, null, SearchUiState.SEARCH_NOT_STARTED);
    }

    private FlightSearchState(StreamingFlightSearchRequest request, UUID trackingSearchId, SearchUiState uiState) {
        super();
        this.request = request;
        this.trackingSearchId = trackingSearchId;
        this.uiState = uiState;
        this.sort = getDefaultSort();
    }

    /**
     * Reads the fields in the order writeToParcel writes them, after ElvaVoState's.
     */
    private FlightSearchState(Parcel source) {
        super(source);
        this.sort = ParcelUtils.readEnum(source, SortType.class);
        this.request = ParcelUtils.readParcelable(source, StreamingFlightSearchRequest.CREATOR);
        String searchId = source.readString();
        this.trackingSearchId = searchId == null ? null : UUID.fromString(searchId);
        this.uiState = ParcelUtils.readEnum(source, SearchUiState.class);
        this.briteRex = ParcelUtils.readParcelable(source, BriteRexFlights.CREATOR);
        this.activeFilterState = ParcelUtils.readParcelable(source, FlightFilterData.CREATOR);
        this.priceOptionsFlights = ParcelUtils.readEnum(source, PriceDisplayMode.class);
        this.nearbyAirportsSuggestionApplied = ParcelUtils.readBoolean(source);
        this.airportsFilterWasChanged = ParcelUtils.readBoolean(source);
        this.filteredBestResultId = source.readString();
        this.filteredCheapestResultId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeEnum(dest, sort);
        ParcelUtils.writeParcelable(dest, request, flags);
        dest.writeString(trackingSearchId == null ? null : trackingSearchId.toString());
        ParcelUtils.writeEnum(dest, uiState);
        ParcelUtils.writeParcelable(dest, briteRex, flags);
        ParcelUtils.writeParcelable(dest, activeFilterState, flags);
        ParcelUtils.writeEnum(dest, priceOptionsFlights);
        ParcelUtils.writeBoolean(dest, nearbyAirportsSuggestionApplied);
        ParcelUtils.writeBoolean(dest, airportsFilterWasChanged);
        dest.writeString(filteredBestResultId);
        dest.writeString(filteredCheapestResultId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IrisFlightSearchResults getResponseAdapter() {
        return responseAdapter.getValue();
    }

    public StreamingFlightSearchRequest getRequest() {
        return request;
    }

    public UUID getTrackingSearchId() {
        return trackingSearchId;
    }

    public SearchUiState getUiState() {
        return uiState;
    }

    /**
     * The request's sort when it names one, else the recommended (best) order.
     */
    @Override
    public SortType getDefaultSort() {
        if (request != null && request.getSort() != null) {
            return request.getSort();
        }
        return SortType.RECOMMENDED;
    }

    @Override
    public GenericFlightPollResponse getPollResponse() {
        PollState<GenericFlightPollResponse> pollState = getResponseAdapter().getCurrentPollState();
        return pollState == null ? null : pollState.getResponseOrNull();
    }

    /**
     * Hands the poll state to the response adapter, which merges it with the session so far, then
     * takes the new filter data as the active filter state.
     */
    public void setIrisPollResponseAndMergeWithPrevious(PollState<GenericFlightPollResponse> pollState, FlightsFilterSelections preFiltering,
                                                        FilterDataCopier filterDataCopier) {
        getResponseAdapter().updatePollState(pollState, preFiltering, request);
        clearBestResults();
        evaluateChangesAndUpdateActiveFilterState(filterDataCopier);
    }

    @Override
    public boolean evaluateChangesAndUpdateActiveFilterState() {
        return evaluateChangesAndUpdateActiveFilterState(new FilterDataCopier());
    }

    /**
     * Keeps a copy of the adapter's current filter data as the active filter state. True when it
     * differs from the previous one; the badged results are then worked out again.
     */
    public boolean evaluateChangesAndUpdateActiveFilterState(FilterDataCopier filterDataCopier) {
        FlightFilterData latestFilterState = getResponseAdapter().getFilterData();

        boolean stateChanged;
        if (latestFilterState == null) {
            stateChanged = activeFilterState != null;
        } else {
            stateChanged = latestFilterState.isStateChangedFrom(activeFilterState);
        }
        activeFilterState = latestFilterState == null ? null : filterDataCopier.deepCopy(latestFilterState);

        if (stateChanged) {
            clearBestResults();
        }
        return stateChanged;
    }

    public FlightFilterData getActiveFilterState() {
        return activeFilterState;
    }

    @Override
    public FlightFilterData getFilterData() {
        return getResponseAdapter().getFilterData();
    }

    @Override
    public void resetFilters() {
        getResponseAdapter().resetFilters();
        clearBestResults();
    }

    @Override
    public boolean isSearchSafe() {
        return getResponseAdapter().isSearchSafe(this);
    }

    public boolean isSearchComplete() {
        return getResponseAdapter().isSearchComplete();
    }

    public boolean isFirstPhaseComplete() {
        return getResponseAdapter().isFirstPhaseComplete();
    }

    @Override
    public boolean shouldHideInterstitial() {
        return getResponseAdapter().getShouldHideInterstitial();
    }

    /**
     * Null until the search is safe, like the search id.
     */
    public String getCurrencyCode() {
        IrisFlightSearchResults adapter = getResponseAdapter();
        return adapter.isSearchSafe(this) ? adapter.getCurrencyCode() : null;
    }

    public String getSearchId() {
        IrisFlightSearchResults adapter = getResponseAdapter();
        return adapter.isSearchSafe(this) ? adapter.getSearchId() : null;
    }

    public FlightFeesResponse getFeesResponse() {
        return getResponseAdapter().getFeesResponse();
    }

    public boolean bagFeesEnabled() {
        return getResponseAdapter().getBaggageOrCarryOnFeesEnabled();
    }

    public boolean paymentFeesEnabled() {
        return getResponseAdapter().getPaymentFeesEnabled();
    }

    public BriteRexFlights getBriteRex() {
        return briteRex;
    }

    public void setBriteRex(BriteRexFlights briteRex) {
        this.briteRex = briteRex;
    }

    @Override
    public void setPriceOptionsFlights(PriceDisplayMode priceOptionsFlights) {
        this.priceOptionsFlights = priceOptionsFlights;
    }

    @Override
    public PriceDisplayMode getPriceOptionsFlights() {
        return priceOptionsFlights;
    }

    public boolean isNearbyAirportsSuggestionApplied() {
        return nearbyAirportsSuggestionApplied;
    }

    public void setNearbyAirportsSuggestionApplied(boolean nearbyAirportsSuggestionApplied) {
        this.nearbyAirportsSuggestionApplied = nearbyAirportsSuggestionApplied;
    }

    public boolean isAirportsFilterWasChanged() {
        return airportsFilterWasChanged;
    }

    public void setAirportsFilterWasChanged() {
        this.airportsFilterWasChanged = true;
    }

    /**
     * The results shown in the current sort, filters applied; a price-check search bubbles up its
     * price-check result.
     */
    public List<MergedFlightSearchResult> getFilteredSortedMergedResults(boolean isPriceCheck) {
        return getResponseAdapter().getFilteredSortedMergedResults(getSort(), isPriceCheck);
    }

    public List<MergedFlightSearchResult> getRecommendedDefaultFilteredResults(int limit) {
        return getResponseAdapter().getDefaultFilteredResults(SortType.RECOMMENDED, limit);
    }

    /**
     * The display price of the first result that has a real price in the filtered results sorted by
     * {@code sort}, in the search's price mode (per traveler when none is set); null when there is none.
     */
    public String getPriceForFilteredCheapestResultForSort(Context context, SortType sort) {
        PriceDisplayMode mode = priceOptionsFlights == null ? PriceDisplayMode.PERSON_TAXES : priceOptionsFlights;
        for (MergedFlightSearchResult result : getResponseAdapter().getFilteredSortedMergedResults(sort, isPriceCheck())) {
            if (!mode.isInfoPrice(result)) {
                return mode.getRoundedPriceDisplay(context, getCurrencyCode(), result);
            }
        }
        return null;
    }

    public int getVisibleResultsCount() {
        return getResponseAdapter().getFilteredResultsCount(getSort());
    }

    /** True while no result is shown in the current sort with the filters applied. */
    public boolean isSortedFilteredResultsEmpty() {
        return getVisibleResultsCount() == 0;
    }

    private boolean isPriceCheck() {
        return request != null && request.isPriceCheck();
    }

    public String getFilteredBestResultId() {
        if (filteredBestResultId == null) {
            filteredBestResultId = getResponseAdapter().getBestResultId(isPriceCheck(), FIRST_ORGANIC_RESULT);
        }
        return filteredBestResultId;
    }

    public String getFilteredCheapestResultId() {
        if (filteredCheapestResultId == null) {
            filteredCheapestResultId = getResponseAdapter().getCheapestResultId(isPriceCheck(), FIRST_ORGANIC_RESULT);
        }
        return filteredCheapestResultId;
    }

    public String getFilteredFastestResultId() {
        return getResponseAdapter().getFastestResultId();
    }

    public String getFilteredPriceCheckResultId() {
        return getResponseAdapter().getPriceCheckExactMatchResultId();
    }

    /**
     * Forgets the badged results, so they are worked out again from the next results shown.
     */
    public void clearBestResults() {
        filteredBestResultId = null;
        filteredCheapestResultId = null;
    }

    /**
     * The response's non-empty display messages.
     */
    public List<SearchDisplayMessage> getDisplayMessages() {
        List<SearchDisplayMessage> messages = new ArrayList<>();
        for (SearchDisplayMessage message : getResponseAdapter().getDisplayMessages()) {
            if (message.isNotEmpty()) {
                messages.add(message);
            }
        }
        return messages;
    }

    public List<SearchDisplayMessage> getPriceCheckMessages() {
        return getResponseAdapter().getPriceCheckMessage();
    }

    /**
     * The first of the response's modal dialogs that the user has not been shown yet, or null.
     */
    public SearchModal getUnShownSearchModal(ApplicationSettings applicationSettings) {
        List<SearchModal> modals = getResponseAdapter().getModalDialogs();
        if (modals == null) {
            return null;
        }
        Set<String> shownIds = applicationSettings.getFlightShownModalIds();
        for (SearchModal modal : modals) {
            if (modal.getId() != null && (shownIds == null || !shownIds.contains(modal.getId()))) {
                return modal;
            }
        }
        return null;
    }
}
