/*
 * Builds tracking payloads (FlightDetailsTrackingData) from a car search state, either for one car
 * details response or for the pins shown on the map. Both paths attach the same two filter
 * summaries: the names of enabled filter groups and each filter's active options. The details path
 * picks the widget list at the given provider display index and reads its navigation item and
 * tabs. It then merges rolled and unrolled provider widgets and maps each one, by its provider
 * index, onto the raw provider list to build price options. The object keeps no mutable state, so
 * every call works only from its arguments and receiver.
 */
package tracking.cars

import android.content.Context
import app.extensions.falseIfNull
import app.settings.ApplicationSettings
import app.tracking.snapshot.AppliedFilter
import app.tracking.snapshot.FilterApplied
import app.tracking.snapshot.FlightDetailsTrackingData
import app.tracking.snapshot.PriceOption
import app.tracking.snapshot.ResultDetailsSnapshot
import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.business.getRoundedDisplayPrice
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItemType
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.TabListProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.TabProviderDisplayDataItem
import com.pelratra.android.elvavo.results.list.hotel.HotelTrackingDataMapper
import org.koin.core.component.KoinComponent

/**
 * Stateless singleton; its extension functions are member extensions, so callers need the object
 * in scope (for example `with(CarTrackingDataBuilder)`) to call them on a CarSearchState.
 */
object CarTrackingDataBuilder : KoinComponent {

    /**
     * Context for the details snapshot; on the details path rolledListSize is the count of rolled
     * provider widgets, not the navigation index that shares the name in
     * getTrackingDataForCarDetails.
     */
    data class CarTrackingDetails(
        val resultId: String?,
        val rolledListSize: Int,
        val isUnrolled: Boolean
    )

    /**
     * Passed to getOrNull so a missing provider index looks up nothing, and reported as the
     * snapshot index when a pin is not in the result list.
     */
    private const val NOT_FOUND_INDEX = -1

    /**
     * Returns the names of filter groups that are on: price first, then category, range and option
     * groups, each in the order of its map. A null state or null activeFilterState gives an empty
     * list.
     */
    fun CarSearchState?.getAvailableFilters(): List<String> {
        val filterState = this?.activeFilterState ?: return emptyList()

        val activeCategoryFilters = mapOf(
            FILTER_NAME_CAR_SHARING to filterState.carSharing,
            FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER to filterState.youngDriverFee,
            FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER to filterState.seniorDriverFee,
            FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY to filterState.oneWayFee,
            FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS to filterState.afterHoursFee,
        ).filterValues { it?.isEnabled.falseIfNull() }

        val activeRangeFilters = mapOf(
            FILTER_NAME_BAG_COUNT to filterState.bags,
            FILTER_NAME_PASSENGER_COUNT to filterState.passengers
        ).filterValues { it?.isEnabled.falseIfNull() }

        // An option group counts as active when any of its options is enabled; a null list fails
        // `== true` and is left out.
        val activeOptionFilters = mapOf(
            FILTER_NAME_PICKUP_NON_AIRPORT to filterState.pickUpNonAirport,
            FILTER_NAME_PICKUP_AIRPORT to filterState.pickUpAirport,
            FILTER_NAME_DROP_OFF_NON_AIRPORT to filterState.dropOffNonAirport,
            FILTER_NAME_DROP_OFF_AIRPORT to filterState.dropOffAirport,
            FILTER_NAME_AGENCY to filterState.agency,
            FILTER_NAME_CAR_CLASS to filterState.carClass,
            FILTER_NAME_ECO_FRIENDLY to filterState.ecoFriendly,
            FILTER_NAME_FEATURE to filterState.features,
            FILTER_NAME_POLICIES to filterState.policies,
            FILTER_NAME_BOOKING_SITE to filterState.sites
        ).filterValues { filterList ->
            filterList?.any { it.isEnabled } == true
        }

        // takeIf yields null unless the price filter is enabled, and listOfNotNull then drops it,
        // so price appears at most once and only at the front.
        return listOfNotNull(
            FILTER_NAME_PRICE.takeIf { filterState.prices?.isEnabled == true },
        ) + activeCategoryFilters.keys + activeRangeFilters.keys + activeOptionFilters.keys
    }

    /**
     * Pairs each filter name with the options HotelTrackingDataMapper reports as active, in a
     * fixed order that differs from getAvailableFilters. Entries with null or empty values are
     * removed, so an empty list means nothing is selected.
     */
    fun CarSearchState?.getFiltersApplied(): List<AppliedFilter> {
        val filterState = this?.activeFilterState ?: return emptyList()

        return listOf(
            FilterApplied(FILTER_NAME_PICKUP_NON_AIRPORT, with(HotelTrackingDataMapper) { filterState.pickUpNonAirport.getActiveOptions() }),
            FilterApplied(FILTER_NAME_PICKUP_AIRPORT, with(HotelTrackingDataMapper) { filterState.pickUpAirport.getActiveOptions() }),
            FilterApplied(FILTER_NAME_DROP_OFF_NON_AIRPORT, with(HotelTrackingDataMapper) { filterState.dropOffNonAirport.getActiveOptions() }),
            FilterApplied(FILTER_NAME_DROP_OFF_AIRPORT, with(HotelTrackingDataMapper) { filterState.dropOffAirport.getActiveOptions() }),
            FilterApplied(FILTER_NAME_AGENCY, with(HotelTrackingDataMapper) { filterState.agency.getActiveOptions() }),
            FilterApplied(FILTER_NAME_CAR_CLASS, with(HotelTrackingDataMapper) { filterState.carClass.getActiveOptions() }),
            FilterApplied(FILTER_NAME_ECO_FRIENDLY, with(HotelTrackingDataMapper) { filterState.ecoFriendly.getActiveOptions() }),
            FilterApplied(FILTER_NAME_FEATURE, with(HotelTrackingDataMapper) { filterState.features.getActiveOptions() }),
            FilterApplied(FILTER_NAME_PRICE, with(HotelTrackingDataMapper) { filterState.prices.getActiveOptions() }),
            FilterApplied(FILTER_NAME_BAG_COUNT, with(HotelTrackingDataMapper) { filterState.bags.getActiveOptions() }),
            FilterApplied(FILTER_NAME_PASSENGER_COUNT, with(HotelTrackingDataMapper) { filterState.passengers.getActiveOptions() }),
            FilterApplied(FILTER_NAME_BOOKING_SITE, with(HotelTrackingDataMapper) { filterState.sites.getActiveOptions() }),
            FilterApplied(FILTER_NAME_POLICIES, with(HotelTrackingDataMapper) { filterState.policies.getActiveOptions() }),
            FilterApplied(FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER, with(HotelTrackingDataMapper) { filterState.youngDriverFee.getActiveOptions() }),
            FilterApplied(FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER, with(HotelTrackingDataMapper) { filterState.seniorDriverFee.getActiveOptions() }),
            FilterApplied(FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY, with(HotelTrackingDataMapper) { filterState.oneWayFee.getActiveOptions() }),
            FilterApplied(FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS, with(HotelTrackingDataMapper) { filterState.afterHoursFee.getActiveOptions() }),
            FilterApplied(FILTER_NAME_CAR_SHARING, with(HotelTrackingDataMapper) { filterState.carSharing.getActiveOptions() }),
        ).filterNot { it.values.isNullOrEmpty() }
    }

    /**
     * Builds one snapshot for the provider widgets shown at providerDisplayIndex, plus filters,
     * sort and the payment tab as the page view.
     */
    fun CarSearchState.getTrackingDataForCarDetails(
        providers: List<CarResultProvider>,
        response: CarDetailsResult,
        providerDisplayIndex: Int,
        resultId: String?,
        applicationSettings: ApplicationSettings,
        context: Context,
        priceFormatter: PriceFormatter
    ): FlightDetailsTrackingData {
        // An explicit resultId wins over the one in the response; if both are null the snapshot
        // carries an empty string.
        val newResultId = resultId ?: response.resultId ?: ""

        // An index outside providerDisplays gives an empty widget list, which leads to no
        // providers and no price options.
        val widgetsFullList = response.providerDisplays?.getOrNull(providerDisplayIndex) ?: emptyList()
        val providerList = widgetsFullList.filterByType(ProviderDisplayDataItemType.NAVIGATION).firstOrNull()
        // The first NAVIGATION item's providerDisplaysIndex is read as the position of the
        // rolled/unrolled boundary; with no such item it is 0.
        val rolledListSize = (providerList as? NavigationProviderDisplayDataItem)?.providerDisplaysIndex ?: 0
        // Example: navigation index 3 and display index 5 give true; display index 0 gives false.
        val isUnRolledList = rolledListSize < providerDisplayIndex

        val tabs = response.providerDisplays?.getTabs(providerDisplayIndex) ?: emptyList()
        val selectedTab = tabs.firstOrNull { it.isSelected }
        // Only a selected tab with id "payNow" maps to PREPAY; no selected tab or any other id
        // maps to PAY_AT_PICKUP.
        val paymentType = if (selectedTab?.id.orEmpty() == "payNow") {
            "PREPAY"
        } else {
            "PAY_AT_PICKUP"
        }
        val rolledProviders = widgetsFullList.filterIsInstance<ProviderProviderDisplayDataItem>()
        // rolledListSize is used here as the index of the list to read unrolled providers from.
        val unrolledProviders = getUnrolledProviders(response, providerDisplayIndex, rolledListSize, tabs.size)
        // Rolled and unrolled providers combined, keeping the first entry per provider index
        val allProviders = if (unrolledProviders.isEmpty()) {
            // Without unrolled providers the rolled list is used unchanged, so it is not
            // deduplicated by index.
            rolledProviders
        } else {
            (rolledProviders + unrolledProviders).distinctBy { it.index }
        }

        // Built after the merge so rolledListSize here is the rolled widget count that
        // isProviderAboveFold and isPageUnrolled compare against.
        val details = CarTrackingDetails(newResultId, rolledProviders.size, isUnRolledList)

        // Always a single result; daysCount falls back to 0 when the state has no request.
        return FlightDetailsTrackingData(
            results = listOf(
                providers.toResultDetailsSnapshotRecord(allProviders, details, applicationSettings, request?.daysCount ?: 0, context, priceFormatter),
            ),
            availableFilters = getAvailableFilters(),
            filtersApplied = getFiltersApplied(),
            sort = sort?.name,
            pageOptionsUnrolled = isPageUnrolled(details, allProviders),
            pageView = paymentType
        )
    }

    /**
     * One snapshot per pin; a null pin list yields null (no payload), while an empty list yields a
     * payload with no results.
     */
    fun CarSearchState.getTrackingDataForCarsMapView(
        currentPins: List<CarSearchResult>?,
        priceFormatter: PriceFormatter
    ): FlightDetailsTrackingData? {
        val allExposures = currentPins?.map { it.toResultDetailsSnapshotRecord(filteredSortedResults, currencyCode, priceFormatter) }

        return allExposures?.let {
            FlightDetailsTrackingData(
                results = it,
                availableFilters = getAvailableFilters(),
                filtersApplied = getFiltersApplied(),
                sort = sort?.name,
            )
        }
    }

    /**
     * Finds the pin's result in allResults by case-insensitive resultId and reports its position
     * there. If allResults is null or has no match, the index is -1 via NOT_FOUND_INDEX.
     */
    private fun CarSearchResult.toResultDetailsSnapshotRecord(
        allResults: List<CarSearchResult>?,
        currencyCode: String?,
        priceFormatter: PriceFormatter
    ): ResultDetailsSnapshot {
        val originalPosition = allResults?.firstOrNull { it.resultId.equals(resultId, ignoreCase = true) }
        val filteredIndex = allResults?.indexOf(originalPosition) ?: NOT_FOUND_INDEX
        // bookingOptionId comes from the pin, but price, payment type and provider name come from
        // the matched result, so they are null or empty when no match is found; index 0 and
        // aboveFold 1 are fixed.
        val priceOption = PriceOption(
            bookingOptionId = topProviderBookingId,
            currency = currencyCode,
            index = 0,
            aboveFold = 1,
            price = originalPosition?.totalPrice?.let { priceFormatter.formatPriceRoundedHalfUp(it) },
            paymentType = originalPosition?.topProviderPaymentType?.name,
            providerName = originalPosition?.topProviderName.orEmpty()
        )

        return ResultDetailsSnapshot(
            index = filteredIndex,
            priceOptions = listOf(priceOption),
            resultId = resultId
        )
    }

    /**
     * Maps each widget's position in providerDisplays to a price option for the provider at the
     * widget's index. Widgets that are not provider widgets, or whose index is outside this list,
     * are dropped, which leaves gaps in the reported positions.
     */
    private fun List<CarResultProvider>.toResultDetailsSnapshotRecord(
        providerDisplays: List<ProviderDisplayDataItem>?,
        trackingDetails: CarTrackingDetails,
        applicationSettings: ApplicationSettings,
        daysCount: Int,
        context: Context,
        priceFormatter: PriceFormatter
    ): ResultDetailsSnapshot {
        // The snapshot index is fixed at 1 for the details page.
        return ResultDetailsSnapshot(
            index = 1,
            priceOptions = providerDisplays
                ?.mapIndexedNotNull { index, provider ->
                    val rolledResultProvider = (provider as? ProviderProviderDisplayDataItem)?.index
                    val originalProvider = getOrNull(rolledResultProvider ?: NOT_FOUND_INDEX)
                    originalProvider?.let {
                        // valueOf throws IllegalArgumentException if the stored setting is not the
                        // exact name of a CarPriceDisplayMode constant; the lookup is repeated for
                        // each provider.
                        val priceDisplayMode = CarPriceDisplayMode.valueOf(applicationSettings.getSelectedCarsPriceOption())
                        val price = priceDisplayMode.getRoundedDisplayPrice(context, originalProvider, originalProvider.currencyCode.orEmpty(), daysCount, true, priceFormatter)
                        val providerAboveFold = isProviderAboveFold(trackingDetails.rolledListSize, index, trackingDetails.isUnrolled)
                        // The option index is kept when the provider is above the fold or the
                        // whole page counts as unrolled. Example: rolledListSize 3, not unrolled,
                        // no extra providers: position 4 gets aboveFold 0 and a null index.
                        PriceOption(
                            originalProvider.bookingId,
                            providerAboveFold,
                            price = price,
                            aboveFold = providerAboveFold,
                            currency = originalProvider.currencyCode,
                            providerName = originalProvider.name,
                            index = if (providerAboveFold == 1 ||
                                        isPageUnrolled(trackingDetails, providerDisplays)
                            ) {
                                index
                            } else {
                                null
                            }
                        )
                    }
                }
                .orEmpty(),
            resultId = trackingDetails.resultId
        )
    }

    /**
     * Returns 0 for every provider when the list is unrolled. Otherwise it returns 1 only when
     * providerIndex is below rolledListSize: with size 3, position 2 gives 1 and position 3 gives
     * 0.
     */
    private fun isProviderAboveFold(rolledListSize: Int, providerIndex: Int, isUnrolled: Boolean): Int {
        return if (isUnrolled) {
            0
        } else {
            (providerIndex < rolledListSize).toInt()
        }
    }

    /**
     * True when the merged list is as long as the rolled count, meaning the unrolled list added no
     * new provider index.
     */
    private fun isPageUnrolled(trackingDetails: CarTrackingDetails, providerDisplays: List<ProviderDisplayDataItem>?) =
        providerDisplays != null && providerDisplays.size == trackingDetails.rolledListSize

    /**
     * Collects tabs from every tab-list widget in the display at providerDisplayIndex, keeping
     * only tabs that point at a provider display. An out-of-range index gives an empty list.
     */
    private fun List<List<ProviderDisplayDataItem>>.getTabs(providerDisplayIndex: Int): List<TabProviderDisplayDataItem> {
        val tabList = this
            .getOrNull(providerDisplayIndex)
            ?.filterIsInstance<TabListProviderDisplayDataItem>()

        return (tabList?.flatMap { it.tabs } ?: emptyList()).filter { it.providerDisplaysIndex != null }
    }

    private fun getUnrolledProviders(
        response: CarDetailsResult,
        providerDisplayIndex: Int,
        unRolledListIndex: Int?,
        tabsCount: Int
    ): List<ProviderProviderDisplayDataItem> {
        // Unrolled providers are read only when the display index is below the tab count. Example:
        // 2 tabs, display index 0, boundary index 3 reads provider widgets from display 3.
        return if (providerDisplayIndex < tabsCount && unRolledListIndex != null) {
            response.providerDisplays
                ?.getOrNull(unRolledListIndex)
                ?.filterIsInstance<ProviderProviderDisplayDataItem>()
                .orEmpty()
        } else {
            emptyList()
        }
    }

    private fun List<ProviderDisplayDataItem>.filterByType(type: ProviderDisplayDataItemType) = filter { it.type == type }
    /**
     * Converts the above-fold test into the 1/0 value the price options carry.
     */
    private fun Boolean.toInt() = if (this) 1 else 0

    /**
     * These strings are the filter names written into the payload, so renaming one changes what is
     * tracked.
     */
    private const val FILTER_NAME_PRICE = "prices"
    private const val FILTER_NAME_PICKUP_NON_AIRPORT = "pickUpNonAirportLocation"
    private const val FILTER_NAME_PICKUP_AIRPORT = "pickUpAirportLocation"
    private const val FILTER_NAME_DROP_OFF_NON_AIRPORT = "dropOffNonAirportLocation"
    private const val FILTER_NAME_DROP_OFF_AIRPORT = "dropOffAirportLocation"
    private const val FILTER_NAME_AGENCY = "agency"
    private const val FILTER_NAME_CAR_CLASS = "carClass"
    private const val FILTER_NAME_ECO_FRIENDLY = "ecoFriendly"
    private const val FILTER_NAME_FEATURE = "features"
    private const val FILTER_NAME_POLICIES = "policies"
    private const val FILTER_NAME_BAG_COUNT = "bags"
    private const val FILTER_NAME_PASSENGER_COUNT = "passengers"
    private const val FILTER_NAME_BOOKING_SITE = "sites"
    private const val FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER = "youngDriverFee"
    private const val FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER = "seniorDriverFee"
    private const val FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY = "oneWayFee"
    private const val FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS = "afterHoursFee"
    private const val FILTER_NAME_CAR_SHARING = "carSharing"
}
