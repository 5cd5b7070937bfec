/*
 * Holds one snapshot of a car search's state and forwards most result, filter, price and poll
 * queries to a response adapter that CarSearchResponseAdapterProvider supplies through Koin on
 * first use. The transitions onError, onExpired and onPostponeExpiry return a new instance built
 * by CarSearchStateBuilder, which copies the previous state's values through its getters.
 * onSearchStart instead creates a fresh starting instance and keeps the brite-rex only when told a
 * previous state exists. Poll responses are handed to the adapter, which builds the next state
 * from this one. Sort, active filter snapshot, brite-rex, offline-dialog flag and banner flag are
 * changed in place rather than through copies.
 */
package com.pelratra.android.elvavo.service.car;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.network2.NetworkInfoProvider;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.common.car.search.model.business.CarSearchResult;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse;
import com.pelratra.android.search.cars.filter.CarFilterData;
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo;
import com.pelratra.android.search.cars.filter.CarStreamingFilter;
import com.pelratra.android.search.cars.filter.CarsFilterSelections;
import com.pelratra.android.search.cars.briterex.CarBriteRex;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;
import com.pelratra.android.search.common.model.SearchDisplayMessage;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.elvavo.model.StreamingPollError;
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails;
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.elvavo.model.car.CarFilterDataImpl;
import com.pelratra.android.elvavo.model.car.CarPollResponse;
import com.pelratra.android.elvavo.results.list.SearchFailedDialog;
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog;
import com.pelratra.android.elvavo.service.FatalType;
import com.pelratra.android.elvavo.service.ElvaVoProgress;
import com.pelratra.android.elvavo.service.car.iris.IrisCarServerDrivenResponseAdapter;

import carsearch.CarSearchState;
import carsearch.SearchSort;

import org.koin.java.KoinJavaComponent;

import search.poll.PollState;

import app.iris.car.PriceBasis;

import search.results2.SearchResultItem;

import search.results.IrisCarPagedResponse;
import search.results.PollResponseDetails;
import search.results.SearchUiState;

import app.settings.ApplicationSettings;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State of a streaming car search. Most changes issue a modified copy of the previous state.
 *
 */
public final class CarElvaVoState2 implements CarSearchState {

    /**
     * Koin resolves the provider only when this lazy is first read, which happens through
     * responseAdapterLazy.
     */
    private final Lazy<CarSearchResponseAdapterProvider> carResponseAdapterFactory = KoinJavaComponent.inject(CarSearchResponseAdapterProvider.class);
    /**
     * The starting constructors create a new progress object, but builder copies pass on the same
     * reference, so every state derived from one search shares one progress instance.
     */
    private final ElvaVoProgress pollProgress;
    /**
     * Null in the not-started and search-start constructors; onError sets it, and
     * isCaptchaRequired and isFatalOrPollError read it.
     */
    public final FatalType fatal;
    private final Throwable fatalCause;
    /**
     * showErrorDialog sets this after showing the no-internet dialog so that one state object
     * shows it at most once; builder copies carry the value taken at copy time.
     */
    private boolean offlineDialogAlreadyShown;
    private final StreamingCarSearchRequest request;
    private final SearchUiState uiState;
    /**
     * Null only in the not-started state or when a builder sets null; readers that need a value go
     * through getSortOrDefault.
     */
    private SearchSort sort;
    /**
     * Deep-copied snapshot of the adapter's filter data, replaced only when
     * evaluateFilterChangesAndUpdateActiveFilterState detects a change; later checks compare
     * against it.
     */
    private CarFilterData activeFilterState;
    private final CarsFilterSelections preFiltering;
    /**
     * True only when a builder calls setIsFirstResponse(true); the constructors and the builder's
     * copy step leave it false.
     */
    private final boolean isFirstResponse;
    private CarBriteRex briteRex;
    /**
     * Resolving the adapter is deferred, which lets clearPollState test isInitialized without
     * forcing resolution.
     */
    private final Lazy<CarElvaVoState> responseAdapterLazy = LazyKt.lazy(
            () -> carResponseAdapterFactory.getValue().getAdapter());
    /**
     * The builder does not carry this flag, so every new instance, copies included, starts with
     * the banner marked as not shown.
     */
    private boolean carSharingBannerShown;

    /**
     * Starting state for a new search: new progress, no fatal, SEARCH_STARTING, and no filter
     * snapshot.
     */
    private CarElvaVoState2(StreamingCarSearchRequest request, CarsFilterSelections preFiltering, SearchSort sort, CarBriteRex briteRex) {
        this.pollProgress = new ElvaVoProgress();
        this.fatal = null;
        this.offlineDialogAlreadyShown = false;
        this.request = request;
        this.fatalCause = null;
        this.uiState = SearchUiState.SEARCH_STARTING;
        // A null sort falls back to the request's default, so a starting state never keeps a null
        // sort.
        this.sort = sort == null ? request.getDefaultSortForSearch() : sort;
        this.activeFilterState = null;
        this.isFirstResponse = false;
        this.preFiltering = preFiltering;
        this.briteRex = briteRex;
        this.carSharingBannerShown = false;
    }

    private CarElvaVoState2(CarSearchStateBuilder builder) {
        this.pollProgress = builder.pollProgress;
        this.fatal = builder.fatal;
        this.fatalCause = builder.fatalCause;
        this.offlineDialogAlreadyShown = builder.offlineDialogAlreadyShown;
        this.request = builder.request;
        this.uiState = builder.uiState;
        this.sort = builder.sort;
        this.activeFilterState = builder.activeFilterState;
        this.isFirstResponse = builder.isFirstResponse;
        this.preFiltering = builder.preFiltering;
        this.briteRex = builder.briteRex;
        // Reset instead of copied, because the builder has no field for the banner flag.
        this.carSharingBannerShown = false;
    }

    private void clearPollState() {
        // Clears nothing unless this instance has already resolved its adapter, and only polling
        // adapters are cleared.
        if (responseAdapterLazy.isInitialized()) {
            if (getResponseAdapter() instanceof CarPollingSearchState) {
                ((CarPollingSearchState) getResponseAdapter()).clearPollState();
            }
        }
    }

    public static CarSearchState createNotStarted() {
        return new CarElvaVoState2();
    }

    /**
     * Constructor for NOT_STARTED
     */
    private CarElvaVoState2() {
        // Not-started state: no request, sort, pre-filtering or brite-rex, so getSortOrDefault
        // falls back to RECOMMENDED and isRequestValid is false.
        this.pollProgress = new ElvaVoProgress();
        this.fatal = null;
        this.offlineDialogAlreadyShown = false;
        this.request = null;
        this.fatalCause = null;
        this.uiState = SearchUiState.SEARCH_NOT_STARTED;
        this.sort = null;
        this.activeFilterState = null;
        this.isFirstResponse = false;
        this.preFiltering = null;
        this.briteRex = null;
        this.carSharingBannerShown = false;
        clearPollState();
    }

    private CarElvaVoState getResponseAdapter() {
        return responseAdapterLazy.getValue();
    }

    /**
     * Returns a deep copy of the current filter data, or null if there is none.
     */
    private CarFilterData updateActiveFilterState() {
        CarFilterData filterData = getResponseAdapter().getFilterData();
        // The cast assumes the adapter's filter data is a CarFilterDataImpl; copying keeps the
        // snapshot apart from the live filter object that later comparisons check.
        return filterData == null ? null : ((CarFilterDataImpl) filterData).deepCopy();
    }

    @Override
    public void adjustYourFilters() {
        getResponseAdapter().adjustYourFilters();
    }

    @Override
    public boolean evaluateFilterChangesAndUpdateActiveFilterState() {
        // Returns whether the adapter's current filters differ from the last snapshot and, on a
        // difference, replaces the snapshot. With no adapter filter data it reports a change only
        // if a snapshot exists, and it leaves that snapshot as it is. For example, both null gives
        // false, and a null snapshot against non-null data lets isStateChangedFrom decide.
        CarFilterData filterData = getResponseAdapter().getFilterData();
        CarFilterData oldFilterState = activeFilterState;
        if (filterData == null) {
            return oldFilterState != null;
        }
        boolean changedState = filterData.isStateChangedFrom(oldFilterState);
        if (changedState) {
            this.activeFilterState = updateActiveFilterState();
        }
        return changedState;
    }

    @Override
    public CarSearchResult findResultById(String providerResultId) {
        return getResponseAdapter().findResultById(providerResultId);
    }

    @Override
    public CarFilterData getActiveFilterState() {
        return activeFilterState;
    }

    @Override
    public List<String> getCarTypesFiltering() {
        // Car types come from the snapshot's car-class options first; if there is no snapshot or
        // it has no car-class list, the pre-filtering car classes are copied; with neither, the
        // result is null.
        if (activeFilterState != null) {
            List<OptionFilter> carClass = activeFilterState.getCarClass();
            if (carClass != null) {
                List<String> carTypes = new ArrayList<>();
                FilterSummary carFilterSummary = new FilterSummary(carClass);
                boolean carFilterSummaryActive = carFilterSummary.isActive();
                for (OptionFilter carClassFilter : carClass) {
                    // When the summary reports inactive, every visible option with a value is
                    // listed; when active, only the selected ones. For example, options A
                    // selected, B unselected and C hidden give [A] when the summary is active and
                    // [A, B] when it is not.
                    if ((!carFilterSummaryActive || carClassFilter.isSelected()) && carClassFilter.getValue() != null &&
                            !carClassFilter.isHidden()) {
                        carTypes.add(carClassFilter.getValue());
                    }
                }
                return carTypes;
            }
        }
        // if we don't yet have a filter state, check if we have any in pre-filtering.
        if (preFiltering != null) {
            return new ArrayList<>(preFiltering.getCarClass());
        }
        return null;
    }


    @Override
    public List<SearchResultItem> getCollatedResultsWithAds() {
        return getResponseAdapter().getCollatedResultsWithAds(this);
    }

    @Override
    public int getCollatedResultsWithAdsCount() {
        return getResponseAdapter().getCollatedResultsWithAdsCount(this);
    }

    @Override
    public String getCurrencyCode() {
        CarElvaVoState dataAdapter = getResponseAdapter();
        String currencyCode = null;
        // Currency code, like the search ID, is returned only while the adapter judges the search
        // safe for this state; otherwise null.
        if (dataAdapter.isSearchSafe(this)) {
            currencyCode = dataAdapter.getCurrencyCode();
        }
        return currencyCode;
    }

    @Override
    public List<CarSearchResult> getDefaultFilteredSortedResults(SearchSort sort) {
        return getResponseAdapter().getDefaultFilteredSortedResults(sort);
    }

    @Override
    public List<SearchDisplayMessage> getDisplayMessages() {
        List<SearchDisplayMessage> searchMessages = new ArrayList<>();

        CarElvaVoState supplier = getResponseAdapter();
        // The setting is checked before the adapter's messages are read; empty messages are
        // dropped, and the result is an empty list rather than null when nothing passes.
        if (KoinJavaComponent.<ApplicationSettings>get(ApplicationSettings.class).isDisplayMessagesFetchAllowed() && !supplier.getDisplayMessages().isEmpty()) {
            for (SearchDisplayMessage message : supplier.getDisplayMessages()) {
                if (message.isNotEmpty()) {
                    searchMessages.add(message);
                }
            }
        }

        return searchMessages;
    }

    @Override
    public FatalType getFatal() {
        return fatal;
    }

    @Override
    public Throwable getFatalCause() {
        return fatalCause;
    }

    @Override
    public CarFilterData getFilterData() {
        return getResponseAdapter().getFilterData();
    }

    @Override
    public CarSearchCheapestInfo getFilterHintData(CarSearchState searchState, CarStreamingFilter<CarSearchResult> filter) {
        return getResponseAdapter().getFilterHintData(searchState, filter);
    }

    @Override
    public String getFilterParameters() {
        CarElvaVoState responseAdapter = getResponseAdapter();
        // Only polling adapters expose filter parameters or a session sort; other adapters give
        // null.
        return (responseAdapter instanceof CarPollingSearchState) ? ((CarPollingSearchState) responseAdapter).getSearchFilterParameters() : null;
    }

    @Override
    public int getFilteredResultCount() {
        return getResponseAdapter().getFilteredResultCount();
    }

    @Override
    public int getFilteredSortedResultsCount(@Nullable SearchSort searchSort) {
        if (searchSort == null) {
            // A null argument means the state's own sort, or its fallback.
            searchSort = getSortOrDefault();
        }
        return getResponseAdapter().getFilteredSortedResultsCount(searchSort);
    }

    @Override
    public boolean getHasPrivateRate() {
        return getResponseAdapter().getHasPrivateRate();
    }

    @Override
    @Deprecated
    public StreamingPollResponseDraleVikDetails getDraleVikDetails() {
        // The cast throws ClassCastException if the adapter is not a CarSearchResultsProvider.
        return ((CarSearchResultsProvider) getResponseAdapter()).getDraleVikDetails();
    }

    @Override
    public boolean getOfflineDialogAlreadyShown() {
        return offlineDialogAlreadyShown;
    }

    @Override
    public Map<Integer, IrisCarPollResponse> getPagedPollResponse() {
        CarElvaVoState responseAdapter = getResponseAdapter();
        // Paged Iris responses exist only on the server-driven adapter; any other adapter makes
        // this throw.
        if (responseAdapter instanceof IrisCarServerDrivenResponseAdapter) {
            return ((IrisCarServerDrivenResponseAdapter) responseAdapter).getPagedPollResponse();
        } else {
            throw new UnsupportedOperationException("This method is only supported for server-driven searches");
        }
    }

    @Override
    public StreamingPollError getPollError() {
        return getResponseAdapter().getPollError();
    }

    @Override
    public ElvaVoProgress getPollProgress() {
        return pollProgress;
    }

    @Override
    public PollResponseDetails getPollResponseDetails() {
        return getResponseAdapter().getPollResponseDetails();
    }

    @Override
    public CarsFilterSelections getPreFiltering() {
        return preFiltering;
    }

    @Override
    public String getPriceForFilteredCheapestResultForSort(Context context, SearchSort searchSort) {
        CarElvaVoState searchSupport = getResponseAdapter();
        return searchSupport.getPriceForFilteredCheapestResultForSort(context, searchSort);
    }

    @Override
    public PriceBasis getPriceMode() {
        return getResponseAdapter().getPriceMode();
    }

    @Nullable
    @Override
    public CarBriteRex getBriteRex() {
        return briteRex;
    }

    @Override
    public List<CarSearchResult> getRawOpaqueResults() {
        return getResponseAdapter().getRawOpaqueResults();
    }

    @Override
    public List<String> getRawResultIds() {
        return getResponseAdapter().getRawResultsIds();
    }

    @Override
    public List<CarSearchResult> getRawResults() {
        return getResponseAdapter().getRawResults();
    }

    @Override
    public int getRawResultsCount() {
        return getResponseAdapter().getRawResultsCount();
    }

    @Override
    public StreamingCarSearchRequest getRequest() {
        return request;
    }

    @Override
    public String getSearchId() {
        String searchId = null;
        CarElvaVoState dataAdapter = getResponseAdapter();
        if (dataAdapter.isSearchSafe(this)) {
            searchId = dataAdapter.getSearchId();
        }
        return searchId;
    }

    @Override
    public SearchSort getSearchSessionSort() {
        CarElvaVoState carElvaVoState = getResponseAdapter();
        return (carElvaVoState instanceof CarPollingSearchState) ? ((CarPollingSearchState) carElvaVoState).getSearchSessionSort()
                : null;
    }

    @Override
    public SearchSort getSort() {
        return sort;
    }

    @Override
    public SearchSort getSortOrDefault() {
        // Fallback order: the stored sort, then the request's default sort, then RECOMMENDED when
        // there is no request, as in the not-started state.
        if (sort != null) {
            return sort;
        }
        if (request != null) {
            return request.getDefaultSortForSearch();
        }
        return SearchSort.RECOMMENDED;
    }

    @Override
    public SearchUiState getUiState() {
        return uiState;
    }

    @Override
    public List<StreamingPollYourFiltersEntry> getYourFilters() {
        return getResponseAdapter().getYourFilters();
    }

    @Override
    public void handleSearchTimings() {
        getResponseAdapter().handleSearchTimings();
    }

    @Override
    public boolean hasResponse() {
        return getResponseAdapter().getHasResponse();
    }

    @Override
    public boolean isCaptchaRequired() {
        // Only a fatal error can require a captcha; a null fatal gives false.
        return (fatal != null && fatal.isCaptchaRequired());
    }

    @Override
    public boolean isCarSharingBannerShown() {
        return carSharingBannerShown;
    }

    @Override
    public boolean isFatalOrPollError() {
        // True when a fatal error is recorded or the adapter reports the search as not safe, even
        // with no fatal set.
        return (fatal != null || !isSearchSafe());
    }

    @Override
    public boolean isFirstPhaseComplete() {
        return getResponseAdapter().isFirstPhaseComplete();
    }

    @Override
    public boolean isFirstPollResponse() {
        return isFirstResponse;
    }

    @Override
    public boolean isRequestValid() {
        // A request counts as valid with either a pickup or a drop-off location; it does not need
        // both.
        return (request != null && (request.getPickupLocation() != null || request.getDropoffLocation() != null));
    }

    @Override
    public boolean isSafeToBroadcast() {
        return getResponseAdapter().isSafeToBroadcast();
    }

    @Override
    public boolean isSearchComplete() {
        return getResponseAdapter().isSearchComplete();
    }

    @Override
    public boolean isSearchCompleteWithResults() {
        return getResponseAdapter().isSearchCompleteWithResults();
    }

    @Override
    public boolean isSearchSafe() {
        return getResponseAdapter().isSearchSafe(this);
    }

    @Override
    public boolean isSearchServerDriven() {
        return getResponseAdapter().isSearchServerDriven();
    }

    @Override
    public CarSearchState onError(Throwable t) {
        // Returns a copy in ERROR state whose fatal type comes from the throwable and whether the
        // device is offline right now; this instance keeps its own fatal, but the progress object
        // is shared with the copy.
        NetworkInfoProvider networkInfoProvider = KoinJavaComponent.get(NetworkInfoProvider.class);
        return new CarSearchStateBuilder(this)
                .setUiState(SearchUiState.ERROR)
                .setFatal(FatalType.fromThrowable(networkInfoProvider.isDeviceOffline(), t))
                .setFatalCause(t)
                .build();
    }

    @Override
    public CarSearchState onExpired() {
        // The copy keeps fatal, sort, filters and request and changes only the UI state.
        return new CarSearchStateBuilder(this)
                .setUiState(SearchUiState.EXPIRED)
                .build();
    }

    public CarSearchState onPollResponse(CarPollResponse pollResponse) {
        return onPollResponse(pollResponse, false);
    }

    public CarSearchState onPollResponse(CarPollResponse pollResponse, boolean mergeWithPreFiltering) {
        // The adapter builds the next state from the response, this state's pre-filtering and
        // request, and this state; the flag chooses whether pre-filtering is merged.
        CarSearchResultsProvider resultsProvider = (CarSearchResultsProvider) getResponseAdapter();
        return resultsProvider.onPollResponse(pollResponse, preFiltering, mergeWithPreFiltering, request, this);
    }

    public CarSearchState onPollResponseWithPreFiltering(CarPollResponse pollResponse) {
        return onPollResponse(pollResponse, true);
    }

    @Override
    public CarSearchState onPostponeExpiry() {
        // Postponing applies only to an expired search; any other UI state is logged with its name
        // and the same instance is returned unchanged.
        if (uiState != SearchUiState.EXPIRED) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Attempt to postpone expiration of a search that is not expired", null,
                    extras -> {
                        extras.addExtra("uiState", uiState.name());
                        return Unit.INSTANCE;
                    });
            return this;
        }

        // An expired search returns to FIRST_PHASE_COMPLETE rather than to its state before
        // expiry.
        return new CarSearchStateBuilder(this)
                .setUiState(SearchUiState.FIRST_PHASE_COMPLETE)
                .build();
    }

    @Override
    public CarSearchState onSearchStart(StreamingCarSearchRequest searchRequest, CarsFilterSelections preFiltering, SearchSort searchSort,
                                        boolean hasPreviousSearchState) {
        // fresh state, but keep the price prediction when there is a previous search state.
        if (!hasPreviousSearchState) {
            // Called on the outgoing state: its adapter's poll state is cleared only for a
            // brand-new search, and only if this instance had resolved the adapter.
            clearPollState();
        }
        // The returned instance is a fresh starting state, with no fatal, no filter snapshot and
        // new progress; only the brite-rex may come from this one.
        CarBriteRex briteRex = hasPreviousSearchState ? this.briteRex : null;
        return new CarElvaVoState2(searchRequest, preFiltering, searchSort, briteRex);
    }

    @Override
    public void resetFilters() {
        // The request's encoded initial filters are cleared before the adapter resets its filters.
        request.clearEncodedInitialFilterState();
        getResponseAdapter().resetFilters();
    }

    @Override
    public void setBriteRex(CarBriteRex briteRex) {
        // Replacing an existing brite-rex is logged with both values but still goes ahead; the new
        // value always overwrites the old one.
        if (this.briteRex != null) {
            CarBriteRex originalPrediction = this.briteRex;
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "can't set briteRex when one already exists", null, extras -> {
                extras.addExtra("originalPrediction", originalPrediction);
                extras.addExtra("newPrediction", briteRex);
                return Unit.INSTANCE;
            });
        }
        this.briteRex = briteRex;
    }

    /**
     * Only allow for setting non-null sort values
     */
    @Override
    public void setSort(SearchSort sort) {
        // Rejecting null here keeps setSort from undoing a sort; a null sort can still come from
        // the not-started constructor or a builder.
        if (sort == null) {
            throw new NullPointerException("not allowed to set a null sort");
        }
        this.sort = sort;
    }

    @Override
    public boolean shouldHideInterstitial() {
        return getResponseAdapter().getHasResultsWithPricesOrSearchComplete();
    }

    @Override
    public void showErrorDialog(FragmentManager fm, Throwable error) {
        CarElvaVoState adapter = getResponseAdapter();

        NetworkInfoProvider networkInfoProvider = KoinJavaComponent.get(NetworkInfoProvider.class);

        StreamingPollError pollError = adapter.getPollError();
        // An error message that the adapter asks to show takes priority and ends the method, so
        // neither the offline nor the generic dialog appears.
        if (adapter.getShouldShowErrorUserMessage() && pollError != null) {
            SearchStartErrorDialog.showWith(fm, pollError);
            return;
        }

        // Treated as offline when the recorded fatal is OFFLINE or the device is offline now;
        // otherwise the generic failure dialog gets the adapter's logging details and the error.
        if (fatal != FatalType.OFFLINE && !networkInfoProvider.isDeviceOffline()) {
            String errorDetails = adapter.buildErrorMessageForLogging();
            SearchFailedDialog.showWith(fm, errorDetails, error);
        } else {
            // After the no-internet dialog is shown once, later offline errors on this instance
            // show nothing.
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fm);
                offlineDialogAlreadyShown = true;
            }
        }
    }

    @Override
    public void updateCarSharingBannerToShown() {
        carSharingBannerShown = true;
    }

    @Override
    public List<CarSearchResult> getFilteredSortedResults() {
        // Uses the stored sort, or its fallback, the same way the overload below does with a null
        // argument.
        SearchSort sort = getSortOrDefault();
        CarElvaVoState adapter = getResponseAdapter();
        return adapter.getFilteredSortedResults(sort);
    }

    @Override
    public List<CarSearchResult> getFilteredSortedResults(@Nullable SearchSort sort) {
        if (sort == null) {
            sort = this.getSortOrDefault();
        }

        CarElvaVoState adapter = this.getResponseAdapter();
        return adapter.getFilteredSortedResults(sort);
    }

    @Override
    public Single<CarSearchState> setIrisPollResponseAndMergeWithPrevious(PollState<IrisCarPollResponse> poll, StreamingCarSearchRequest request,
                                                                       IrisCarPagedResponse data) {
        // Uses this state's own pre-filtering for the merge.
        return setIrisPollResponseAndMergeWithPrevious(poll, getPreFiltering(), request, data);
    }

    @Override
    public Single<CarSearchState> setIrisPollResponseAndMergeWithPrevious(PollState<IrisCarPollResponse> poll, CarsFilterSelections preSearchFiltering,
                                                                       StreamingCarSearchRequest request, IrisCarPagedResponse irisCarResponse) {
        // The cast requires a polling adapter; the adapter merges the paged response with this
        // state and returns the next state asynchronously.
        CarPollingSearchState adapter = (CarPollingSearchState) getResponseAdapter();
        return adapter.onPollResponseProxy(poll, preSearchFiltering, request, this, irisCarResponse);
    }

    /**
     * Copies every value of any CarSearchState through its getters, lets callers override single
     * fields, and builds a new CarElvaVoState2. The banner flag is not copied, and isFirstResponse
     * starts false.
     */
    public static class CarSearchStateBuilder {
        private ElvaVoProgress pollProgress;
        private FatalType fatal;
        private Throwable fatalCause;
        private boolean offlineDialogAlreadyShown;
        private StreamingCarSearchRequest request;
        private SearchUiState uiState;
        private SearchSort sort;
        private CarFilterData activeFilterState;
        private boolean isFirstResponse;
        private CarsFilterSelections preFiltering;
        private CarBriteRex briteRex;

        public CarSearchStateBuilder(CarSearchState copyState) {
            // The progress reference is reused rather than recreated, so changes to progress on
            // one state show on its copies.
            this.pollProgress = copyState.getPollProgress();
            this.fatal = copyState.getFatal();
            this.offlineDialogAlreadyShown = copyState.getOfflineDialogAlreadyShown();
            this.request = copyState.getRequest();
            this.uiState = copyState.getUiState();
            this.fatalCause = copyState.getFatalCause();
            this.sort = copyState.getSort();
            this.activeFilterState = copyState.getActiveFilterState();
            this.isFirstResponse = false; // after a copy, its never a first response
            this.preFiltering = copyState.getPreFiltering();
            this.briteRex = copyState.getBriteRex();
        }


        /**
         * Each call builds a new state from the builder's current values, so one builder can
         * produce several states.
         */
        public CarElvaVoState2 build() {
            return new CarElvaVoState2(this);
        }

        public CarSearchStateBuilder setActiveFilterState(CarFilterData activeFilterState) {
            this.activeFilterState = activeFilterState;
            return this;
        }

        public CarSearchStateBuilder setFatal(FatalType fatal) {
            this.fatal = fatal;
            return this;
        }

        public CarSearchStateBuilder setFatalCause(Throwable fatalCause) {
            this.fatalCause = fatalCause;
            return this;
        }

        public CarSearchStateBuilder setIsFirstResponse(boolean isFirstResponse) {
            this.isFirstResponse = isFirstResponse;
            return this;
        }

        public CarSearchStateBuilder setOfflineDialogAlreadyShown(boolean offlineDialogAlreadyShown) {
            this.offlineDialogAlreadyShown = offlineDialogAlreadyShown;
            return this;
        }

        public CarSearchStateBuilder setPollProgress(ElvaVoProgress pollProgress) {
            this.pollProgress = pollProgress;
            return this;
        }

        public CarSearchStateBuilder setPreFiltering(CarsFilterSelections preFiltering) {
            this.preFiltering = preFiltering;
            return this;
        }

        public CarSearchStateBuilder setBriteRex(CarBriteRex briteRex) {
            this.briteRex = briteRex;
            return this;
        }

        public CarSearchStateBuilder setRequest(StreamingCarSearchRequest request) {
            this.request = request;
            return this;
        }

        public CarSearchStateBuilder setSort(SearchSort sort) {
            this.sort = sort;
            return this;
        }

        public CarSearchStateBuilder setUiState(SearchUiState uiState) {
            this.uiState = uiState;
            return this;
        }
    }
}
