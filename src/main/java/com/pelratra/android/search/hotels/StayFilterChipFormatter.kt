/*
 * Produces the text of each stay filter chip from the current filter state.
 * formatStayFilterChipName is the entry point. An inactive filter gets its plain title from
 * SearchLabelFormatter. An active filter is sent to a formatter for its category: hotel class,
 * review score, hotel chain, property name or price. Any other category is resolved to a selection
 * option. Each formatter finds its settings by taking the first configuration of the matching
 * type. If the settings are missing or empty, it falls back to a default title.
 */
package com.pelratra.android.search.hotels

import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.hotels.HotelsResources.HotelsStrings
import com.pelratra.android.search.hotels.filters.getSelectionConfigBy
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.StayFilterState
import com.pelratra.android.search.hotels.filters.ui.StayFilterOption
import hotel.filter.config.HotelChainsFilterConfig
import hotel.filter.config.HotelClassFilterConfig
import hotel.filter.config.ItemsProvider
import hotel.filter.config.PriceFilterConfig
import hotel.filter.config.PropertyNamesFilterConfig
import hotel.filter.config.ReviewScoreFilterConfig
import app.search.title.SearchTitleFormatter

class StayFilterChipFormatter(
    private val i18NUtils: I18NUtils,
    private val cyviTixFormatter: SearchLabelFormatter,
    private val searchFormatter: SearchTitleFormatter
) {

    private fun formatHotelChains(stayFilter: HotelFilterCategory, filterState: StayFilterState): String? {
        // Only the first hotel-chains configuration is used; any later ones are ignored.
        val hotelChains = filterState.filterConfigurations.configurations.filterIsInstance<HotelChainsFilterConfig>()
        return hotelChains.firstOrNull().formatIdentityFilter(stayFilter, filterState)
    }

    private fun formatHotelClassFilter(filterState: StayFilterState): String? {
        val filterConfigurations = filterState.filterConfigurations.configurations
        // A missing hotel-class configuration gives an empty list, which leads to the default
        // title below.
        val items = filterConfigurations.filterIsInstance<HotelClassFilterConfig>().firstOrNull()?.items.orEmpty().values
        val firstHotelClassSelected = items.firstOrNull { it.isSelected }?.label

        // When the first item is selected, the chip shows the plain title even if other items are
        // also selected.
        val noneInit = items.firstOrNull()?.isSelected ?: false
        // The last item being selected chooses the absolute wording instead of the range wording.
        val isSingleStarSelected = items.lastOrNull()?.isSelected ?: false
        return when {
            // isStarsProhibited switches every string in this method from star wording to
            // hotel-class wording.
            noneInit || firstHotelClassSelected.isNullOrEmpty() -> {
                i18NUtils.getString(
                    if (filterState.isStarsProhibited) {
                        HotelsStrings.FILTERS_HOTEL_CLASS_TITLE
                    } else {
                        HotelsStrings.FILTERS_STARS_TITLE
                    }
                )
            }
            filterState.isStarsProhibited -> {
                i18NUtils.getString(
                    if (isSingleStarSelected) {
                        HotelsStrings.HOTEL_CLASS_ABSOLUTE_FILTER_CHIP_NAME
                    } else {
                        HotelsStrings.HOTEL_CLASS_RANGE_FILTER_CHIP_NAME
                    },
                    firstHotelClassSelected
                )
            }
            else -> {
                i18NUtils.getString(
                    if (isSingleStarSelected) {
                        HotelsStrings.STARS_ABSOLUTE_FILTER_CHIP_NAME
                    } else {
                        HotelsStrings.STARS_RANGE_FILTER_CHIP_NAME
                    },
                    firstHotelClassSelected
                )
            }
        }
    }

    private fun ItemsProvider?.formatIdentityFilter(stayFilter: HotelFilterCategory, filterState: StayFilterState): String {
        // Unlike the option-selection formatter, this counts every item in the configuration,
        // selected or not.
        val items = this?.items.orEmpty().values
        return when {
            items.isEmpty() -> cyviTixFormatter.formatStayFilterTitle(stayFilter, filterState)
            // For three items A, B and C, the chip uses the multi-selection string with "A" and 2.
            items.size == 1 -> items.first().label
            else -> i18NUtils.getString(
                HotelsStrings.FILTERS_OPTION_SELECTION_FILTER_CHIP_NAME,
                items.first().label,
                items.size - 1
            )
        }
    }

    private fun formatOptionSelectionFilter(
        filter: HotelFilterCategory,
        optionFilterType: StayFilterOption,
        filterState: StayFilterState
    ): String? {
        val selectionConfig =
            filterState.filterConfigurations.getSelectionConfigBy(optionFilterType)
        // Only selected items count here. Two selected items give the first label plus 1.
        val items = selectionConfig?.items.orEmpty().values.filter { item -> item.isSelected }
        return when {
            items.isEmpty() -> cyviTixFormatter.formatStayFilterTitle(filter, filterState)
            items.size == 1 -> items.first().label
            else -> i18NUtils.getString(
                HotelsStrings.FILTERS_OPTION_SELECTION_FILTER_CHIP_NAME,
                items.first().label,
                items.size - 1
            )
        }
    }

    private fun formatPrice(stayFilter: HotelFilterCategory, filterState: StayFilterState): String? {
        val filterConfigurations = filterState.filterConfigurations.configurations
        // Without a price configuration, the chip shows the plain title.
        val priceFilter = filterConfigurations.filterIsInstance<PriceFilterConfig>().firstOrNull()
            ?: return cyviTixFormatter.formatStayFilterTitle(stayFilter, filterState)
        // The range holds indexes, checked against the counts indexes and used to look up
        // priceValues.
        val range = priceFilter.range
        // A range reaching either end of the price buckets is open on that side
        val reducedToMin = range.first == 0
        // For ten buckets, range 0..4 shows "under" with priceValues[4]. Range 3..9 shows "over"
        // with priceValues[3]. Range 2..6 shows both ends, and 0..9 shows the plain title.
        val reducedToMax = range.last == priceFilter.counts.lastIndex
        val currencyCode = filterState.currencyCode
        return when {
            reducedToMin && reducedToMax -> cyviTixFormatter.formatStayFilterTitle(stayFilter, filterState)
            // toInt drops any fractional part of the bucket price before it is formatted.
            reducedToMin -> i18NUtils.getString(
                HotelsStrings.PRICE_FILTER_CHIP_NAME_UNDER_PRICE,
                searchFormatter.formatPrice(currencyCode, priceFilter.priceValues[range.last].toInt())
            )
            reducedToMax -> i18NUtils.getString(
                HotelsStrings.PRICE_FILTER_CHIP_NAME_OVER_PRICE,
                searchFormatter.formatPrice(currencyCode, priceFilter.priceValues[range.first].toInt())
            )
            else -> {
                i18NUtils.getString(
                    HotelsStrings.PRICE_FILTER_CHIP_NAME_PRICE_RANGE,
                    searchFormatter.formatPrice(
                        currencyCode,
                        priceFilter.priceValues[range.first].toInt()
                    ),
                    searchFormatter.formatPrice(
                        currencyCode,
                        priceFilter.priceValues[range.last].toInt()
                    )
                )
            }
        }
    }

    private fun formatPropertyNames(stayFilter: HotelFilterCategory, filterState: StayFilterState): String? {
        val configurations = filterState.filterConfigurations.configurations
        return configurations.filterIsInstance<PropertyNamesFilterConfig>().firstOrNull()
            .formatIdentityFilter(stayFilter, filterState)
    }

    private fun formatReviewScoreFilter(filterState: StayFilterState): String? {
        val filterConfigurations = filterState.filterConfigurations.configurations
        val items = filterConfigurations.filterIsInstance<ReviewScoreFilterConfig>()
            .firstOrNull()?.items.orEmpty().values
        // As with hotel class, a selected first item counts as no restriction and gives the plain
        // title.
        val noneInit = items.firstOrNull()?.isSelected ?: false
        val firstReviewScoreSelected = items.firstOrNull { it.isSelected }?.label

        return when {
            // The chip shows only the first selected label, whatever else is selected.
            noneInit || firstReviewScoreSelected.isNullOrEmpty() -> i18NUtils.getString(HotelsStrings.FILTERS_REVIEW_SCORE_TITLE)
            else -> i18NUtils.getString(HotelsStrings.REVIEW_SCORE_FILTER_CHIP_NAME, firstReviewScoreSelected)
        }
    }

    fun formatStayFilterChipName(filter: HotelFilterCategory, filterState: StayFilterState): String? {
        // An inactive filter always gets its plain title, whatever its configuration holds.
        return if (filterState.activeFilters.contains(filter).not()) {
            cyviTixFormatter.formatStayFilterTitle(filter, filterState)
        } else {
            when (filter) {
                HotelFilterCategory.HOTEL_CLASS -> formatHotelClassFilter(filterState)
                HotelFilterCategory.REVIEW_SCORE -> formatReviewScoreFilter(filterState)
                HotelFilterCategory.HOTEL_CHAIN -> formatHotelChains(filter, filterState)
                HotelFilterCategory.PROPERTY_NAME -> formatPropertyNames(filter, filterState)
                HotelFilterCategory.PRICE -> formatPrice(filter, filterState)
                else -> {
                    // Categories with no matching selection option, or with no selection
                    // configuration and so no selected items, fall back to the plain title.
                    val optionFilterType = StayFilterOption.findOrNull(filter)
                    optionFilterType?.let { formatOptionSelectionFilter(filter, it, filterState) }
                        ?: cyviTixFormatter.formatStayFilterTitle(filter, filterState)
                }
            }
        }
    }
}
