/*
 * Turns the search's StayFilterState and the user's StayFilterUserState into UI state for the
 * hotel filter screen. buildFilterState is the entry point. For all filters it lists a "your
 * filters" section first, then one section per visible category, and it builds each section
 * through buildIndividualFilterState. For a single filter it returns just that section, or Failed.
 * Each category builder finds its config with filterIsInstance().firstOrNull(), so only the first
 * config of each type is read. buildCommonSate separately yields the title, the result count and
 * whether a relevant filter is active.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.filters.ui.SearchFilterState as CommonFilterUiState
import com.pelratra.android.search.filters.ui.ItemGrouping
import com.pelratra.android.search.filters.ui.OptionSelectionFilterUiState
import com.pelratra.android.search.filters.ui.OptionSelectionItems
import com.pelratra.android.search.filters.ui.SearchFilterHeaderState
import com.pelratra.android.search.filters.ui.SectionExpansion
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.hotels.SearchLabelFormatter
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.StayFilterState
import com.pelratra.android.search.hotels.filters.getSelectionConfigBy
import app.search.title.SearchTitleFormatter
import hotel.filter.config.HotelChainsFilterConfig
import hotel.filter.config.HotelClassFilterConfig
import hotel.filter.config.PriceFilterConfig
import hotel.filter.config.PropertyNamesFilterConfig
import hotel.filter.config.ReviewScoreFilterConfig
import hotel.filter.config.StayLocationFilterConfig
import search.filter.selection.SearchFilterSelection

class StayFilterUiStateFactory(
    private val i18NUtils: I18NUtils,
    private val cyviTixFormatter: SearchLabelFormatter,
    private val searchFormatter: SearchTitleFormatter,
    private val legalConfig: LegalSettings,
    private val appConfig: AppFeatureConfig
) {

    /**
     * A missing config gives an empty list, and the third argument, items.isNotEmpty(), is then
     * false.
     */
    private fun buildHotelChainsFilterState(filterState: StayFilterState): HotelsFilterState.Content {
        val config = filterState.filterConfigurations.configurations
            .filterIsInstance<HotelChainsFilterConfig>()
            .firstOrNull()
        val items = config?.items?.values?.toList() ?: emptyList()
        return HotelsFilterState.Content.HotelChainsSelection(items, R.string.FILTERS_HOTEL_CHAIN_TITLE, items.isNotEmpty())
    }

    /**
     * Only visible entries become rows, each keeping its map key as the item id. The section's
     * enabled flag is the inverse of isStarsProhibited, so prohibited stars still produce a
     * section.
     */
    private fun buildHotelClassState(filterState: StayFilterState): HotelsFilterState.Content {
        val config = filterState.filterConfigurations.configurations
            .filterIsInstance<HotelClassFilterConfig>()
            .firstOrNull()
        val items = config?.items ?: emptyMap()
        val hotelClassItems = items
            .filter { it.value.isVisible }
            .map { (key, value) ->
                val label = value.label
                val ratingState = value.getRatingState()
                HotelClassItem(key, ratingState, label)
            }
        return HotelsFilterState.Content.HotelClassFilter(hotelClassItems, !filterState.isStarsProhibited)
    }

    private fun buildIndividualFilterState(
        stayFilter: HotelFilterCategory,
        userState: StayFilterUserState,
        filterState: StayFilterState
    ): HotelsFilterState.Content? {
        // Six categories have dedicated builders. Every other category must resolve to a
        // StayFilterOption, or it is logged and yields null. With null, buildFilterState drops the
        // section for all filters and returns Failed for a single filter.
        return when (stayFilter) {
            HotelFilterCategory.PRICE -> buildPriceFilterState(filterState)
            HotelFilterCategory.LOCATION -> buildLocationState(filterState)
            HotelFilterCategory.HOTEL_CLASS -> buildHotelClassState(filterState)
            HotelFilterCategory.REVIEW_SCORE -> buildReviewScoreState(filterState)
            HotelFilterCategory.PROPERTY_NAME -> buildPropertyNamesFilterState(filterState)
            HotelFilterCategory.HOTEL_CHAIN -> buildHotelChainsFilterState(filterState)
            else -> {
                val filterOption = StayFilterOption.findOrNull(stayFilter)
                if (filterOption != null) {
                    // This return leaves the whole function, but the result equals the branch
                    // value.
                    return buildOptionFilterState(filterOption, filterState, userState)
                }
                Logger.error("StayFilterUiStateFactory", "Unsupported filter type: $stayFilter")
                null
            }
        }
    }

    /**
     * Returns null when no location config exists, so the location section is left out instead of
     * shown empty.
     */
    private fun buildLocationState(filterState: StayFilterState): HotelsFilterState.Content? {
        val config = filterState.filterConfigurations.configurations
            .filterIsInstance<StayLocationFilterConfig>()
            .firstOrNull() ?: return null
        // Id -1 cannot collide with the distance items, whose ids start at 0.
        val anyDistanceItem = DropDownItem(-1, i18NUtils.getString(R.string.HOTEL_SEARCH_RESULT_ANY_DISTANCE))
        // Example: distanceValues [0, 1, 2, 5] gives items with ids 0, 1, 2 labelled 1, 2 and 5,
        // so id i stands for distanceValues[i + 1].
        val distanceValues = config.distanceValues
        // The first distance value is skipped; item ids are indices into the remaining values
        val distanceItems = distanceValues.drop(1).mapIndexed { index, distance ->
            DropDownItem(index, cyviTixFormatter.formatDistance(distance.toDouble()))
        }
        // A range ending on the last distance value means no distance limit
        val isOnLastIndex = config.selectedRange?.last == config.distanceValues.lastIndex
        val betweenDropdownItems = listOf(anyDistanceItem) + distanceItems
        // A null range and a range ending on the last index both give the any-distance label. With
        // values [0, 1, 2, 5], the range 0..2 is labelled with the formatted 2, and 0..3 shows any
        // distance.
        val selectedRange = if (!isOnLastIndex) config.selectedRange else null
        val distanceLabel = if (selectedRange != null) {
            // An end index outside distanceValues falls back to the any-distance label and does
            // not throw.
            config.distanceValues.getOrNull(selectedRange.last)?.let { cyviTixFormatter.formatDistance(it.toDouble()) }
                ?: i18NUtils.getString(R.string.HOTEL_SEARCH_RESULT_ANY_DISTANCE)
        } else {
            i18NUtils.getString(R.string.HOTEL_SEARCH_RESULT_ANY_DISTANCE)
        }
        // A missing location name is shown as an empty string.
        val locationLabel = config.selectedLocationName ?: ""
        val label = config.onlyHotelsInCity.label
        val selected = config.onlyHotelsInCity.isSelected
        val enabled = config.onlyHotelsInCity.isEnabled
        // The checkbox copies the label, enabled flag and selected flag straight from the config's
        // onlyHotelsInCity entry.
        val onlyHotelsInCityItem = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
            title = label,
            isEnabled = enabled,
            isChecked = selected
        )
        return HotelsFilterState.Content.LocationFilter(locationLabel, betweenDropdownItems, distanceLabel, onlyHotelsInCityItem)
    }

    private fun buildOptionFilterState(
        optionFilter: StayFilterOption,
        filterState: StayFilterState,
        userState: StayFilterUserState
    ): HotelsFilterState.Content {
        val itemsHolder = filterState.filterConfigurations.getSelectionConfigBy(optionFilter)
        // Both lookups may be null when the user state has no entry for this option. Then the
        // section is neither collapsed nor expanded, and no rows are trimmed.
        val currentExpansionState = userState.expandedModes[optionFilter]
        val groupingType = userState.expandTypes[optionFilter]
        val isCollapsed = currentExpansionState == SectionExpansion.Collapsed
        val isExpanded = currentExpansionState == SectionExpansion.Expanded
        val items = itemsHolder?.items ?: emptyMap()
        // The sequence is lazy, so the filters below run only once checkboxItems is turned into a
        // list for the UI state.
        var visibleItems = items.entries.asSequence().filter { it.value.isVisible }
        // Trimming applies only while collapsed. GroupedByParents keeps only top-level items.
        // LimitedItems keeps the first numberOfItems visible items in map order, so 10 visible
        // items under LimitedItems(3) show 3 rows.
        if (groupingType == ItemGrouping.GroupedByParents && isCollapsed) {
            visibleItems = visibleItems.filter { it.value.parentId == null }
        } else if (groupingType is ItemGrouping.LimitedItems && isCollapsed) {
            visibleItems = visibleItems.take(groupingType.numberOfItems)
        }
        val checkboxItems = visibleItems.map { (key, selectionItem) ->
            val label = selectionItem.label
            val subtitle = selectionItem.subtitle
            // A subtitle is shown only for top-level items while the section is not expanded.
            // Child items, and every item in expanded mode, get none.
            val title = if (isExpanded || selectionItem.parentId != null) null else subtitle
            val isChecked = selectionItem.isSelected
            val isEnabled = selectionItem.isEnabled
            val priceText = selectionItem.priceText
            // Any item with a parent is indented one level, however deep its parent chain is.
            val indentLevel = if (selectionItem.parentId != null) 1 else 0
            ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                title = label,
                subtitle = title,
                id = key,
                isEnabled = isEnabled,
                isChecked = isChecked,
                secondaryText = priceText,
                indentationLevel = indentLevel
            )
        }
        // The header counts every visible item, including those hidden by collapsing, so a
        // selection in a collapsed part still marks the header as checked. noneChecked and
        // anyChecked are always opposite.
        val headerState: SearchFilterHeaderState = if (StayFilterOption.hasSelectAllSupport(optionFilter)) {
            val noneChecked = items.values.none { it.isVisible && it.isSelected }
            val anyChecked = items.values.any { it.isVisible && it.isSelected }
            SearchFilterHeaderState.TopHeader(noneChecked, anyChecked)
        } else {
            SearchFilterHeaderState.None
        }
        // The expand mode is dropped for GroupedByParents, so only LimitedItems or an unset
        // grouping pass the current expansion on to the UI.
        val uiState = OptionSelectionFilterUiState(
            items = OptionSelectionItems.Single(checkboxItems.toList()),
            controlState = headerState,
            expandMode = currentExpansionState.takeIf { groupingType != ItemGrouping.GroupedByParents }
        )
        return HotelsFilterState.Content.OptionSelection(optionFilter, uiState)
    }

    /**
     * Returns null without a price config. A price label the formatter cannot produce becomes an
     * empty string, so the labels stay aligned with priceValues by index.
     */
    private fun buildPriceFilterState(filterState: StayFilterState): HotelsFilterState.Content? {
        val config = filterState.filterConfigurations.configurations
            .filterIsInstance<PriceFilterConfig>()
            .firstOrNull() ?: return null
        val priceModeItems = config.supportedPriceModes.map { priceMode ->
            DropDownItem(priceMode, cyviTixFormatter.formatPriceMode(priceMode))
        }
        val priceValuesLabels = config.priceValues.map { price ->
            searchFormatter.formatPrice(filterState.currencyCode, price).orEmpty()
        }
        // Counts are converted to Float one for one, keeping their order.
        val priceCounts = config.counts.map { it.toFloat() }
        val range = config.range
        val priceModeLabel = cyviTixFormatter.formatPriceMode(config.priceMode)
        return HotelsFilterState.Content.PriceRangeFilter(priceCounts, priceModeItems, priceModeLabel, range, priceValuesLabels)
    }

    private fun buildPropertyNamesFilterState(filterState: StayFilterState): HotelsFilterState.Content {
        val config = filterState.filterConfigurations.configurations
            .filterIsInstance<PropertyNamesFilterConfig>()
            .firstOrNull()
        val items = config?.items?.values?.toList() ?: emptyList()
        return HotelsFilterState.Content.PropertyNamesSelection(items, R.string.FILTERS_PROPERTY_NAME_TITLE, items.isNotEmpty())
    }

    private fun buildReviewScoreState(filterState: StayFilterState): HotelsFilterState.Content {
        val config = filterState.filterConfigurations.configurations
            .filterIsInstance<ReviewScoreFilterConfig>()
            .firstOrNull()
        // The disclaimer shows only when the legal settings require it and the feature flag
        // returns false.
        val showAdScoreDisclaimer = legalConfig.isStaysOmnibusDirectiveRequired && !appConfig.Feature_Stays_AU_Adscore_Disclaimer()
        val items = config?.items ?: emptyMap()
        val reviewScoreItems = items
            .filter { it.value.isVisible }
            .map { (key, value) ->
                val label = value.label
                val ratingState = value.getRatingState()
                ReviewScoreItem(key, ratingState, label)
            }
        return HotelsFilterState.Content.ReviewScoreFilter(reviewScoreItems, showAdScoreDisclaimer)
    }

    /**
     * Unlike buildOptionFilterState, this has no header, no expansion, no subtitles and no
     * collapsing. Only visibility filtering and one level of indentation for child items apply.
     */
    private fun buildYourFilterState(yourFilterItems: Collection<SearchFilterSelection>): HotelsFilterState.Content {
        val checkboxItems = yourFilterItems
            .filter { it.isVisible }
            .map { item ->
                ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                    title = item.label,
                    id = item.id,
                    isEnabled = item.isEnabled,
                    isChecked = item.isSelected,
                    secondaryText = item.priceText,
                    indentationLevel = if (item.parentId != null) 1 else 0
                )
            }
        return HotelsFilterState.Content.YourFilter(
            OptionSelectionFilterUiState(items = OptionSelectionItems.Single(checkboxItems))
        )
    }

    /**
     * For all filters, any active filter counts as active. For a single filter, only its own type
     * in activeFilters does.
     */
    fun buildCommonSate(userState: StayFilterUserState, filterState: StayFilterState): CommonFilterUiState {
        val selectedFilter = userState.selectedFilter
        val isAnyFilterActive = when (selectedFilter) {
            FilterItem.AllFilters -> filterState.activeFilters.any()
            is FilterItem.IndividualFilter -> filterState.activeFilters.contains(selectedFilter.type)
        }
        return CommonFilterUiState(
            cyviTixFormatter.formatFilterTitle(selectedFilter, filterState),
            filterState.numberOfResults,
            isAnyFilterActive
        )
    }

    /**
     * The user's selected filter decides between the full list of sections and one section.
     */
    fun buildFilterState(userState: StayFilterUserState, filterState: StayFilterState): HotelsFilterState {
        val selectedFilter = userState.selectedFilter
        // A single filter whose builder returns null maps to Failed.
        return when (selectedFilter) {
            FilterItem.AllFilters -> {
                // Sorting by ordinal orders the sections by HotelFilterCategory declaration order,
                // not by the order of visibleFilters.
                val sortedFilters = filterState.visibleFilters.sortedBy { it.ordinal }
                // lastIndex is taken before null sections are dropped. The flag is false only for
                // the category at that index, so if its builder returns null, every remaining
                // section keeps true.
                val lastIndex = sortedFilters.lastIndex
                val yourFilter = if (filterState.yourFilterItems.isNotEmpty()) {
                    val yourFilterState = buildYourFilterState(filterState.yourFilterItems.values)
                    val string = i18NUtils.getString(R.string.YOUR_FILTERS_TITLE)
                    // The your-filters section uses the fixed key "your_filter", and its flag is
                    // always true.
                    StayIndividualFilterItem(yourFilterState, "your_filter", string, true)
                } else {
                    null
                }
                // Categories whose builder returns null are skipped, but index still counts them,
                // which keeps the comparison with lastIndex in step.
                val filterItems = sortedFilters.mapIndexedNotNull { index, stayFilter ->
                    buildIndividualFilterState(stayFilter, userState, filterState)?.let { stayFilterStateContent ->
                        val name = stayFilter.name
                        val label = cyviTixFormatter.formatFilterTitle(FilterItem.IndividualFilter(stayFilter), filterState)
                        StayIndividualFilterItem(stayFilterStateContent, name, label, index != lastIndex)
                    }
                }
                // The your-filters section, when present, always comes before the category
                // sections.
                HotelsFilterState.AllFilter(listOfNotNull(yourFilter) + filterItems)
            }
            is FilterItem.IndividualFilter ->
                buildIndividualFilterState(selectedFilter.type, userState, filterState) ?: HotelsFilterState.Failed
        }
    }
}
