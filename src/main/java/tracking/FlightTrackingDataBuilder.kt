/*
 * Builds the tracking payload for a flight details page from the search state and a details
 * response. getTrackingDataForFlightDetails is the entry point. It picks one provider display list
 * from the response, merges in the providers of the list that its navigation item points to,
 * decides whether the result is a split fare, and turns the visible providers into price options.
 * Alongside these it reports which filters are enabled and which carry active values, using the
 * name constants below, with option extraction delegated to HotelTrackingDataMapper. The object
 * holds no mutable state, and a PriceFormatter is fetched through Koin for every price option it
 * builds.
 */
package tracking

import com.pelratra.android.core.util.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItemType
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.FlightProvider
import com.pelratra.android.elvavo.results.list.hotel.HotelTrackingDataMapper
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import app.tracking.snapshot.AppliedFilter
import app.tracking.snapshot.FilterApplied
import app.tracking.snapshot.FlightDetailsTrackingData
import app.tracking.snapshot.MultiMapFilterApplied
import app.tracking.snapshot.PriceOption
import app.tracking.snapshot.ResultDetailsSnapshot

/**
 * Being a KoinComponent lets the snapshot mapping call get<PriceFormatter>() without a formatter
 * being passed through every method.
 */
object FlightTrackingDataBuilder : KoinComponent {

    /**
     * Per-page facts shared by the helpers. rolledListSize is the count of provider items in the
     * selected display list before any merge. hasMoreProviders is true when that list holds a
     * navigation item. isHackerFare comes from the first provider's isSplit flag.
     */
    data class FlightTrackingDetails(
        val resultId: String?,
        val rolledListSize: Int,
        val hasMoreProviders: Boolean,
        val isHackerFare: Boolean
    )

    /**
     * These names are the keys written to tracking. FILTER_NAME_WHISKY_CONTENT is used only by
     * getFiltersApplied and is not checked in getAvailableFilters.
     */
    private const val FILTER_NAME_HACKER_FARES = "hackFares"
    private const val FILTER_NAME_MULTIPLE_AIRLINES = "multiAirlines"

    private const val FILTER_NAME_DEPARTURE = "departures"
    private const val FILTER_NAME_ARRIVAL = "arrivals"
    private const val FILTER_NAME_AIRLINE = "airlines"
    private const val FILTER_NAME_PRICE = "prices"
    private const val FILTER_NAME_AIRPORT = "airports"
    private const val FILTER_NAME_LAYOVER = "layover"
    private const val FILTER_NAME_TRANSPORT_TYPES = "transportTypes"
    private const val FILTER_NAME_WHISKY_CONTENT = "whiskyContent"
    private const val FILTER_NAME_CODE_SHARE = "codeShare"
    private const val FILTER_NAME_EQUIPMENT = "equipment"
    private const val FILTER_NAME_FLEX_CHANGES = "flexChanges"
    private const val FILTER_NAME_LEG_LENGTH = "legLength"
    private const val FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG = "rangedStopsByLeg"
    private const val FILTER_NAME_RED_EYE = "redEye"
    private const val FILTER_NAME_BAD_ITINERARY = "badItin"
    private const val FILTER_NAME_FLEX_DEPARTURE = "flexDepart"
    private const val FILTER_NAME_FLEX_RETURN = "flexReturn"
    private const val FILTER_NAME_FLEX_OPTION = "flexOption"
    private const val FILTER_NAME_FLEX_REFUND = "flexRefund"
    private const val FILTER_NAME_BOOKING_SITE = "sites"
    private const val FILTER_NAME_CABIN = "cabins"
    private const val FILTER_NAME_RANGED_NUMBER_OF_STOPS = "rangedStops"
    private const val FILTER_NAME_WIFI = "wifi"

    /**
     * Returns the names of filters that have at least one enabled option, in the fixed order
     * listed. A null receiver or a null activeFilterState gives an empty list, and each absent
     * filter is simply skipped by listOfNotNull.
     */
    fun FlightSearchState?.getAvailableFilters(): List<String> {
        val filterData = this?.activeFilterState
        return filterData?.let {
            listOfNotNull(
                FILTER_NAME_DEPARTURE.takeIf { filterData.departures.isAnyEnabled() },
                FILTER_NAME_ARRIVAL.takeIf { filterData.arrivals.isAnyEnabled() },
                FILTER_NAME_AIRLINE.takeIf { filterData.airlines.isAnyEnabled() },
                FILTER_NAME_AIRPORT.takeIf { filterData.airports.isAnyOptionInListEnabled() },
                FILTER_NAME_PRICE.takeIf { filterData.prices?.isEnabled == true },
                FILTER_NAME_LAYOVER.takeIf { filterData.layover.isAnyEnabled() },
                FILTER_NAME_LEG_LENGTH.takeIf { filterData.legLength.isAnyEnabled() },
                FILTER_NAME_RED_EYE.takeIf { filterData.redEye.isNonNullAndEnabled() },
                FILTER_NAME_WIFI.takeIf { filterData.wifi.isNonNullAndEnabled() },
                FILTER_NAME_CODE_SHARE.takeIf { filterData.codeShare.isNonNullAndEnabled() },
                FILTER_NAME_BAD_ITINERARY.takeIf { filterData.badItin.isNonNullAndEnabled() },
                FILTER_NAME_HACKER_FARES.takeIf { filterData.hackFares.isNonNullAndEnabled() },
                FILTER_NAME_EQUIPMENT.takeIf { filterData.equipment.isAnyEnabled() },
                FILTER_NAME_MULTIPLE_AIRLINES.takeIf { filterData.multipleAirlines.isNonNullAndEnabled() },
                FILTER_NAME_FLEX_DEPARTURE.takeIf { filterData.flexDepart.isAnyEnabled() },
                FILTER_NAME_FLEX_RETURN.takeIf { filterData.flexReturn.isAnyEnabled() },
                FILTER_NAME_BOOKING_SITE.takeIf { filterData.sites.isAnyEnabled() },
                FILTER_NAME_CABIN.takeIf { filterData.cabins.isAnyEnabled() },
                FILTER_NAME_RANGED_NUMBER_OF_STOPS.takeIf { filterData.rangedStops.isAnyEnabled() },
                FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG.takeIf { filterData.rangedStopsByLeg.isAnyOptionInListEnabled() },
                FILTER_NAME_FLEX_OPTION.takeIf { filterData.flexOption.isNonNullAndEnabled() },
                FILTER_NAME_FLEX_REFUND.takeIf { filterData.flexRefund.isNonNullAndEnabled() },
                FILTER_NAME_FLEX_CHANGES.takeIf { filterData.flexChanges.isNonNullAndEnabled() },
                FILTER_NAME_TRANSPORT_TYPES.takeIf { filterData.transportTypes.isAnyEnabled() }
            )
        } ?: emptyList()
    }

    /**
     * Gives null for split fares. Otherwise it gives true only when the visible list has exactly
     * as many entries as the rolled list, meaning the merge added no providers. A null list
     * compares as false.
     */
    private fun isPageUnrolled(trackingData: FlightTrackingDetails, providerDisplays: List<ProviderDisplayDataItem>?): Boolean? =
        if (trackingData.isHackerFare) null else providerDisplays?.size == trackingData.rolledListSize

    /**
     * Returns 1 or 0, not a Boolean. For example, with rolledListSize 3, five visible providers
     * and hasMoreProviders true, positions 0 to 2 give 1 and positions 3 and 4 give 0. With three
     * visible providers and hasMoreProviders true, every position gives 0.
     */
    private fun isProviderAboveFold(
        rolledListSize: Int,
        providerIndex: Int,
        providersSize: Int,
        hasMoreProviders: Boolean
    ): Int = if (hasMoreProviders && providersSize == rolledListSize) 0 else (providerIndex < rolledListSize).toInt()

    private fun filterByType(items: List<ProviderDisplayDataItem>, type: ProviderDisplayDataItemType) =
        items.filter { it.type == type }

    private fun Boolean.toInt(): Int = if (this) 1 else 0

    /**
     * Maps each inner option list to its active-option map and drops entries whose value is an
     * empty string. An inner list with nothing active still yields an empty map, which
     * getFiltersApplied later ignores.
     */
    private fun List<List<OptionFilter>>?.getActiveMultiDimensionsOptions(): List<Map<String, String>> {
        return this?.map { list ->
            with(HotelTrackingDataMapper) { list.getActiveOptions() }
                .filterValues { it.isNotEmpty() }
        } ?: emptyList()
    }

    /**
     * Every active filter writes the same two keys, so a later active filter overwrites an earlier
     * one. For example, active ranges [2,5] then [7,9] produce {min=7, max=9}. With no active
     * filter the map is empty.
     */
    private fun List<DateRangeFilter?>?.getDateRangeActiveOptions(): Map<String, String> {
        val activeOptionsMap = mutableMapOf<String, String>()
        this?.forEach { filter ->
            if (filter?.isActive == true) {
                activeOptionsMap["min"] = filter.selectedMinimum.toString()
                activeOptionsMap["max"] = filter.selectedMaximum.toString()
            }
        }
        return activeOptionsMap
    }

    /**
     * A null list gives an empty list. Otherwise each range filter yields one map, in list order.
     */
    private fun List<RangeFilter>?.getActiveOptions(): List<Map<String, String>> {
        return this?.map { with(HotelTrackingDataMapper) { it.getActiveOptions() } } ?: emptyList()
    }

    /**
     * The reified type picks which cast is used. Lists whose element type is neither a RangeFilter
     * nor an OptionFilter always report false, as do null lists. A NullPointerException raised
     * while checking is logged and reported as false instead of propagating.
     */
    private inline fun <reified T : Any> List<T>?.isAnyEnabled(): Boolean {
        return try {
            when {
                RangeFilter::class.java.isAssignableFrom(T::class.java) -> this?.any { (it as RangeFilter).isEnabled } ?: false
                OptionFilter::class.java.isAssignableFrom(T::class.java) -> this?.any { (it as OptionFilter).isEnabled } ?: false
                else -> false
            }
        } catch (e: NullPointerException) {
            Logger.error(message = "Date range filter options should not be null", throwable = e)
            false
        }
    }

    /**
     * True when any inner list has an enabled option. Null inner lists count as not enabled,
     * because isAnyEnabled returns false for a null receiver.
     */
    private fun List<List<OptionFilter>?>?.isAnyOptionInListEnabled(): Boolean {
        return this?.any { list -> list.isAnyEnabled() } ?: false
    }

    private fun CategoryFilter?.isNonNullAndEnabled(): Boolean {
        return this != null && this.isEnabled
    }

    /**
     * Builds one entry per filter in a fixed order, then keeps only entries that have content. A
     * FilterApplied needs non-null, non-empty values, and a MultiMapFilterApplied needs at least
     * one non-empty map. A null badItin produces null values and so is dropped. A null state or
     * filter state gives an empty list.
     */
    fun FlightSearchState?.getFiltersApplied(): List<AppliedFilter> {
        return this?.activeFilterState?.let { filterData ->
            listOf(
                FilterApplied(FILTER_NAME_DEPARTURE, filterData.departures.getDateRangeActiveOptions()),
                FilterApplied(FILTER_NAME_ARRIVAL, filterData.arrivals.getDateRangeActiveOptions()),
                FilterApplied(FILTER_NAME_AIRLINE, with(HotelTrackingDataMapper) { filterData.airlines.getActiveOptions() }),
                MultiMapFilterApplied(FILTER_NAME_AIRPORT, filterData.airports.getActiveMultiDimensionsOptions()),
                FilterApplied(FILTER_NAME_PRICE, with(HotelTrackingDataMapper) { filterData.prices.getActiveOptions() }),
                MultiMapFilterApplied(FILTER_NAME_LAYOVER, filterData.layover.getActiveOptions()),
                MultiMapFilterApplied(FILTER_NAME_LEG_LENGTH, filterData.legLength.getActiveOptions()),
                FilterApplied(FILTER_NAME_RED_EYE, with(HotelTrackingDataMapper) { filterData.redEye.getActiveOptions() }),
                FilterApplied(FILTER_NAME_WIFI, with(HotelTrackingDataMapper) { filterData.wifi.getActiveOptions() }),
                FilterApplied(FILTER_NAME_CODE_SHARE, with(HotelTrackingDataMapper) { filterData.codeShare.getActiveOptions() }),
                FilterApplied(FILTER_NAME_BAD_ITINERARY, filterData.badItin?.let { with(HotelTrackingDataMapper) { it.getActiveOptions() } }),
                FilterApplied(FILTER_NAME_HACKER_FARES, with(HotelTrackingDataMapper) { filterData.hackFares.getActiveOptions() }),
                FilterApplied(FILTER_NAME_EQUIPMENT, with(HotelTrackingDataMapper) { filterData.equipment.getActiveOptions() }),
                FilterApplied(FILTER_NAME_MULTIPLE_AIRLINES, with(HotelTrackingDataMapper) { filterData.multipleAirlines.getActiveOptions() }),
                FilterApplied(FILTER_NAME_FLEX_DEPARTURE, with(HotelTrackingDataMapper) { filterData.flexDepart.getActiveOptions() }),
                FilterApplied(FILTER_NAME_FLEX_RETURN, with(HotelTrackingDataMapper) { filterData.flexReturn.getActiveOptions() }),
                FilterApplied(FILTER_NAME_BOOKING_SITE, with(HotelTrackingDataMapper) { filterData.sites.getActiveOptions() }),
                FilterApplied(FILTER_NAME_CABIN, with(HotelTrackingDataMapper) { filterData.cabins.getActiveOptions() }),
                FilterApplied(FILTER_NAME_RANGED_NUMBER_OF_STOPS, with(HotelTrackingDataMapper) { filterData.rangedStops.getActiveOptions() }),
                MultiMapFilterApplied(FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG, filterData.rangedStopsByLeg.getActiveMultiDimensionsOptions()),
                FilterApplied(FILTER_NAME_FLEX_OPTION, with(HotelTrackingDataMapper) { filterData.flexOption.getActiveOptions() }),
                FilterApplied(FILTER_NAME_FLEX_REFUND, with(HotelTrackingDataMapper) { filterData.flexRefund.getActiveOptions() }),
                FilterApplied(FILTER_NAME_FLEX_CHANGES, with(HotelTrackingDataMapper) { filterData.flexChanges.getActiveOptions() }),
                FilterApplied(FILTER_NAME_TRANSPORT_TYPES, with(HotelTrackingDataMapper) { filterData.transportTypes.getActiveOptions() }),
                FilterApplied(FILTER_NAME_WHISKY_CONTENT, with(HotelTrackingDataMapper) { filterData.whiskyContent.getActiveOptions() })
            ).filter { filterApplied ->
                (filterApplied as? FilterApplied)?.values.isNullOrEmpty().not() ||
                    ((filterApplied as? MultiMapFilterApplied)?.values ?: emptyList()).any { it.isNotEmpty() }
            }
        } ?: emptyList()
    }

    fun FlightSearchState.getTrackingDataForFlightDetails(
        providers: List<FlightProvider>,
        response: FlightDetailsResponse,
        providerDisplayIndex: Int,
        resultId: String?
    ): FlightDetailsTrackingData {
        // An out-of-range providerDisplayIndex or missing providerDisplays falls back to an empty
        // list. The rest of the method then yields no price options and a first provider index of
        // -1.
        val providerDisplays = response.providerDisplays?.getOrNull(providerDisplayIndex) ?: emptyList()
        // Only the first NAVIGATION item counts. Its providerDisplaysIndex names another display
        // list in the same response, which holds the extra, unrolled providers.
        val navigationDisplayIndex = filterByType(providerDisplays, ProviderDisplayDataItemType.NAVIGATION)
            .firstOrNull()
            ?.let { it as? NavigationProviderDisplayDataItem }
            ?.providerDisplaysIndex
        val hasMoreProviders = navigationDisplayIndex != null

        // This count, taken before the merge, becomes rolledListSize and drives the above-fold and
        // unrolled checks.
        val providerDisplayDataItems = providerDisplays.filterIsInstance<ProviderProviderDisplayDataItem>()
        // When fareFamilies is null the size defaults to 1, so only display index 0 can pick up
        // unrolled providers.
        val unrolledProviders = getUnrolledProviders(
            response,
            providerDisplayIndex,
            response.fareFamilies?.size ?: 1,
            navigationDisplayIndex
        )

        // With no unrolled providers the rolled items are used as they are. Otherwise the unrolled
        // items are appended, and distinctBy keeps the first item per provider index, so a rolled
        // entry wins over its unrolled duplicate.
        val visibleProviders = providerDisplayDataItems.takeIf { unrolledProviders.isEmpty() }
            ?: providerDisplayDataItems.toMutableList()
                .apply { addAll(unrolledProviders) }
                .distinctBy { providerDisplay -> providerDisplay.index }

        // With no provider items the index is -1. getOrNull then returns null, so isSplit is
        // false.
        val firstProviderIndex = providerDisplayDataItems.firstOrNull()?.index ?: -1
        val isSplit = providers.getOrNull(firstProviderIndex)?.isSplit == true
        val trackingData = FlightTrackingDetails(
            resultId,
            providerDisplayDataItems.size,
            hasMoreProviders,
            isSplit
        )

        val specificPriceOption = providers.toResultDetailsSnapshotRecord(visibleProviders, trackingData)
        // Both filter lists are built from this same search state, through the nullable-receiver
        // extensions above.
        val availableFilters = getAvailableFilters()
        val filtersApplied = getFiltersApplied()
        val sort = this.sort.name
        // Unlike the price options, this uses the merged visible list, so it is false whenever the
        // merge added providers.
        val pageUnrolled = isPageUnrolled(trackingData, visibleProviders)
        return FlightDetailsTrackingData(
            specificPriceOption,
            availableFilters = availableFilters,
            filtersApplied = filtersApplied,
            sort = sort,
            pageOptionsUnrolled = pageUnrolled
        )
    }

    private fun getUnrolledProviders(
        response: FlightDetailsResponse,
        providerDisplayIndex: Int,
        fareFamilySize: Int,
        unRolledListIndex: Int?
    ): List<ProviderProviderDisplayDataItem> {
        // Unrolled providers are only looked up for display indices within the fare-family count
        // and when a navigation item was found. A missing target list also yields an empty list.
        if (providerDisplayIndex < fareFamilySize && unRolledListIndex != null) {
            response.providerDisplays?.getOrNull(unRolledListIndex)?.filterIsInstance<ProviderProviderDisplayDataItem>()?.let {
                return it
            }
        }
        return emptyList()
    }

    /**
     * Always returns exactly one snapshot, with index 1, holding all price options for the page.
     */
    private fun List<FlightProvider>.toResultDetailsSnapshotRecord(
        providerDisplays: List<ProviderDisplayDataItem>?,
        trackingDetails: FlightTrackingDetails
    ): List<ResultDetailsSnapshot> {
        // The price formatter comes from the component's own scope if it has one, else from the root scope.
        val priceOptions = if (trackingDetails.isHackerFare) {
            // Split fares take their options from the first provider's splitProviders, ignoring
            // the display list. No providers or no split providers gives null, which becomes an
            // empty list below.
            firstOrNull()?.splitProviders?.map {
                PriceOption(it.bookingId, 0, it.name.toString(), get<PriceFormatter>().formatPriceRoundedHalfUp(it.totalPrice), it.currencyCode, 0, 1, it.fareFamily?.code)
            }
        } else {
            // The position in the display list drives the fold and index logic, while the item's
            // own index selects the provider. Items that are not provider items, or that point
            // past the provider list, map to null and are dropped.
            providerDisplays?.mapIndexedNotNull { index, item ->
                val providerIndex = (item as? ProviderProviderDisplayDataItem)?.index ?: -1
                val provider = getOrNull(providerIndex)
                provider?.let {
                    val abovefold = isProviderAboveFold(trackingDetails.rolledListSize, index, providerDisplays.size, trackingDetails.hasMoreProviders)
                    // The position is reported only for above-fold entries, or when the whole page
                    // counts as unrolled. Otherwise index is null.
                    PriceOption(provider.bookingId, abovefold, provider.name, get<PriceFormatter>().formatPriceRoundedHalfUp(provider.totalPrice), provider.currencyCode, abovefold, index = if (abovefold == 1 || isPageUnrolled(trackingDetails, providerDisplays) == true) index else null, fareFamily = provider.fareFamily?.code)
                }
            }
        }
        // Null price options become an empty list, and the split-fare flag is stored as 1 or 0.
        return listOf(
            ResultDetailsSnapshot(
                resultId = trackingDetails.resultId,
                index = 1,
                priceOptions = priceOptions ?: emptyList(),
                hackerFare = trackingDetails.isHackerFare.toInt()
            )
        )
    }
}
