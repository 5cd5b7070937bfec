/*
 * Builds the text for each chip in the flight filter bar, and builds the chip row itself.
 * buildFilterUiState sends every visible filter type through formatFilterChipName. An inactive
 * filter gets its plain name, and an active one goes to formatActiveFilterChipName. That method
 * tries the option categories first, which show the first selected label plus a count of the other
 * selections. It then handles stops, bags and price from their own config types. Each branch falls
 * back to the filter's generic title when the filter state holds no matching config.
 */
package flight.filter

import androidx.annotation.StringRes
import app.flight.format.SearchResultsFormatter
import com.pelratra.android.core.util.I18NUtils
import search.filter.selection.SearchFilterSelection
import com.pelratra.android.search.flight.SearchFlightResources
import com.pelratra.android.search.flight.filters.ui.FlightFilterCategory
import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem
import filtertoolbar.FilterUiState

/**
 * Holds no state of its own beyond its three collaborators: i18NUtils supplies strings,
 * flightSearchFormatter supplies prices and plain filter names, and stopFilterTypeHelper supplies
 * stop title resources.
 */
class FilterChipFormatter(
    private val i18NUtils: I18NUtils,
    private val flightSearchFormatter: SearchResultsFormatter,
    private val stopFilterTypeHelper: StopFilterTypeHelper,
) {

    companion object {
        /**
         * A count of 2 or more picks the multi-selection chip title; a count of exactly 1 is
         * handled by SINGLE_ITEM_SELECTED.
         */
        private val MULTIPLE_ITEM_SELECTION_RANGE = IntRange(2, Int.MAX_VALUE)
        private const val SINGLE_ITEM_SELECTED = 1
        /**
         * Index of the cheapest price bucket; a range starting here puts no lower limit on price.
         */
        private const val DEFAULT_MIN_PRICE_SELECTION = 0
        /**
         * Also stands in for a null bag count, so null and 0 both mean no bag requirement.
         */
        private const val DEFAULT_BAG_SELECTION = 0
    }

    /**
     * Returns chip text for a list-style filter. It gives the default title when nothing usable is
     * selected, otherwise the first selected item's label, alone or with how many more items are
     * selected.
     */
    private fun formatOptionFiltersChipName(
        items: Map<String, SearchFilterSelection>,
        hasGroupSupport: Boolean,
        @StringRes defaultTitleResId: Int,
        parentIds: Set<String> = setOf(),
    ): String {
        // With group support, items whose id appears in parentIds are dropped, so those entries
        // are neither counted nor used as the label.
        val filterItems = if (hasGroupSupport) {
            items.values.filterNot { parentIds.contains(it.id) }
        } else {
            items.values
        }

        // Starting value, which is returned unchanged when no item is selected.
        var chipText = i18NUtils.getString(defaultTitleResId)

        // The iteration order of the map's values decides which label is shown, because the first
        // selected item wins.
        val selectedItems = filterItems.filter { it.isSelected }
        val firstSelectedItem = selectedItems.firstOrNull()

        // If the first selected item has no label, the default title stays, even when later
        // selected items do have labels.
        firstSelectedItem?.let { firstItem ->
            if (firstItem.label != null) {
                // Example: three selected items, the first labelled A, give the multi title with A
                // and 2. One selected item gives the single title with A.
                chipText = when (val count = selectedItems.count()) {
                    SINGLE_ITEM_SELECTED -> {
                        i18NUtils.getString(
                            SearchFlightResources.FlightValidationStrings.FILTER_SINGLE_SELECTION_ACTIVE_CHIP_TITLE,
                            firstItem.label,
                        )
                    }
                    in MULTIPLE_ITEM_SELECTION_RANGE -> {
                        i18NUtils.getString(
                            SearchFlightResources.FlightValidationStrings.FILTER_MULTI_SELECTION_ACTIVE_CHIP_TITLE,
                            firstItem.label,
                            count - 1,
                        )
                    }
                    else -> chipText
                }
            }
        }
        return chipText
    }

    private fun formatOptionFilterActiveChipName(
        optionFilter: FlightFilterCategory,
        filterState: FlightFilterState,
    ): String {
        // There is no else branch, so this when only compiles while every FlightFilterCategory
        // value has a branch here.
        return when (optionFilter) {
            FlightFilterCategory.AIRLINES -> {
                // Airlines, airports, layover airports and payment methods find their config by
                // runtime type and take the first match. The airlines call also passes the
                // alliance names as parentIds to be excluded.
                filterState.filterConfigurations.configurations.filterIsInstance<AirlinesFlightFilterConfig>()
                    .firstOrNull()?.let { airlinesFilterConfig ->
                        formatOptionFiltersChipName(
                            airlinesFilterConfig.items,
                            airlinesFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.filters_airlines_title,
                            airlinesFilterConfig.allianceItems.map { it.name }.toSet(),
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_airlines_title)
            }
            FlightFilterCategory.AIRPORTS -> {
                filterState.filterConfigurations.configurations.filterIsInstance<AirportsFlightFilterConfig>()
                    .firstOrNull()?.let { airportsFilterConfig ->
                        formatOptionFiltersChipName(
                            airportsFilterConfig.items,
                            airportsFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.filters_airports_title,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_airports_title)
            }
            FlightFilterCategory.LAYOVER_AIRPORTS -> {
                filterState.filterConfigurations.configurations.filterIsInstance<LayoverAirportsFlightFilterConfig>()
                    .firstOrNull()?.let { layoverAirportsFilterConfig ->
                        formatOptionFiltersChipName(
                            layoverAirportsFilterConfig.items,
                            layoverAirportsFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTER_LAYOVER_AIRPORT_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTER_LAYOVER_AIRPORT_TITLE)
            }
            FlightFilterCategory.AIRCRAFT -> {
                // Aircraft, cabin class, booking sites, flight quality and transportation type are
                // looked up through getSelectionConfigBy. A null result falls back to the bare
                // title.
                filterState.filterConfigurations.getSelectionConfigBy(FlightFilterCategory.AIRCRAFT)
                    ?.let { aircraftsFilterConfig ->
                        formatOptionFiltersChipName(
                            aircraftsFilterConfig.items,
                            aircraftsFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTERS_EQUIPMENT_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTERS_EQUIPMENT_TITLE)
            }
            FlightFilterCategory.CABIN_CLASS -> {
                filterState.filterConfigurations.getSelectionConfigBy(FlightFilterCategory.CABIN_CLASS)
                    ?.let { cabinsFilterConfig ->
                        formatOptionFiltersChipName(
                            cabinsFilterConfig.items,
                            cabinsFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTERS_CABIN_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTERS_CABIN_TITLE)
            }
            FlightFilterCategory.BOOKING_SITES -> {
                filterState.filterConfigurations.getSelectionConfigBy(FlightFilterCategory.BOOKING_SITES)
                    ?.let { bookingSitesFilterConfig ->
                        formatOptionFiltersChipName(
                            bookingSitesFilterConfig.items,
                            bookingSitesFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTERS_BOOKING_SITES_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTERS_BOOKING_SITES_TITLE)
            }
            FlightFilterCategory.PAYMENT_METHODS -> {
                filterState.filterConfigurations.configurations.filterIsInstance<PaymentMethodsFlightFilterConfig>()
                    .firstOrNull()?.let { paymentMethodsFilterConfig ->
                        formatOptionFiltersChipName(
                            paymentMethodsFilterConfig.items,
                            paymentMethodsFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTER_PAYMENT_METHODS_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTER_PAYMENT_METHODS_TITLE)
            }
            FlightFilterCategory.FLIGHT_QUALITY -> {
                filterState.filterConfigurations.getSelectionConfigBy(FlightFilterCategory.FLIGHT_QUALITY)
                    ?.let { flightQualityFilterConfig ->
                        formatOptionFiltersChipName(
                            flightQualityFilterConfig.items,
                            flightQualityFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTER_FLIGHT_QUALITY_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTER_FLIGHT_QUALITY_TITLE)
            }
            FlightFilterCategory.TRANSPORTATION_TYPE -> {
                filterState.filterConfigurations.getSelectionConfigBy(FlightFilterCategory.TRANSPORTATION_TYPE)
                    ?.let { transportationOptionsFilterConfig ->
                        formatOptionFiltersChipName(
                            transportationOptionsFilterConfig.items,
                            transportationOptionsFilterConfig.hasGroupSupport,
                            SearchFlightResources.FlightValidationStrings.FILTER_TRANSPORTATION_OPTIONS_TITLE,
                        )
                    } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTER_TRANSPORTATION_OPTIONS_TITLE)
            }
            // The instant booking chip never reflects a selection and always shows this fixed
            // title.
            FlightFilterCategory.INSTANT_BOOKING -> {
                i18NUtils.getString(SearchFlightResources.FlightValidationStrings.FILTER_BOOK_ON_KAYAK_TITLE)
            }
        }
    }

    /**
     * Returns a string resource id, not text, and the caller resolves it. When the last stops
     * selection was made per leg, only the generic stops title is used.
     */
    private fun formatStopsFilterChipName(stopsFilterConfig: StopsFlightFilterConfig): Int {
        return if (stopsFilterConfig.isLastStopsSelectionByLeg) {
            SearchFlightResources.FlightValidationStrings.filters_stops_title
        } else {
            // Flattens the stop options of every range in order and takes the first selected one.
            // Its id, as a string, is mapped by stopFilterTypeHelper to a title resource.
            val stopFiltersGenericType: Int? = stopsFilterConfig.rangedStops
                .flatMap {
                    it.stops.values
                }.firstOrNull {
                    it.isSelected
                }?.id?.let { stopFilterId ->
                    stopFilterTypeHelper.getStopFilterTypeResId(stopFilterId.toString())
                }

            // When no stop option is selected, the generic stops title is used.
            stopFiltersGenericType ?: SearchFlightResources.FlightValidationStrings.filters_stops_title
        }
    }

    private fun formatBagsFilterChipName(bagsFilterConfig: BagsFlightFilterConfig): String {
        // A null count becomes 0, so a config with neither count set reaches the generic bags
        // title.
        val carryOnBags = bagsFilterConfig.carryOnBags ?: DEFAULT_BAG_SELECTION
        val checkedBags = bagsFilterConfig.checkedBags ?: DEFAULT_BAG_SELECTION

        return when {
            // Both filters are selected
            carryOnBags > DEFAULT_BAG_SELECTION && checkedBags > DEFAULT_BAG_SELECTION -> {
                // Example: 1 carry-on and 2 checked bags give FILTER_BAGS_TITLE with quantity 3. 1
                // carry-on with a null checked count gives the carry-on title with 1.
                val totalBags = carryOnBags + checkedBags
                i18NUtils.getQuantityString(
                    SearchFlightResources.QuantityStrings.FILTER_BAGS_TITLE,
                    totalBags,
                    totalBags,
                )
            }
            // Only carry on bags is selected
            carryOnBags > DEFAULT_BAG_SELECTION -> {
                i18NUtils.getQuantityString(
                    SearchFlightResources.QuantityStrings.FILTER_CARRY_ON_BAGS_TITLE,
                    carryOnBags,
                    carryOnBags,
                )
            }
            // Only checked bags is selected
            checkedBags > DEFAULT_BAG_SELECTION -> {
                i18NUtils.getQuantityString(SearchFlightResources.QuantityStrings.FILTER_CHECKED_BAGS_TITLE, checkedBags, checkedBags)
            }
            // No bags selected, return generic bag filter title
            else -> i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_bags_title)
        }
    }

    /**
     * Describes a price range that is selected as indices into priceValues.
     */
    private fun formatPriceFilterChipName(
        flightPriceFilterConfig: FlightPriceFilterConfig,
        currencyCode: String?,
    ): String {
        val minimumSelectedIndex = flightPriceFilterConfig.range.first
        val maximumSelectedIndex = flightPriceFilterConfig.range.last
        val prices = flightPriceFilterConfig.priceValues
        // The upper end is the last index of counts, not of priceValues. A range ending there puts
        // no upper limit on price.
        val pricesCount = flightPriceFilterConfig.counts.lastIndex

        // Get formatted prices for a valid index or return null.
        val minimumPrice = prices.getOrNull(minimumSelectedIndex)
            ?.let { flightSearchFormatter.formatPrice(currencyCode, it) }
        val maximumPrice = prices.getOrNull(maximumSelectedIndex)
            ?.let { flightSearchFormatter.formatPrice(currencyCode, it) }

        // Example with counts of size 10, so pricesCount is 9: 0..9 gives the plain title, 2..5
        // gives both prices, 2..9 gives the minimum-only title, and 0..5 gives the maximum-only
        // title.
        return when {
            // Provide a default text that represents the price range (from the minimum available price to the maximum available price).
            (minimumPrice == null && maximumPrice == null) ||
                (minimumSelectedIndex == DEFAULT_MIN_PRICE_SELECTION && maximumSelectedIndex == pricesCount) -> {
                i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_price_title)
            }
            // Both a minimum and a maximum price are selected.
            minimumSelectedIndex > DEFAULT_MIN_PRICE_SELECTION &&
                maximumSelectedIndex < pricesCount -> {
                i18NUtils.getString(
                    SearchFlightResources.FlightValidationStrings.FILTER_PRICE_SELECTED_ACTIVE_CHIP_TITLE,
                    minimumPrice,
                    maximumPrice,
                )
            }
            // Only provide a default text that represents the minimum price range selection
            // (from the user selected minimum price to the maximum available price).
            minimumSelectedIndex > DEFAULT_MIN_PRICE_SELECTION -> {
                // The minimum price fills both format arguments of this string.
                i18NUtils.getString(
                    SearchFlightResources.FlightValidationStrings.FILTER_PRICE_MIN_MAX_SELECTED_ACTIVE_CHIP_TITLE,
                    minimumPrice,
                    minimumPrice,
                )
            }
            // Only provide a default text that represents the maximum price range selection
            // (from the minimum available price to the user selected maximum price).
            maximumSelectedIndex < pricesCount -> {
                // The maximum price fills both format arguments of this string.
                i18NUtils.getString(
                    SearchFlightResources.FlightValidationStrings.FILTER_PRICE_MAX_SELECTED_ACTIVE_CHIP_TITLE,
                    maximumPrice,
                    maximumPrice,
                )
            }
            else -> {
                // Reached when the minimum index is 0 or below and the maximum lies past
                // pricesCount, such as 0..12 with pricesCount 9.
                i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_price_title)
            }
        }
    }

    /**
     * Formats the chip name of an active filter from the current selections in its configuration.
     */
    private fun formatActiveFilterChipName(
        filter: FlightFilterType,
        filterState: FlightFilterState,
    ): String {
        // Option categories are tried first. The run block executes only when the filter type maps
        // to no category, because the option formatter always returns text.
        return FlightFilterCategory.findOrNull(filter)?.let { optionFilter ->
            formatOptionFilterActiveChipName(
                optionFilter,
                filterState,
            )
        } ?: run {
            when (filter) {
                FlightFilterType.STOPS -> {
                    filterState.filterConfigurations.configurations.filterIsInstance<StopsFlightFilterConfig>()
                        .firstOrNull()?.let { stopsFilterConfig ->
                            formatStopsFilterChipName(
                                stopsFilterConfig,
                            ).let {
                                // formatStopsFilterChipName yields a resource id, which is
                                // resolved to text here.
                                i18NUtils.getString(it)
                            }
                        } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_stops_title)
                }
                FlightFilterType.BAGS -> {
                    filterState.filterConfigurations.configurations.filterIsInstance<BagsFlightFilterConfig>()
                        .firstOrNull()?.let { bagsFilterConfig ->
                            formatBagsFilterChipName(
                                bagsFilterConfig,
                            )
                        } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_bags_title)
                }
                FlightFilterType.PRICE -> {
                    // The state's currency code, which may be null, is used to format both ends of
                    // the price range.
                    filterState.filterConfigurations.configurations.filterIsInstance<FlightPriceFilterConfig>()
                        .firstOrNull()?.let { flightPriceFilterConfig ->
                            formatPriceFilterChipName(
                                flightPriceFilterConfig,
                                currencyCode = filterState.currencyCode,
                            )
                        } ?: i18NUtils.getString(SearchFlightResources.FlightValidationStrings.filters_price_title)
                }

                else -> {
                    // Filter types without selection-based text keep their plain name even while
                    // active.
                    flightSearchFormatter.formatFlightFilterName(filter)
                }
            }
        }
    }

    /**
     * Entry point for each chip: an inactive filter shows its plain name, and an active one shows
     * a summary of its selection.
     */
    fun formatFilterChipName(
        filter: FlightFilterType,
        filterState: FlightFilterState,
    ): String {
        return when {
            !filterState.activeFilters.contains(filter) -> flightSearchFormatter.formatFlightFilterName(filter)
            else -> formatActiveFilterChipName(
                filter,
                filterState,
            )
        }
    }

    /**
     * The chip row for [filterState]: one chip a visible filter, in order, each keyed by its
     * [FlightFilterKey], then one chip a visible "your filter" entry. With no visible filter the
     * row is hidden.
     */
    fun buildFilterUiState(filterState: FlightFilterState): FilterUiState {
        // Returns Hidden when no filter type is visible, even if your-filter items exist.
        if (filterState.visibleFilters.isEmpty()) return FilterUiState.Hidden
        // Chips keep the order of visibleFilters. isActive reflects whether the filter is in
        // activeFilters.
        val filterItems = filterState.visibleFilters.map { filter ->
            HorizontalFilterItem(
                key = filter.name,
                value = FlightFilterKey.FlightFilterTypeKey(filter),
                name = formatFilterChipName(filter, filterState),
                isActive = filterState.activeFilters.contains(filter),
            )
        }
        // Only your-filter entries that are both visible and enabled become chips. Their keys are
        // the id with a yourFilter: prefix, which keeps them apart from the type chips keyed by
        // filter.name.
        val yourFilterItems = filterState.yourFilterItems.filter { it.isVisible && it.isEnabled }.map {
            HorizontalFilterItem(
                key = "yourFilter:${it.id}",
                value = FlightFilterKey.YourFilterKey(it.label),
                name = it.label,
                isActive = it.isSelected,
                isExpandable = false,
            )
        }
        // Type chips come before your-filter chips. The count passed is activeFilterCount as
        // given, not recomputed from the chips.
        return FilterUiState.Loaded(filterState.activeFilterCount, filterItems + yourFilterItems)
    }
}
