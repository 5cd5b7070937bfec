/*
 * Turns one poll response of a dynamic stays search into HotelSearchData, using a builder that
 * keeps state between polls. generateSearchData is the only entry point. It stamps the phase
 * timings and resolves the sort. It merges the active filters through the evaluator, then converts
 * filters, results and warnings in parallel on the default dispatcher. Finally it derives the
 * status flags and writes everything onto the builder before building. The private extensions
 * translate Iris filter, sort, location and price-mode types into the app's model types. The
 * builder is read for sort, request, filter data and timing fields, and written back in the same
 * call.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.filter.HotelQuickFilter
import app.iris.filter.HotelValueSetFilterItem
import app.iris.filter.IrisHotelSearchFilterData
import app.iris.filter.IrisHotelSearchRangeFilter
import app.iris.filter.IrisHotelSearchValueSetFilter
import app.iris.filter.ItemType
import app.iris.dralevik.PlaceLocationType
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.isInfoPrice
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import search.filters.evaluation.HotelResultsProcessor
import search.filters.evaluation.SearchDataGenerator
import search.poll.SearchStatus
import search.stays.response.DynamicStayPollResponse
import search.stays.response.EmergencyWarning
import search.stays.response.StayPriceMode
import search.stays.response.CyviTixMeta
import search.stays.response.CyviTixStatus

/**
 * Holds no per-search state of its own; everything that must survive between polls lives on the
 * HotelSearchStateBuilder passed to generateSearchData.
 */
internal class DynamicSearchDataMapperImpl(
    private val filterAndSortingEvaluator: HotelResultsProcessor,
    private val applicationSettings: ApplicationSettings,
    private val currencyRepository: CurrencyRepository,
    private val dispatchers: CoroutineDispatchers,
    private val stayResultMapper: IrisHotelResultMapper,
) : SearchDataGenerator {

    /**
     * Location types that count as "around me". When no sort is chosen, they make the default sort
     * distance-based.
     */
    private val locationTypesSet = setOf(
        LocationType.ADDRESS,
        LocationType.LANDMARK,
        LocationType.COORDINATES,
        LocationType.GOOGLE_PLACE
    )

    /**
     * Each app sort maps to a distinct Iris option, so the inverse map below loses no entries.
     */
    private val hotelSortToIrisMap = mapOf(
        SortType.FEATURED to HotelSortOption.FEATURED_DESCENDING,
        SortType.POINTS to HotelSortOption.POINTS_DESCENDING,
        SortType.STARS to HotelSortOption.STARS_DESCENDING,
        SortType.REVIEWS to HotelSortOption.RATING_DESCENDING,
        SortType.DEALS to HotelSortOption.DEALS_DESCENDING,
        SortType.CLOSEST to HotelSortOption.DISTANCE_ASCENDING,
        SortType.CHEAPEST to HotelSortOption.PRICE_ASCENDING,
    )

    /**
     * Inverse of hotelSortToIrisMap. toV8HotelSort uses it to turn the resolved Iris sort back
     * into the app's SortType.
     */
    private val irisSortToHotelSortMap = hotelSortToIrisMap.map { it.value to it.key }.toMap()

    companion object {
        private const val DAY_COUNT_FOR_INFO_PRICE_CHECKING = 1
        private const val ROOM_COUNT_FOR_INFO_PRICE_CHECKING = 1
        // Compared against the search location's country code to set the isKoreanLocation flag.
        private const val KOREAN_COUNTRY_CODE = "KR"
    }


    /**
     * Checks if the response currency code matches to the selected session's currency code and log error without any additional user info.
     */
    private fun checkCurrency(
        response: DynamicStayPollResponse,
        sessionCurrencyCode: String?,
    ) {
        val responseCurrencyCode = response.metadata?.currencyCode
        // A null response currency with a non-null session currency also counts as a mismatch and
        // is logged. Both being null is treated as a match.
        if (response.metadata?.currencyCode != sessionCurrencyCode) {
            Logger.errorWithExtras(
                "DynamicStays",
                "The currency from the response doesn't match the session's currency"
            ) {
                addExtra("searchID", response.searchId)
                addExtra("sessionCurrency", sessionCurrencyCode)
                addExtra("responseCurrency", responseCurrencyCode)
            }
        }
    }

    private fun getNoOrLowResultsStatus(
        filteredResultsCount: Int,
        allResultsCount: Int
    ): NoOrLowResultsStatus {
        // Both conditions must hold. For example, with a threshold of 5, 3 filtered out of 40
        // gives V2, while 3 out of 3 gives NOT_VISIBLE because no filter hid anything.
        return if (filteredResultsCount < allResultsCount && filteredResultsCount <= applicationSettings.getNoOrLowResultsThreshold()) {
            NoOrLowResultsStatus.V2
        } else {
            NoOrLowResultsStatus.NOT_VISIBLE
        }
    }

    /**
     * @return true if there at least is one result with points assigned
     */
    private fun hasResultsWithPoints(results: List<HotelSearchResult2>): Boolean {
        // Missing points are treated as 0, so a result with null cashBackPoints never counts.
        return results.any { (it.cashBackPoints ?: 0) > 0 }
    }

    /**
     * True when the search is complete, or when at least one result has a real price rather than
     * an info price for the given room and night counts. Empty results or a missing count give
     * false unless the search is complete.
     */
    private fun hasResultsWithPriceOrSearchComplete(
        response: DynamicStayPollResponse,
        sortedResults: List<HotelSearchResult2>,
        roomCount: Int?,
        dayCount: Int?
    ): Boolean {
        if (response.status == CyviTixStatus.COMPLETE) {
            return true
        }
        if (roomCount == null || dayCount == null || sortedResults?.isEmpty() == true) {
            return false
        }
        // generatePrice is computed per result with the response's counts. Only prices flagged as
        // info prices are ignored.
        return sortedResults.any { hotelSearchResult ->
            !hotelSearchResult.generatePrice(roomCount, dayCount).isInfoPrice
        }
    }

    /**
     * The timestamp is written only once, on the first complete response, so later polls keep the
     * original finish time.
     */
    private fun HotelSearchState.HotelSearchStateBuilder.mapFinishNanos(response: DynamicStayPollResponse) {
        if (finishNanos == null && response.status == CyviTixStatus.COMPLETE) {
            withFinishNanos(System.nanoTime())
        }
    }

    /**
     * Records the first poll that reports the second phase. Once set, it is never overwritten.
     */
    private fun HotelSearchState.HotelSearchStateBuilder.mapFirstPhaseFinishNanos(response: DynamicStayPollResponse) {
        if (firstPhaseFinishNanos == null && response.status == CyviTixStatus.SECOND_PHASE) {
            withFirstPhaseFinishNanos(System.nanoTime())
        }
    }

    /**
     * Google places and landmarks both become LANDMARK. Null and any type not listed, such as
     * ADDRESS or COORDINATES, fall back to CITY.
     */
    private fun LocationType?.mapToResponseLocationType(): PlaceLocationType {
        return when (this) {
            LocationType.GOOGLE_PLACE, LocationType.LANDMARK -> PlaceLocationType.LANDMARK
            LocationType.CITY -> PlaceLocationType.CITY
            LocationType.AIRPORT -> PlaceLocationType.AIRPORT
            LocationType.REGION -> PlaceLocationType.REGION
            LocationType.FREE_REGION -> PlaceLocationType.FREE_REGION
            LocationType.SUB_REGION -> PlaceLocationType.SUBREGION
            LocationType.COUNTRY -> PlaceLocationType.COUNTRY
            LocationType.NEIGHBORHOOD -> PlaceLocationType.NEIGHBORHOOD
            else -> PlaceLocationType.CITY
        }
    }

    /**
     * FREE_REGION and SUB_REGION collapse into REGION. CITY, null and unlisted types reach the
     * else branch and give CITY.
     */
    private fun LocationType?.mapToStayLocationType(): HotelSearchLocationType {
        return when (this) {
            LocationType.GOOGLE_PLACE -> HotelSearchLocationType.LANDMARK
            LocationType.LANDMARK -> HotelSearchLocationType.LANDMARK
            LocationType.AIRPORT -> HotelSearchLocationType.AIRPORT
            LocationType.REGION -> HotelSearchLocationType.REGION
            LocationType.FREE_REGION -> HotelSearchLocationType.REGION
            LocationType.SUB_REGION -> HotelSearchLocationType.REGION
            LocationType.COUNTRY -> HotelSearchLocationType.COUNTRY
            LocationType.NEIGHBORHOOD -> HotelSearchLocationType.NEIGHBORHOOD
            else -> HotelSearchLocationType.CITY
        }
    }

    /**
     * Covers every SearchStatus, so the mapping has no fallback branch.
     */
    private fun DynamicStayPollResponse.toHotelSearchStatus(): SearchState = when (searchStatus) {
        SearchStatus.FirstPhase -> SearchState.SEARCH_REQUESTED
        SearchStatus.SecondPhase -> SearchState.SEARCH_FIRST_PHASE_FINISHED
        SearchStatus.Complete -> SearchState.SEARCH_FINISHED
    }

    /**
     * An explicit, mapped sort always wins. Otherwise the default depends on where the search is.
     */
    private fun SortType?.toIrisHotelSort(
        responseLocationType: PlaceLocationType?,
        isAroundMe: Boolean
    ): HotelSortOption {
        // For example, a null sort with an ADDRESS location sets isAroundMe, giving
        // DISTANCE_ASCENDING, which later maps back to CLOSEST. A null sort with a CITY location
        // gives FEATURED_DESCENDING.
        return hotelSortToIrisMap[this]
            ?: if (responseLocationType == PlaceLocationType.LANDMARK || responseLocationType == PlaceLocationType.NEIGHBORHOOD || isAroundMe) {
                HotelSortOption.DISTANCE_ASCENDING
            } else {
                HotelSortOption.FEATURED_DESCENDING
            }
    }

    /**
     * A missing price mode stays null, so callers can drop it with filterNotNull.
     */
    private fun StayPriceMode?.toPriceOptionsHotels(): PriceDisplayMode? {
        return when (this) {
            null -> null
            StayPriceMode.TOTAL -> PriceDisplayMode.TOTAL_TAXES
            StayPriceMode.NIGHTLY_BASE -> PriceDisplayMode.NIGHTLY_BASE
            StayPriceMode.NIGHTLY_TOTAL -> PriceDisplayMode.NIGHTLY_TAXES
        }
    }

    private fun List<EmergencyWarning>?.toSearchDisplayMessages(): List<SearchDisplayMessage> {
        // When the setting forbids display messages, warnings are discarded entirely, even if the
        // response has some.
        if (!applicationSettings.isDisplayMessagesFetchAllowed) {
            return emptyList()
        }

        // A null warning list is treated as empty. A warning is kept only if its title, text and
        // link URL are all non-blank; the link label may still be null.
        return (this ?: emptyList())
            .filter {
                val title = it.localizedTitle
                val desc = it.localizedText
                val link = it.link?.url?.url

                !title.isNullOrBlank() && !desc.isNullOrBlank() && !link.isNullOrBlank()
            }
            .map { message ->
                SearchDisplayMessage(
                    message.localizedTitle,
                    message.localizedText,
                    message.link?.localizedLabel,
                    message.link?.url?.url
                )
            }
    }

    /**
     * Returns null for a missing item. This lets toV8FilterData pass quick filters that the
     * response did not include straight through.
     */
    private fun HotelValueSetFilterItem?.toV8CategoryFilter(): CategoryFilter? {
        if (this == null) return null

        val valueFromUser = userValue
        val valueFromStorage = storedValue

        val state = selectionType

        val filter = CategoryFilter(
            isDisabled(),
            displayValue,
            cheapestPrice?.toInt(),
            resultCount,
            valueFromServer,
            defaultValue
        )
        // Applies the user and stored values on top of the server-built filter, using the item's
        // selection type. The third argument is always passed as null here.
        filter.internalUserSelectionStateFiddle(
            valueFromUser,
            valueFromStorage,
            null,
            state
        )
        return filter
    }

    /**
     * Each category filter is the first item whose id matches its quick-filter key. The
     * neighborhood and city lists become null instead of empty when they have no items. cityOnly
     * uses only its first item.
     */
    private fun IrisHotelSearchFilterData?.toV8FilterData(
        cityIds: List<String>,
        requestLocationParams: StaysSearchRequestLocation?,
    ): HotelFilterData? {
        if (this == null) return null

        val filterData = HotelFilterData(
            stars.toV8OptionFilterList(),
            price.toV8PriceRangeFilter(),
            amenities.toV8OptionFilterList(),
            reviews.toV8OptionFilterList(),
            ambiance.toV8OptionFilterList(),
            hotelType.toV8OptionFilterList(),
            bookingSites.toV8OptionFilterList(),
            freebies.toV8OptionFilterList(),
            other?.items?.firstOrNull { it.id == HotelQuickFilter.PROPERTIES_WITHOUT_PRICE.key }
                .toV8CategoryFilter(),
            other?.items?.firstOrNull { it.id == HotelQuickFilter.GOOD_DEALS.key }
                .toV8CategoryFilter(),
            other?.items?.firstOrNull { it.id == HotelQuickFilter.PROPERTIES_WITHOUT_PHOTOS.key }
                .toV8CategoryFilter(),
            neighborhood.toV8OptionFilterList().let { it.takeIf { it.isNotEmpty() } },
            cityIds,
            emptyList(),
            cityOnly?.items?.firstOrNull().toV8CategoryFilter(),
            toV8Location(requestLocationParams),
            cities.toV8OptionFilterList().let { it.takeIf { it.isNotEmpty() } }
        )
        // Copied after construction because HotelFilterData takes it as a property, not as a
        // constructor argument.
        filterData.lastChangeSource = lastChangeSource
        // Hotel names are added one by one through the names collection rather than passed to the
        // constructor.
        toV8Names().forEach { filterData.names.addName(it) }
        return filterData
    }

    /**
     * Throws IllegalArgumentException for an option with no app sort. toIrisHotelSort only returns
     * map values or its two defaults, and both defaults are in the map.
     */
    private fun HotelSortOption.toV8HotelSort(): SortType {
        return requireNotNull(irisSortToHotelSortMap[this])
    }

    /**
     * Builds the distance filter around the searched location. Without distance data there is no
     * location filter, and the location filter visibility flag then becomes false.
     */
    private fun IrisHotelSearchFilterData.toV8Location(
        requestLocationParams: StaysSearchRequestLocation?
    ): HotelLocationFilter? {
        val location = location
        val distance = distance ?: return null

        // The label falls back in order: distance name, location name, then the request's
        // coordinates when the search is by COORDINATES, and finally an empty string.
        val value = distance.locationName
            ?: location?.name
            ?: requestLocationParams?.takeIf { it.locationType == LocationType.COORDINATES }
                ?.let { (it.locationID as StaysSearchRequestLocationIDLatLon).coordinates.toString() }
            ?: ""

        val filter = HotelLocationFilter(
            false,
            distance.values,
            distance.minValueFromServer,
            distance.maxValueFromServer,
            distance.averagePrice?.toInt() ?: 0,
            value
        )

        // An active distance filter keeps the response's selected range; otherwise the filter is
        // reset to its defaults.
        if (distance.isActive) {
            filter.selectedMinimum = distance.minValue
            filter.selectedMaximum = distance.maxValue
        } else {
            filter.reset()
        }

        // The selected location is set after the range handling, whether or not the filter is
        // active. Missing location fields are passed as null.
        filter.setSelectedLocation(location?.name, location?.latitude, location?.longitude)

        return filter
    }

    /**
     * REGULAR_ITEM entries are skipped. Brand groups, brands and hotels become name filters
     * carrying their entity type.
     */
    private fun IrisHotelSearchFilterData.toV8Names(): List<NameFilter> {
        return mutableListOf<NameFilter>().apply {
            hotelNames?.items?.forEach {
                val isRegularItem = when (it.itemType) {
                    ItemType.BRAND_GROUP -> NameFilter.EntityType.BRAND_GROUP
                    ItemType.BRAND -> NameFilter.EntityType.BRAND
                    ItemType.HOTEL -> NameFilter.EntityType.HOTEL
                    ItemType.REGULAR_ITEM -> null
                }
                if (isRegularItem != null) {
                    add(
                        NameFilter(
                            it.displayValue,
                            it.id,
                            isRegularItem
                        )
                    )
                }
            }
        }
    }

    private fun IrisHotelSearchValueSetFilter?.toV8OptionFilterList(): List<OptionFilter> {
        // A null filter yields an empty list. An item without an id gets its index plus a
        // semicolon, so the third such item becomes "2;".
        return (this?.items ?: emptyList()).mapIndexed { i: Int, iFilterItem ->
            val id = iFilterItem.id ?: "$i;"
            val valueFromUser = iFilterItem.userValue
            val valueFromStorage = iFilterItem.storedValue

            val state = iFilterItem.selectionType

            val filter = OptionFilter(
                iFilterItem.isDisabled(),
                id,
                iFilterItem.displayValue,
                iFilterItem.cheapestPrice?.toInt(),
                iFilterItem.valueFromServer,
                iFilterItem.defaultValue,
                iFilterItem.resultCount,
                iFilterItem.imagePath,
            )
            // Restores the user and stored selection on each option, in the same way as for
            // category filters.
            filter.internalUserSelectionStateFiddle(valueFromUser, valueFromStorage, state)
            filter
        }
    }

    /**
     * Range filters are never built disabled. A null average price becomes 0, and a fractional one
     * is truncated by toInt.
     */
    private fun IrisHotelSearchRangeFilter?.toV8PriceRangeFilter(): PriceRangeFilter? {
        if (this == null) return null
        val valueFromUserMinimum = minUserValue
        val valueFromUserMaximum = maxUserValue
        val valueFromStorageMinimum = minStoredValue
        val valueFromStorageMaximum = maxStoredValue

        val state = selectionType

        val filter = PriceRangeFilter(
            false,
            values,
            minValueFromServer,
            maxValueFromServer,
            averagePrice?.toInt() ?: 0,
            count,
        )
        // The two pairs of nulls leave those selection sources unset, so only the user and stored
        // bounds and the selection type apply.
        filter.internalUserSelectionStateFiddle(
            valueFromUserMinimum,
            valueFromUserMaximum,
            valueFromStorageMinimum,
            valueFromStorageMaximum,
            null,
            null,
            state
        )
        return filter
    }

    /**
     * coroutineScope ties the three async tasks to this call. If one fails, the others are
     * cancelled and the error propagates.
     */
    override suspend fun generateSearchData(
        responseData: DynamicResponseData,
        builder: HotelSearchState.HotelSearchStateBuilder,
    ): HotelSearchData = coroutineScope {
        with(responseData) {
            val response = this.response
            // Runs before anything reads the builder, so this poll's timestamps are recorded even
            // though the status is written later.
            builder.mapFirstPhaseFinishNanos(response)
            builder.mapFinishNanos(response)
            val sort = builder.sort
            val request = builder.request
            val locationType = request?.location?.locationType
            val responseLocationType = locationType?.mapToResponseLocationType()
            // A null location type is not in the set, so it never counts as around me.
            val isAroundMe = locationTypesSet.contains(locationType)
            val irisSort = sort.toIrisHotelSort(
                responseLocationType = responseLocationType,
                isAroundMe = isAroundMe
            )

            // Inactive or missing filter data is replaced by null before merging, so only active
            // filters reach mergeFilters.
            val irisFilterData = builder.irisFilterData.takeIf { it?.isActive ?: false }
            // mergedFilters is used twice: converted for display and stored unchanged on the
            // builder as the Iris filter data.
            val mergedFilters =
                filterAndSortingEvaluator.mergeFilters(null, irisFilterData, hotelIdList)
            // The filter conversion, result mapping and warning conversion do not depend on each
            // other, so they start together and are awaited only when needed.
            val filterData = async(dispatchers.default) {
                mergedFilters.toV8FilterData(
                    cityIds = response.cityIds,
                    requestLocationParams = request?.location
                )
            }
            val results = async(dispatchers.default) {
                stayResultMapper.mapStayResultsToHotelResults(
                    getSavedResponse?.saved?.map { it.resultId }?.toSet(),
                    hotelIdList,
                    resultMap,
                    resultDetailMap,
                    response
                )
            }
            val displayMessages = async(dispatchers.default) {
                response.emergencyWarnings.toSearchDisplayMessages()
            }

            // Awaiting order does not matter for correctness. All three tasks are already running.
            val activeFilters = filterData.await()
            val simpleResults = results.await()
            val hasResultsWithPoints =
                applicationSettings.isCashBackEnabled && hasResultsWithPoints(simpleResults)
            val stayLocationType = locationType?.mapToStayLocationType()
            // Missing room or night counts default to 1, so hasResultsWithPriceOrSearchComplete
            // never receives null counts from here.
            val roomCount = response.searchFormStatus?.rooms ?: 1
            val nightCount = response.searchFormStatus?.nights ?: 1

            val resultsWithPriceOrSearchComplete = hasResultsWithPriceOrSearchComplete(
                response = response,
                sortedResults = simpleResults,
                roomCount = roomCount,
                dayCount = nightCount
            )

            // Only logs; a currency mismatch does not stop the search data from being built.
            checkCurrency(response, currencyRepository.selectedCurrencyCode)

            val meta = response.meta
            // A missing meta list makes all three meta flags false.
            val isStarsProhibitedSearch = meta?.contains(CyviTixMeta.STARS_PROHIBITED) ?: false
            val isPrivateLocked =
                meta?.contains(CyviTixMeta.PRIVATE_DEAL_LOCKED) ?: false
            val isCudaSearch = meta?.contains(CyviTixMeta.CUBA) ?: false
            val isSearchComplete = response.searchStatus == SearchStatus.Complete
            val isStaysSearchFinishedWithDetails =
                response.searchStatus == SearchStatus.SecondPhase || response.searchStatus == SearchStatus.Complete

            val isHotelLocationFilterVisible =
                (activeFilters?.location == null).not() && (locationType != LocationType.REGION ||
                    locationType != LocationType.COUNTRY)

            // A null count becomes 0 for display and for the low-results check.
            val filteredResultsCount = response.filteredCount ?: 0
            val availableResultsCount = response.availableResultsCount ?: 0
            // Reads the raw filteredCount, so a null count is not treated as filters hiding
            // everything. For example, filteredCount 0 with 12 available gives true, while a null
            // filteredCount gives false.
            val isFiltersHideAllResults =
                response.filteredCount == 0 && availableResultsCount > 0

            // The low-results status uses the defaulted counts. If both are 0, filtered is not
            // below all, so the status is NOT_VISIBLE.
            val noLowResultsStatus = getNoOrLowResultsStatus(
                filteredResultsCount = filteredResultsCount,
                allResultsCount = availableResultsCount
            )

            // A missing form status or location gives false.
            val isKoreanLocation =
                response.searchFormStatus?.searchLocation?.countryCode == KOREAN_COUNTRY_CODE

            val currentPriceDisplayMode = response.priceModes?.currentMode.toPriceOptionsHotels()
            // Equal default and current modes appear twice; for example TOTAL and TOTAL give
            // [TOTAL_TAXES, TOTAL_TAXES]. A missing mode is left out.
            val supportedPriceDisplayModes = mutableListOf(
                response
                    .priceModes?.defaultMode
                    .toPriceOptionsHotels(),
                currentPriceDisplayMode
            )

            // Both hidden-by-filter values are always zero here; they are never computed from the
            // results.
            val (cheaperResultsHiddenByFilter, cheapestResultHiddenByFilter) = Pair(
                0,
                BigDecimal.ZERO
            )
            // Awaited last, right before the builder chain, so the warnings can finish while the
            // flags above are computed.
            val searchDisplayMessages = displayMessages.await()
            // The chain runs left to right, so the argument of withIsRefreshUpdate is read after
            // withIsSearchComplete has run. The sort is round-tripped through the Iris mapping, so
            // an unset sort comes back as its resolved default.
            builder
                .withStatus(response.toHotelSearchStatus())
                .withIsThereResultsWithPricesOrSearchComplete(resultsWithPriceOrSearchComplete)
                .withIsStarsProhibited(isStarsProhibitedSearch)
                .withIsPrivateLockedResultAvailable(isPrivateLocked)
                .withIsSearchComplete(isSearchComplete)
                .withIsFirstPhaseComplete(isStaysSearchFinishedWithDetails)
                .withCityCenter(null)
                .withIsRefreshUpdate(if (builder.isSearchComplete) false else builder.isRefreshUpdate)
                .withIsHotelLocationFilterVisible(isHotelLocationFilterVisible)
                .withIsFiltersHideAllResults(isFiltersHideAllResults)
                .withNoOrLowResultsStatus(noLowResultsStatus)
                .withCheaperResultsHiddenByFilters(cheaperResultsHiddenByFilter)
                .withCheapestResultHiddenByFilters(cheapestResultHiddenByFilter)
                .withFailureExplanation(null)
                .withDisplayMessages(searchDisplayMessages)
                .withHasResultsWithPoints(hasResultsWithPoints)
                .withIsKoreanLocation(isKoreanLocation)
                .withSearchId(response.searchId)
                .withCurrencyCode(response.metadata?.currencyCode)
                .withSharingPath(response.searchUrl.url)
                .withFatal(null)
                .withTravelPolicySummary(null)
                .withIsCubaSearch(isCudaSearch)
                .withIsSafePollResponseAvailable(true)
                .withVisibleResultsCount(filteredResultsCount)
                .withAllResults(simpleResults)
                .withIsAllResultsEmpty(simpleResults.isEmpty())
                .withResponseNumRooms(roomCount)
                .withResponseNumNights(nightCount)
                .withActiveFilter(activeFilters)
                .withResultsSimilarToNoOrLowRemaining(emptyList())
                .withVisibleResultsWithAds(simpleResults)
                .withHotelIdList(hotelIdList)
                .withIrisResultDetails(resultDetailMap.values.toList())
                .withIrisFilterData(mergedFilters)
                .withActiveYourFilters(null)
                .withCheapestResultsPerSort(emptyMap())
                .withLocationType(stayLocationType)
                .withSort(irisSort.toV8HotelSort())
                .withSupportedPriceModes(supportedPriceDisplayModes.filterNotNull())
                .withCurrentPriceMode(currentPriceDisplayMode)
                .withGetSavedResponse(getSavedResponse)
                .build()
        }
    }
}
