/*
 * Serializes car filters into the single string sent to Iris car APIs, built either from the
 * filter data returned with results or from the user's selections checked against that data. Both
 * paths walk the filter types in a fixed order and append one "key=value;" segment per filter
 * through private StringBuilder extensions. They then trim the trailing semicolon. Keys are the
 * lowercased Iris filter keys, ranges render as "min-max", and option lists are comma-joined, with
 * a leading '-' marking an unselected option. The selection path runs on the default dispatcher
 * and returns an empty string when there are no selections.
 */
package com.pelratra.android.elvavo.service.car.iris.details

import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.filterreapply.Range
import com.pelratra.android.elvavo.model.car.CarFilterType
import com.pelratra.core.coroutines.CoroutineDispatchers
import filter.selection.FilterStateBuilder
import kotlinx.coroutines.withContext

/**
 * A builder for constructing the filterState parameter to send to Iris Car APIs
 */
class CarsFilterStateFactory(private val coroutineDispatchers: CoroutineDispatchers) : FilterStateBuilder<CarFilterData, CarsFilterSelections> {

    /**
     * Builds the string only from each filter's own active and selected flags; filters that are
     * null or inactive add no segment, so a result with no active filters yields an empty string.
     */
    override fun buildFilterState(filterData: CarFilterData): String {
        val filtersOutput = StringBuilder()
        // The four fee categories share one fee key, so the non-null ones are gathered and written
        // as a single comma list.
        val fees = listOfNotNull(filterData.afterHoursFee, filterData.oneWayFee, filterData.seniorDriverFee, filterData.youngDriverFee)
        filterData.bags?.let { filtersOutput.appendRangeFilterStateIfActive(it, CarFilterType.BAG_COUNT.irisFilterKey) }
        filtersOutput.appendOptionFiltersStateIfActive(filterData.features, CarFilterType.FEATURE.irisFilterKey)
        filtersOutput.appendCategoryFilterStateIfActive(filterData.carSharing, CarFilterType.CAR_SHARING.irisFilterKey)
        filtersOutput.appendOptionFiltersStateIfActive(filterData.carClass, CarFilterType.CAR_CLASS.irisFilterKey)
        // Airport and non-airport locations go out under one key, and a null list counts as empty.
        filtersOutput.appendOptionFiltersStateIfActive(
            (filterData.dropOffAirport ?: emptyList()) + (filterData.dropOffNonAirport ?: emptyList()),
            CarFilterType.IRIS_DROP_OFF_LOCATION.irisFilterKey,
        )
        filterData.ecoFriendly?.let { filtersOutput.appendOptionFiltersStateIfActive(it, CarFilterType.ECO_FRIENDLY.irisFilterKey) }
        filtersOutput.appendCategoryFilterListStateIfActive(fees, CarFilterType.IRIS_CAR_FEES.irisFilterKey)
        filterData.passengers?.let { filtersOutput.appendRangeFilterStateIfActive(it, CarFilterType.PASSENGER_COUNT.irisFilterKey) }
        filtersOutput.appendOptionFiltersStateIfActive(
            (filterData.pickUpAirport ?: emptyList()) + (filterData.pickUpNonAirport ?: emptyList()),
            CarFilterType.IRIS_PICKUP_LOCATION.irisFilterKey,
        )
        filterData.policies?.let { filtersOutput.appendOptionFiltersStateIfActive(it, CarFilterType.POLICIES.irisFilterKey) }
        filterData.prices?.let { filtersOutput.appendRangeFilterStateIfActive(it, CarFilterType.PRICE.irisFilterKey) }
        filterData.agency?.let { filtersOutput.appendOptionFiltersStateIfActive(it, CarFilterType.AGENCY.irisFilterKey) }
        filterData.sites?.let { filtersOutput.appendOptionFiltersStateIfActive(it, CarFilterType.BOOKING_SITE.irisFilterKey) }
        // Every segment ends with ';', so only the last separator is trimmed, leaving e.g.
        // "a=1-3;b=x,-y".
        return filtersOutput
            .trimEnd(FILTERS_SEPARATOR)
            .toString()
    }

    /**
     * Uses the selection ids as the source and consults the filter data only to learn which
     * options are deselected defaults; null data means no option is treated as a deselected
     * default.
     */
    override suspend fun buildFilterState(filterSelections: CarsFilterSelections?, filterData: CarFilterData?): String = withContext(coroutineDispatchers.default) {
        return@withContext if (filterSelections == null) {
            ""
        } else {
            val filtersOutput = StringBuilder()
            filterSelections.bags?.let { filtersOutput.appendRangeFilterState(it, CarFilterType.BAG_COUNT.irisFilterKey) }
            filtersOutput.appendOptionFiltersState(filterSelections.features, CarFilterType.FEATURE.irisFilterKey, filterData?.features)
            // Car sharing has no id in the selection, so any non-empty selection is sent as the
            // fixed id "p2p".
            filtersOutput.appendCategoryFilterState(filterSelections.carSharing, CarFilterType.CAR_SHARING.irisFilterKey, "p2p")
            filtersOutput.appendOptionFiltersState(filterSelections.carClass, CarFilterType.CAR_CLASS.irisFilterKey, filterData?.carClass)
            val dropOffLocations = (filterSelections.dropOffAirportLocations + filterSelections.dropOffNonAirportLocations)
            // Location data is only built when the airport list is non-null; otherwise every id is
            // still prefixed, because the location calls pass isSelectedByDefault as true.
            val filterDataLocations = filterData?.dropOffAirport?.let { it + (filterData.dropOffNonAirport ?: emptyList()) }
            filtersOutput.appendOptionFiltersState(
                dropOffLocations,
                CarFilterType.IRIS_DROP_OFF_LOCATION.irisFilterKey,
                filterDataLocations,
                true,
            )
            filtersOutput.appendOptionFiltersState(filterSelections.ecoFriendly, CarFilterType.ECO_FRIENDLY.irisFilterKey, filterData?.ecoFriendly)
            // With the default flag set, the fee set {a, b} is written as "-a,b": one '-' before
            // the whole joined list.
            filtersOutput.appendCategoryFilterState(filterSelections.fees, CarFilterType.IRIS_CAR_FEES.irisFilterKey, true)
            filtersOutput.appendRangeFilterState(filterSelections.passengers, CarFilterType.PASSENGER_COUNT.irisFilterKey)
            val pickupLocations = filterSelections.pickupAirportLocations + filterSelections.pickupNonAirportLocations
            val pickupLocationsFilterData = filterData?.pickUpAirport?.let { it + (filterData.pickUpNonAirport ?: emptyList()) }
            filtersOutput.appendOptionFiltersState(pickupLocations, CarFilterType.IRIS_PICKUP_LOCATION.irisFilterKey, pickupLocationsFilterData, true)
            filtersOutput.appendOptionFiltersState(filterSelections.policies, CarFilterType.POLICIES.irisFilterKey, filterData?.policies)
            filtersOutput.appendRangeFilterState(filterSelections.price, CarFilterType.PRICE.irisFilterKey)
            filtersOutput.appendOptionFiltersState(filterSelections.agencies, CarFilterType.AGENCY.irisFilterKey, filterData?.agency)
            filtersOutput.appendOptionFiltersState(filterSelections.sites, CarFilterType.BOOKING_SITE.irisFilterKey, filterData?.sites)
            filtersOutput
                .trimEnd(FILTERS_SEPARATOR)
                .toString()
        }
    }

    /**
     * Writes the assumed id instead of the selection's value; both null and empty selections write
     * nothing.
     */
    private fun StringBuilder.appendCategoryFilterState(filterSelection: String?, filterName: String, assumedId: String) {
        if (!filterSelection.isNullOrEmpty()) {
            append("${filterName.lowercase()}=$assumedId$FILTERS_SEPARATOR")
        }
    }

    /**
     * The string used for a range filter input: min-max
     */
    internal fun StringBuilder.appendRangeFilterState(range: Range?, filterName: String) {
        // A null range writes nothing, but a range with both bounds blank still writes "key=-;".
        range?.let {
            // A null or empty bound becomes an open side, so min "2" with no max gives "key=2-;".
            val min = it.minValue.takeUnless { value -> value.isNullOrEmpty() } ?: ""
            val max = it.maxValue.takeUnless { value -> value.isNullOrEmpty() } ?: ""
            val filterState = "$min-$max"
            append("${filterName.lowercase()}=$filterState$FILTERS_SEPARATOR")
        }
    }

    private fun StringBuilder.appendCategoryFilterState(
        filterSelectionIds: Set<String>,
        filterName: String,
        isSelectedByDefault: Boolean,
    ) {
        if (filterSelectionIds.isNotEmpty()) {
            // Only the first id gets the '-' prefix below, because it is prepended to the already
            // joined string.
            var filterState = filterSelectionIds.joinToString(FILTER_OPTION_SEPARATOR.toString())
            if (isSelectedByDefault) {
                filterState = (FILTER_UNSELECTED + filterState)
            }
            append("${filterName.lowercase()}=$filterState$FILTERS_SEPARATOR")
        }
    }

    // Options that are deselected, or whose filter is selected by default, are sent with the unselected prefix
    internal fun StringBuilder.appendOptionFiltersState(
        filterSelectionIds: Collection<String>,
        filterName: String,
        optionFilters: List<OptionFilter>?,
        isSelectedByDefault: Boolean = false,
    ) {
        // Marks each option separately: for ids [x, y] where y is an active default that the user
        // cleared, the result is "x,-y". With isSelectedByDefault set, both would carry '-'.
        val filterState = filterSelectionIds.joinToString(FILTER_OPTION_SEPARATOR.toString()) { optionId ->
            if (!isFilterDeselected(optionFilters, optionId) && !isSelectedByDefault) {
                optionId
            } else {
                "$FILTER_UNSELECTED$optionId"
            }
        }
        // An empty id collection joins to an empty string, so no bare "key=;" segment is written.
        if (filterState.isNotEmpty()) {
            append("${filterName.lowercase()}=$filterState$FILTERS_SEPARATOR")
        }
    }

    private fun StringBuilder.appendOptionFiltersStateIfActive(optionFilters: List<OptionFilter>, filterName: String) {
        // Options that are inactive or have no value are dropped before the loop, so they neither
        // appear nor leave empty entries between commas.
        val validOptionFilters = optionFilters.filter { it.isActive && !it.value.isNullOrEmpty() }
        val filterState = StringBuilder()
        validOptionFilters.forEach { option ->
            if (!option.isSelected) {
                filterState.append(FILTER_UNSELECTED)
            }
            // Each value is followed by a comma, and the trailing one is trimmed when the segment
            // is appended below.
            filterState.append(option.value).append(FILTER_OPTION_SEPARATOR)
        }
        if (filterState.isNotEmpty()) {
            append("${filterName.lowercase()}=${filterState.trimEnd(FILTER_OPTION_SEPARATOR)}$FILTERS_SEPARATOR")
        }
    }

    /**
     * Range positions are indexes into values, not the values themselves.
     */
    private fun StringBuilder.appendRangeFilterStateIfActive(range: RangeFilter, filterName: String) {
        if (!range.isActive) {
            return
        }

        // The minimum is left open when it sits at index 0 or at the default; e.g. values
        // [1,2,3,4] with selectedMinimum 1, defaultMinimum 0 and selectedMaximum 3 give "2-4", and
        // with selectedMinimum 0 they give "-4".
        val min: Any = range.values.getOrNull(range.selectedMinimum).takeIf { range.selectedMinimum != 0 && range.selectedMinimum != range.defaultMinimum } ?: ""
        // An out-of-range maximum index leaves the upper side open instead of throwing.
        val max: Any = range.values.getOrNull(range.selectedMaximum) ?: ""
        val filterState = "$min-$max"
        append("${filterName.lowercase()}=$filterState$FILTERS_SEPARATOR")
    }

    /**
     * Writes the ids of active categories as one comma list, with at most one '-' marker inserted.
     */
    private fun StringBuilder.appendCategoryFilterListStateIfActive(categoryFilters: List<CategoryFilter>, filterName: String) {
        val categoryFiltersStringBuilder = StringBuilder()
        val activeCategoryFilters = categoryFilters.filter { it.isActive }
        activeCategoryFilters.forEach {
            if (it.isSelectedByDefault) {
                // The marker goes just before the first default-selected id, so for ids a then b
                // where only b is a default, the result is "a,-b". It is skipped whenever the
                // builder already holds a '-', including one inside an earlier id.
                if (!categoryFiltersStringBuilder.contains(FILTER_UNSELECTED)) {
                    categoryFiltersStringBuilder.append(FILTER_UNSELECTED)
                }
            }

            categoryFiltersStringBuilder.append("${it.id}$FILTER_OPTION_SEPARATOR")
        }
        if (categoryFiltersStringBuilder.isNotEmpty()) {
            append("${filterName.lowercase()}=${categoryFiltersStringBuilder.trimEnd(FILTER_OPTION_SEPARATOR)}$FILTERS_SEPARATOR")
        }
    }

    /**
     * A single category contributes its own id only while active; a null or inactive filter writes
     * nothing.
     */
    private fun StringBuilder.appendCategoryFilterStateIfActive(categoryFilter: CategoryFilter?, filterName: String) {
        categoryFilter?.let {
            if (it.isActive) {
                append("${filterName.lowercase()}=${it.id}$FILTERS_SEPARATOR")
            }
        }
    }

    private fun isFilterDeselected(optionFilters: List<OptionFilter>?, option: String): Boolean {
        // Matches by option value among active options only, so an inactive or unknown id is never
        // reported as deselected.
        val selectedItem = optionFilters?.find { it.value == option && it.isActive }
        // True only for an option that is on by default and that the user has turned off; a null
        // list or no match gives false.
        return selectedItem?.isSelectedByDefault == true && !selectedItem.isSelected
    }

    companion object {
        /**
         * Ends each "key=value" segment.
         */
        private const val FILTERS_SEPARATOR = ';'

        /**
         * Separates option ids within one segment.
         */
        private const val FILTER_OPTION_SEPARATOR = ','

        /**
         * Prefixes an option or list to mark it as unselected.
         */
        private const val FILTER_UNSELECTED = '-'
    }
}
