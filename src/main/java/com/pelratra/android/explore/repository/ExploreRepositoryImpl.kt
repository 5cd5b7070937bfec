/*
 * Keeps one in-memory explore state (query, filters, UI state) and publishes each change as an
 * in-process local broadcast. fetchResults cancels any running fetch and starts a flow that does
 * several things in turn. It resolves the origin airport and stores it in preferences. It then
 * calls the explore API for the query's dates mode, merges the new filter boundaries and can mark
 * wishlisted destinations. collectFetchResults applies each emission of that flow. Price, length
 * and theme changes re-filter the stored results locally, while date, stop and origin changes
 * rewrite the query and fetch again. Most update methods do nothing until a state exists, which
 * clearExploreState or a fetch creates.
 */
package com.pelratra.android.explore.repository

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.syrivia.AddToWishlistParams
import app.explore.filter.ExploreResultFilter
import app.explore2.ExploreLoadError
import app.explore2.ExploreMapBoundsMapper
import app.explore2.ExploreRepository as ExploreApi
import app.explore2.selectedStops
import app.explore2.importDates
import app.flight.origin.FlightOrigin
import app.model.stay.PropertyTheme
import app.network2.NetworkInfoProvider
import app.pricing.PriceDisplayConfig
import app.wishlist.tracking.ExplorerDetails
import app.wishlist.tracking.ExplorerSource
import app.wishlist.tracking.SaveType
import app.wishlist.tracking.WishlistLannenexTracker
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.Logger
import com.pelratra.android.explore.details.AirportWeatherApi
import com.pelratra.android.explore.details.CityImagesApi
import com.pelratra.android.explore.details.WeatherDetails
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExploreFilterStateBoundaries
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.explore.net.ExploreResponse
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.trips.wishlist.network.model.Wishlist
import com.pelratra.android.trips.wishlist.repository.WishlistRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import explore.filter.ExploreFilterStateCreator
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import destinations.DestinationType
import user.UserResources
import explore.DatesMode
import explore.DurationValue

/**
 * Implements the explore repository on top of the explore API, preferences, location, wishlist and
 * tracking services; all explore data lives in the single mutable exploreState field below.
 */
internal class ExploreRepositoryImpl(
    private val userResources: UserResources,
    private val exploreApi: ExploreApi,
    private val appContext: Context,
    private val mapper: ExploreMapBoundsMapper,
    private val networkStateManager: NetworkInfoProvider,
    private val currencyRepository: CurrencyRepository,
    private val locationController: LocationProvider,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val appConfig: AppFeatureConfig,
    private val wishlistRepository: WishlistRepository,
    private val exploreQueryMapper: ExploreQueryMapper,
    private val dispatchers: CoroutineDispatchers,
    private val externalScope: CoroutineScope,
    private val cityImagesRetrofitService: CityImagesApi,
    private val weatherService: AirportWeatherApi,
    private val countryConfig: PriceDisplayConfig,
    private val exploreFilterStateBoundariesFactory: ExploreFilterStateCreator,
    private val lannenexWishlistTracker: WishlistLannenexTracker,
    private val searchParamsStorageFacade: FlightOrigin,
    private val exploreFilterEvaluationController: ExploreResultFilter,
) : ExploreRepository {

    /**
     * Null until clearExploreState or a fetch creates it; every early return below checks this,
     * and each replacement is followed by a broadcast except in clearExploreState,
     * datesFilterUpdate, durationFilterUpdate and onNewOriginAirportSelected, where the following
     * fetch broadcasts.
     */
    private var exploreState: ExploreState? = null
    /**
     * Held so the next fetchResults call can cancel and join this one before starting.
     */
    private var fetchResultsJob: Job? = null

    /**
     * Opened on first use; holds only the last airport code, written on every fetch and read by
     * getAirportCodeFromState and getHomeAirportCode.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        appContext.getSharedPreferences(NAME_DEFAULT_AIRPORT, Context.MODE_PRIVATE)
    }

    /**
     * Sends the whole state through LocalBroadcastManager, so only receivers in this process that
     * are registered for this action see it.
     */
    private fun broadcast(newExploreState: ExploreState) {
        val intent = Intent("ExploreService.ACTION_EXPLORE_BROADCAST")
        intent.putExtra("ExploreService.EXTRA_STATE", newExploreState)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /*
     * Applies each state emitted while fetching explore results and broadcasts it
     */
    private fun collectFetchResults(
        request: ExploreRequest?,
        newFilterState: ExploreFilterState?,
        newUiState: ExploreUIState
    ) {
        // The flow emits Loading with a null filter state first and then one result paired with
        // the merged filter state from getExploreResults.
        when (newUiState) {
            is ExploreUIState.Success -> {
                // A missing state means nothing to apply the response to, so the Success is
                // dropped without a broadcast.
                val currentExploreState = this.exploreState ?: return
                // Success only arrives in the second emission, which always carries the merged
                // filter state.
                val filterState = requireNotNull(newFilterState)
                this.exploreState = setResponse(currentExploreState, newUiState, filterState, request)
                broadcast(this.exploreState!!)
            }

            is ExploreUIState.Error -> {
                // Any Error UI state, including the FETCH_ERROR from a null results list, is
                // turned into a fatal error on the stored state.
                handleFetchResultsError(
                    InvalidParameterException(
                        "Invalid exploreResponse.results received from backend."
                    )
                )
            }

            is ExploreUIState.Loading -> {
                // Rebroadcasts whatever state is stored, so listeners can show progress;
                // fetchResultsInternal also broadcasts its own Loading state.
                exploreState?.also { broadcast(it) }
            }
        }
    }

    private fun fetchResultsInternal(
        request: ExploreRequest?,
        findDefaultAirportCodeToFetchResult: suspend () -> String,
    ): Flow<Pair<ExploreFilterState?, ExploreUIState>> = flow {
        // Null filter state marks this as the progress emission; collectFetchResults ignores the
        // pair's first value for Loading.
        emit(Pair(null, ExploreUIState.Loading))
        val currentState = exploreState

        // The airport lambda is passed on rather than called here, so the nearest-airport lookup
        // only runs if the mapper invokes it.
        val newQuery = exploreQueryMapper.mapRequest(
            request = request,
            currentState = currentState,
            defaultAirportCode = findDefaultAirportCodeToFetchResult
        )

        // Copying keeps the previous filter state, which is then passed to getExploreResults so
        // the user's selections survive a refetch.
        val newExploreState = currentState?.copy(query = newQuery, uiState = ExploreUIState.Loading)
            ?: ExploreState(query = newQuery, uiState = ExploreUIState.Loading)

        exploreState = newExploreState

        // The preference write runs on the IO dispatcher; apply() commits to disk asynchronously.
        withContext(dispatchers.io) {
            sharedPreferences.edit().putString(KEY_AIRPORT_CODE, newExploreState.query.airportCode).apply()
        }

        broadcast(newExploreState)

        // Failures here or in the wishlist fetch propagate out of the flow and are caught in
        // fetchResults, which turns them into an error state.
        val exploreResults = getExploreResults(
            query = newExploreState.query,
            currentFilters = newExploreState.filterState
        )

        // With the wishlist feature off, the UI state is emitted without wishlist marks.
        val uiState = run {
            val uiState = exploreResults.second
            if (appConfig.Feature_Trips_Wishlist()) {
                val wishlist = wishlistRepository.fetchWishlistSummaries().await()
                uiState.markWishlistItemsInExploreDestinations(wishlist)
            } else {
                uiState
            }
        }
        emit(Pair(exploreResults.first, uiState))
    }

    /**
     * Returns the default airport code to fetch explore results.
     *
     * Uses the airport code from the current state, else the stored flight origin,
     * else the nearest airport.
     */
    private suspend fun findDefaultAirportCodeToFetchResults(): String {
        // The nearest-airport lookup, which needs location and a network call, only runs when
        // every stored source is empty.
        var defaultAirportCode = getAirportCodeFromState()
        if (defaultAirportCode.isEmpty()) {
            defaultAirportCode = searchParamsStorageFacade.flightOriginCode.orEmpty()
            if (defaultAirportCode.isEmpty()) {
                defaultAirportCode = findNearestAirportCode()
            }
        }
        return defaultAirportCode
    }

    /**
     * Returns the nearest airport code from the current location, falling back to the
     * user's home airport and then to BOS.
     */
    private suspend fun findNearestAirportCode(): String {
        // A location or network failure is logged and becomes null; an empty nearby list also
        // gives null. Either falls back to a non-empty home airport code, then to "BOS".
        return suspendRunCatching {
            val latLong = locationController.fastLocationCoordinatesSingle.await()
            nearbyAirportsRepository.listNearbyAirports(
                latitude = latLong.first,
                longitude = latLong.second,
                isMetroCodesIgnored = false
            )
                .await()
                .firstOrNull()
                ?.airportCode
        }.onFailure {
            Logger.error(null, "Failed to find nearest airport code", it)
        }.getOrNull()
            ?: userResources.currentHomeAirport?.code?.takeIf { it.isNotEmpty() } ?: "BOS"
    }

    /**
     * Order: current query, stored code, home airport, stored flight origin. Empty values are
     * skipped at every step; with none of them this returns an empty string.
     */
    private fun getAirportCodeFromState(): String {
        // Returning from inside also exits the function at the first non-empty value. Example: an
        // empty query code but "LHR" in preferences returns "LHR" without reading the home
        // airport.
        exploreState?.query?.airportCode?.takeIf { it.isNotEmpty() }?.also {
            return it
        }
        sharedPreferences.getString(KEY_AIRPORT_CODE, null)?.takeIf { it.isNotEmpty() }?.also {
            return it
        }
        userResources.currentHomeAirport?.code?.takeIf { it.isNotEmpty() }?.also {
            return it
        }
        searchParamsStorageFacade.flightOriginCode?.takeIf { it.isNotEmpty() }?.also {
            return it
        }
        return ""
    }

    /**
     * The error is only shown if a state exists; without one it is just logged.
     */
    private fun handleFetchResultsError(ex: Throwable) {
        Logger.error(null, "Explore fetch results failed", ex)

        exploreState?.also { currentExploreState ->
            val errorState = currentExploreState.copy(
                uiState = ExploreUIState.Error(
                    fatal = ExploreLoadError.fromThrowable(networkStateManager.isDeviceOffline, ex)
                )
            )
            exploreState = errorState
            broadcast(errorState)
        }
    }

    private fun mapToExploreUIState(
        queryResponse: ExploreResponse,
        query: ExploreQuery,
        filterState: ExploreFilterState,
    ): ExploreUIState {

        // A response without a results list becomes a fetch error instead of an empty Success.
        val results = queryResponse.results
            ?: return ExploreUIState.Error(fatal = ExploreLoadError.FETCH_ERROR)

        val stopFilter = query.selectedStops

        // Full results are kept next to the filtered ones so later local filter changes can
        // re-filter without a new request.
        val filteredResults = results.filter {
            exploreFilterEvaluationController.isResultMatchingFilters(filterState, stopFilter, it)
        }
        val origin = queryResponse.origin
        val cameraPosition = query.cameraPosition
        // The camera boundary is null when the response has no map location.
        val mapBounds = queryResponse.mapLocation?.let { mapper.map(it) }
        val travelAdvisory = queryResponse.travelAdvisory

        return ExploreUIState.Success(
            results = results,
            filteredResults = filteredResults,
            origin = origin,
            cameraPosition = cameraPosition,
            cameraBoundary = mapBounds,
            travelAdvisory = travelAdvisory
        )
    }

    @VisibleForTesting
    internal suspend fun getExploreResults(
        query: ExploreQuery,
        currentFilters: ExploreFilterState?,
    ): Pair<ExploreFilterState, ExploreUIState> {
        // The when covers every dates mode, so each query maps to exactly one API call.
        val queryResponse = when (query.datesMode) {
            DatesMode.ANYTIME -> exploreApi.getExploreDataAnytime(query)
            DatesMode.MONTHS -> exploreApi.getExploreDataMonthRange(query)
            DatesMode.EXACT_DATES -> exploreApi.getExploreDataExactDates(query)
        }
        val mergedFilterState = mergeFilters(queryResponse, currentFilters)
        return Pair(mergedFilterState, mapToExploreUIState(queryResponse, query, mergedFilterState))
    }

    /**
     * Clamps existing selections to what the new results allow, or starts a fresh filter state
     * when there was none.
     */
    private fun mergeFilters(
        queryResponse: ExploreResponse,
        currentFilterState: ExploreFilterState?,
    ): ExploreFilterState {
        // Null results give default boundaries.
        val boundaryState = queryResponse.results?.run {
            exploreFilterStateBoundariesFactory.createExploreFilterStateBoundaries(
                results = this,
                priceFilterCap = queryResponse.priceFilterCap,
                activitiesBlacklist = queryResponse.activityBlacklist.orEmpty().toSet()
            )
        } ?: ExploreFilterStateBoundaries()

        // Example: a selected price of 800 with a new maximum of 600 becomes 600. Selected themes
        // not offered by the new results are dropped.
        return currentFilterState?.copy(
            boundaries = boundaryState,
            selectedEntertainments = currentFilterState.selectedEntertainments.intersect(boundaryState.availableEntertainments),
            selectedPrice = currentFilterState.selectedPrice?.coerceAtMost(boundaryState.maximumPrice),
            selectedFlightLength = currentFilterState.selectedFlightLength?.coerceAtMost(boundaryState.maximumFlightLength)
        ) ?: ExploreFilterState(boundaryState)
    }

    private fun setResponse(
        currentExploreState: ExploreState,
        currentUIState: ExploreUIState.Success,
        filterState: ExploreFilterState,
        request: ExploreRequest?,
    ): ExploreState {
        // A selected value equal to the boundary maximum, or null, counts as unset and falls back
        // to the request. Example: maximum 500 and selected 500 with a budget of 300 gives 300;
        // with no request it gives null.
        val selectedPrice = filterState.run {
            selectedPrice.takeIf { it != boundaries.maximumPrice } ?: request?.budget
        }
        val selectedFlightLength = filterState.run {
            selectedFlightLength.takeIf { it != boundaries.maximumFlightLength } ?: request?.flightDuration
        }
        val mergedFilterState = filterState.copy(
            selectedFlightLength = selectedFlightLength,
            selectedPrice = selectedPrice
        )
        // The query's stop selection wins unless it is ANY; then the request's stops are used, and
        // ANY if there is no request.
        val selectedStops = currentExploreState.query.selectedStops.takeIf { it != DurationValue.ANY } ?: request?.stops ?: DurationValue.ANY

        // The response origin's short name replaces the airport code when present, so a request
        // resolved to another origin is reflected in the stored query.
        val query = currentExploreState.query.copy(
            airportCode = currentUIState.origin.shortName ?: currentExploreState.query.airportCode,
            stops = selectedStops.stopsParamValue,
            isNonStop = selectedStops == DurationValue.NONSTOP
        )
        return currentExploreState.copy(
            query = query,
            uiState = currentUIState,
            filterState = mergedFilterState
        )
    }

    /**
     * Replaces all state with a fresh query holding only the resolved airport code and the
     * selected currency, and does not broadcast.
     */
    override fun clearExploreState() {
        exploreState = ExploreState(
            query = ExploreQuery(
                airportCode = getAirportCodeFromState(),
                currencyCode = currencyRepository.selectedCurrencyCode,
            )
        )
    }

    /**
     * Invokes the API request to action fetch data only if the value is different
     * from the current.
     */
    override suspend fun datesFilterUpdate(selectedDates: ExploreDatesSelection) {
        // Without a state there is no query to change.
        val currentExploreState = exploreState ?: return
        val updatedQuery = currentExploreState.query.importDates(selectedDates)
        // The new query is stored before fetchResults, because the fetch reads it from
        // exploreState.
        if (updatedQuery != currentExploreState.query) {
            exploreState = currentExploreState.copy(query = updatedQuery)
            fetchResults()
        }
    }

    override suspend fun durationFilterUpdate(flightLength: Int?, stops: DurationValue) {
        // A length equal to the boundary maximum is stored as null; this is a local re-filter and
        // returns early without a filter state, but the stop check below still runs.
        updateFilterThatDoesNotRequireNewQuery { currentFilterState ->
            currentFilterState.copy(selectedFlightLength = flightLength.takeIf { it != currentFilterState.boundaries.maximumFlightLength })
        }

        val currentExploreState = exploreState ?: return
        val stopsValue = stops.stopsParamValue
        // Only a change of stops needs a new request; comparing the parameter value avoids a fetch
        // when the same stops are picked again.
        if (stopsValue != currentExploreState.query.stops) {
            val updatedQuery = currentExploreState.query.copy(
                stops = stopsValue,
                isNonStop = stops == DurationValue.NONSTOP
            )
            exploreState = currentExploreState.copy(query = updatedQuery)
            fetchResults()
        }
    }

    /**
     * Updates the filter state only if the value is different
     */
    override suspend fun priceFilterUpdate(price: Int?) {
        // Example: maximum 500 and price 500 stores null; if that equals the current selection
        // nothing is rebroadcast.
        updateFilterThatDoesNotRequireNewQuery { currentExploreFilterState ->
            currentExploreFilterState.copy(selectedPrice = price.takeIf { it != currentExploreFilterState.boundaries.maximumPrice })
        }
    }

    /**
     * Updates the active themes filter state
     */
    override suspend fun themesFilterUpdate(themes: Set<PropertyTheme>) {
        // The given set replaces the selected themes; equal sets cause no broadcast.
        updateFilterThatDoesNotRequireNewQuery { currentState ->
            currentState.copy(selectedEntertainments = themes)
        }
    }

    override fun fetchResults(request: ExploreRequest?) {
        // The old job is captured before the field is overwritten, so the new job can cancel it
        // and wait for it to finish before starting its own flow.
        val previousJob = fetchResultsJob
        // The job runs on the main dispatcher, so collectFetchResults runs there, while flowOn
        // moves the fetch steps to the IO dispatcher.
        fetchResultsJob = externalScope.launch(dispatchers.main) {
            previousJob?.cancelAndJoin()
            val result = suspendRunCatching {
                fetchResultsInternal(request) { findDefaultAirportCodeToFetchResults() }
                    .flowOn(dispatchers.io)
                    .collect { (newFilterState, newUiState) ->
                        collectFetchResults(request, newFilterState, newUiState)
                    }
            }
            // Any failure from the flow or the collector ends in an error state via
            // handleFetchResultsError.
            result.exceptionOrNull()?.let { error ->
                handleFetchResultsError(error)
            }
        }
    }

    override suspend fun fetchCityImages(cityId: String, width: Int, height: Int): List<String> {
        // Images with an empty URL are dropped.
        return cityImagesRetrofitService.fetchCityImages(cityId, "City", width.toString(), height.toString())
            .mapNotNull { image -> image.url.takeIf { it.isNotEmpty() } }
    }

    override fun getHomeAirportCode(): String {
        // An empty-but-non-null home code is kept here, because only null is replaced by "BOS".
        val defaultCode = userResources.currentHomeAirport?.code ?: "BOS"
        // The stored code is used first; a blank one falls through to the flight origin, then to
        // defaultCode.
        val storedCode = sharedPreferences.getString(KEY_AIRPORT_CODE, defaultCode)
        val airportCode = if (storedCode.isNullOrBlank()) searchParamsStorageFacade.flightOriginCode else storedCode
        return if (airportCode.isNullOrBlank()) defaultCode else airportCode
    }

    override suspend fun onNewOriginAirportSelected(newOriginAirportCode: String) {
        // Without a state the new origin is ignored.
        val currentStateOrDefaultState = exploreState ?: return
        val currentFilterState = currentStateOrDefaultState.filterState
        // Selected themes are cleared, while price and length selections are kept; mergeFilters
        // clamps them after the fetch.
        val exploreFilterState = currentFilterState?.copy(selectedEntertainments = linkedSetOf())
        val newState = currentStateOrDefaultState.copy(
            query = currentStateOrDefaultState.query.copy(
                airportCode = newOriginAirportCode,
            ),
            filterState = exploreFilterState
        )
        exploreState = newState
        fetchResults()
    }

    override suspend fun toggleWishlistForResult(exploreResult: ExploreResult, isFromMap: Boolean): Boolean {
        val cityId = exploreResult.city?.id
        val countryId = exploreResult.country?.id
        // A city id takes priority when both are present; the place is treated as a country only
        // without one.
        require(cityId != null || countryId != null) { "ExploreResult must have either city or country id" }
        val placeIsCity = cityId != null
        val wishlistItemsFromSummary = wishlistRepository.fetchWishlistSummaries().await()
        // The existing entry is matched by destination type and id, so a city and a country
        // sharing an id are not confused.
        val wishlistInfoOfDestinationPicked = wishlistItemsFromSummary.firstOrNull { item ->
            when (item.destinationType) {
                DestinationType.CITY -> cityId == item.destinationId
                DestinationType.COUNTRY -> countryId == item.destinationId
                else -> false
            }
        }
        // Tracking runs before the network change, so it is recorded even if the call below fails.
        trackWishlistToggle(wishlistInfoOfDestinationPicked, exploreResult, isFromMap, placeIsCity)
        if (wishlistInfoOfDestinationPicked != null) {
            // The removal key is the trip id followed directly by the trip hash.
            wishlistRepository.removeDestinationFromWishlist("${wishlistInfoOfDestinationPicked.tripId}${wishlistInfoOfDestinationPicked.tripHash}").await()
        } else {
            val id = if (placeIsCity) cityId else countryId
            wishlistRepository.addDestinationToWishlist(AddToWishlistParams(id, id)).await()
        }
        updateStateAfterWishlistToggle()
        // Returns true when the destination was added and false when it was removed. Example: a
        // result whose city matches a CITY entry is removed, so this returns false.
        return wishlistInfoOfDestinationPicked == null
    }

    override suspend fun getWeatherDetails(airportCode: String): WeatherDetails? {
        // The temperature unit follows the price display config.
        return weatherService.getWeatherDetails(airportCode, countryConfig.isImperialTemperatureUnits).weather
    }

    override suspend fun onErrorDialogShown() {
        val currentState = exploreState ?: return
        // Only an error state can be flagged, and only once, so repeated calls broadcast at most
        // one change.
        val currentErrorState = currentState.uiState as? ExploreUIState.Error ?: return
        if (currentErrorState.isErrorDialogAlreadyShown) {
            return
        }
        val errorState = currentErrorState.copy(isErrorDialogAlreadyShown = true)
        exploreState = currentState.copy(uiState = errorState)
        broadcast(exploreState!!)
    }

    /**
     * Both the full and the filtered results get wishlist info, so re-filtering the full results
     * keeps the marks. States other than Success are returned unchanged.
     */
    private fun ExploreUIState.markWishlistItemsInExploreDestinations(wishlistInfo: List<Wishlist>): ExploreUIState {
        return if (this !is ExploreUIState.Success) {
            this
        } else {
            // Each result gets its first matching wishlist entry, or null when none matches, so
            // unsaved destinations lose their mark.
            val mark: (ExploreResult) -> ExploreResult = { currentResult ->
                currentResult.copy(
                    wishlistSummary = wishlistInfo.firstOrNull { wishlistItemInfo ->
                        when (wishlistItemInfo.destinationType) {
                            DestinationType.CITY -> currentResult.city?.id == wishlistItemInfo.destinationId
                            DestinationType.COUNTRY -> currentResult.country?.id == wishlistItemInfo.destinationId
                            else -> false
                        }
                    }
                )
            }
            ExploreUIState.Success(
                travelAdvisory = travelAdvisory,
                cameraPosition = cameraPosition,
                origin = origin,
                cameraBoundary = cameraBoundary,
                results = results.map(mark),
                filteredResults = filteredResults.map(mark)
            )
        }
    }

    private fun trackWishlistToggle(wishlistInfo: Wishlist?, exploreResult: ExploreResult, isFromMap: Boolean, placeIsCity: Boolean) {
        // No existing entry means this toggle saves; a missing name becomes an empty string.
        val explorerDetails = ExplorerDetails(
            saveType = if (wishlistInfo == null) SaveType.SAVE else SaveType.UNSAVE,
            explorerSource = if (isFromMap) ExplorerSource.CITY_DETAILS else ExplorerSource.LIST_ITEM,
            destinationName = if (placeIsCity) exploreResult.city?.name.orEmpty() else exploreResult.country?.name.orEmpty()
        )
        lannenexWishlistTracker.trackDestinationOnExplorerDetailsClicked(explorerDetails)
    }

    /**
     * For filters that only narrow the stored results: nothing happens without a state, without a
     * filter state, or when the change leaves the filter equal.
     */
    private fun updateFilterThatDoesNotRequireNewQuery(change: (ExploreFilterState) -> ExploreFilterState) {
        val currentExploreState = exploreState ?: return
        val currentFilterState = currentExploreState.filterState ?: return
        val newExploreFilterState = change(currentFilterState)
        if (newExploreFilterState == currentFilterState) {
            return
        }
        // Only a Success state is re-filtered, always from the full result list so a loosened
        // filter brings results back; other UI states are kept as they are.
        val currentUIState = (currentExploreState.uiState as? ExploreUIState.Success)?.run {
            val filteredResults = results.filter { currentResult ->
                exploreFilterEvaluationController.isResultMatchingFilters(newExploreFilterState, currentExploreState.query.selectedStops, currentResult)
            }
            ExploreUIState.Success(filteredResults = filteredResults, results = results, origin = origin, cameraPosition = cameraPosition, travelAdvisory = travelAdvisory, cameraBoundary = cameraBoundary)
        } ?: currentExploreState.uiState

        exploreState = currentExploreState.copy(uiState = currentUIState, filterState = newExploreFilterState)
        broadcast(exploreState!!)
    }

    private suspend fun updateStateAfterWishlistToggle() {
        val currentExploreState = exploreState ?: return
        // Marks are only refreshed on a Success state; the summaries are fetched again rather than
        // edited locally.
        val currentState = currentExploreState.uiState as? ExploreUIState.Success ?: return
        val wishlist = wishlistRepository.fetchWishlistSummaries().await()
        val updatedUIState = currentState.markWishlistItemsInExploreDestinations(wishlist)
        exploreState = currentExploreState.copy(uiState = updatedUIState)
        broadcast(
            exploreState!!
        )
    }

    /**
     * The preferences file name and the key under which the last airport code is stored.
     */
    companion object {
        private const val NAME_DEFAULT_AIRPORT: String = "com.pelratra.android.explore.NAME_DEFAULT_AIRPORT"
        private const val KEY_AIRPORT_CODE: String = "com.pelratra.android.explore.KEY_AIRPORT_CODE"
    }
}
