/*
 * Turns the stays filter sheet's user actions into edits of typed filter configurations held by
 * StayFilterRepository, and merges the sheet's own state with the repository's filter state into
 * two UI state flows. The sheet's state is which filter is shown and how each option list is
 * expanded or grouped; filter selections are never kept here and are written straight into the
 * repository. Place searches open in one of two ways: the location search as a launch event, and
 * name or chain searches by publishing a StaySmartySheetRequest that the UI clears with
 * clearSmartyContext once handled. Expansion toggles only act on options already in expandedModes,
 * and submitShownFilterState is the method that fills that map.
 */
package com.pelratra.android.search.hotels.filters.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.smarty.ui.SmartySheetContext
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.filters.ui.ItemGrouping
import com.pelratra.android.search.filters.ui.OptionCountProvider
import com.pelratra.android.search.filters.ui.SearchFilterState
import com.pelratra.android.search.filters.ui.SectionExpansion
import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.HotelFilterTracker
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.getSelectionConfigBy
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import com.pelratra.core.coroutines.handleException
import hotel.filter.config.AmenitiesStayFilterConfig
import hotel.filter.config.BookingSitesFilterConfig
import hotel.filter.config.CitiesStayFilterConfig
import hotel.filter.config.FilterConfig
import hotel.filter.config.FreebiesStayFilterConfig
import hotel.filter.config.HotelChainsFilterConfig
import hotel.filter.config.HotelClassFilterConfig
import hotel.filter.config.IdentityFilterSelection
import hotel.filter.config.IdentityType
import hotel.filter.config.NeighborhoodsStayFilterConfig
import hotel.filter.config.OthersFilterConfig
import hotel.filter.config.PriceFilterConfig
import hotel.filter.config.PriceMode
import hotel.filter.config.PropertyNamesFilterConfig
import hotel.filter.config.ReviewScoreFilterConfig
import hotel.filter.config.StayLocationFilterConfig
import hotel.filter.config.StyleFilterConfig
import hotel.filter.config.TypesOfStayFilterConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterRatingSelection
import search.filter.selection.SearchFilterSelection
import search.filter.selection.selectAll
import search.filter.selection.toggleItem
import search.stays.intent.StaysIntentFactory
import smartyitem.SmartyItem

/**
 * View model of the stays filter sheet. The filter configurations live in [StayFilterRepository]:
 * every change is written into a copy of the search's active filter and handed to the search,
 * which applies it to the results; the sheet only keeps which filter is shown and how its lists
 * are expanded.
 */
class StayFilterViewModel(
    application: Application,
    private val i18NUtils: I18NUtils,
    private val filterRepository: StayFilterRepository,
    private val filterTracker: HotelFilterTracker,
    private val searchService: StaysSearchService,
    private val uiStateFactory: StayFilterUiStateFactory,
    private val staysIntentFactory: StaysIntentFactory,
    private val optionCountProvider: OptionCountProvider,
) : ComposeViewModel(application) {

    /**
     * Sheet-only state, changed only through update so each change reads and writes one consistent
     * value; both UI flows recombine whenever it or the repository state emits.
     */
    private val userState = MutableStateFlow(StayFilterUserState())

    /**
     * Set by openSmarty and reset to null only by clearSmartyContext, so a request stays published
     * until the UI clears it.
     */
    private val _smartyRequest = MutableStateFlow<StaySmartySheetRequest?>(null)

    /** The place sheet to show for a property name or hotel chain search, or null while none is open. */
    internal val smartyRequest: StateFlow<StaySmartySheetRequest?> = _smartyRequest.asStateFlow()

    /**
     * Rebuilt whenever either source emits; distinctUntilChanged drops equal results, and an empty
     * SearchFilterState is exposed until the first combination arrives.
     */
    val commonUiState: StateFlow<SearchFilterState> = userState
        .combine(filterRepository.filterState) { state, filterState ->
            uiStateFactory.buildCommonSate(state, filterState)
        }
        .distinctUntilChanged()
        .defaultStateIn(SearchFilterState())

    /**
     * Same sources as commonUiState but built by buildFilterState, starting from Loading until the
     * repository state first combines with the user state.
     */
    val uiState: StateFlow<HotelsFilterState> = userState
        .combine(filterRepository.filterState) { state, filterState ->
            uiStateFactory.buildFilterState(state, filterState)
        }
        .distinctUntilChanged()
        .defaultStateIn(HotelsFilterState.Loading)

    fun submitShownFilterState(filter: StayFilterSelection) {
        val selectedFilter = when (filter) {
            is StayFilterSelection.Filter -> FilterItem.IndividualFilter(filter.filterType)
            StayFilterSelection.AllFilters -> FilterItem.AllFilters
            // None is not a valid request to show; it is logged and falls back to showing all
            // filters.
            StayFilterSelection.None -> {
                Logger.error(message = "No filter to show")
                FilterItem.AllFilters
            }
        }
        // Every option list starts collapsed; the grouped list shows its top-level items, the
        // others their first few.
        val numberOfItems = optionCountProvider.numberOfItems
        // Each call collapses every option list again, discarding earlier expansion; with
        // numberOfItems 5, every option gets LimitedItems(5) except TYPE_OF_STAY, which is grouped
        // by parents.
        userState.update {
            it.copy(
                selectedFilter = selectedFilter,
                expandedModes = StayFilterOption.entries.associateWith { SectionExpansion.Collapsed },
                expandTypes = StayFilterOption.entries.associateWith { option ->
                    if (option == StayFilterOption.TYPE_OF_STAY) ItemGrouping.GroupedByParents else ItemGrouping.LimitedItems(numberOfItems)
                },
            )
        }
    }

    fun submitEvent(action: HotelFilterAction) {
        when (action) {
            // Both only close the sheet: selections were already written to the repository as each
            // action arrived, so there is nothing left to apply here.
            HotelFilterAction.DismissSheet, HotelFilterAction.ShowResults -> dispatchCommand(HotelFilterEvent.DismissDialog)
            HotelFilterAction.ResetFilter -> resetFilter()
            HotelFilterAction.ShowOmnibusDirectiveDisclaimer -> dispatchCommand(HotelFilterEvent.OpenOmnibusDirectiveDisclaimer)
            is HotelFilterAction.UpdatePriceMode -> updatePriceMode(action.priceMode)
            is HotelFilterAction.UpdatePriceSelectionFinished ->
                filterRepository.updateFilterConfig<PriceFilterConfig> { it.copy(range = action.range) }
            is HotelFilterAction.ToggleItem -> updateOptionFilter(action.optionFilter) { toggleItem(action.id) }
            is HotelFilterAction.SelectAll -> updateOptionFilter(action.optionFilter) { selectAll(true) }
            is HotelFilterAction.ClearAll -> updateOptionFilter(action.optionFilter) { selectAll(false) }
            is HotelFilterAction.ToggleExpandedSelectionMode -> toggleExpansion(action.optionFilter)
            is HotelFilterAction.ToggleYourFilter -> filterRepository.toggleYourFilter(action.id)
            // Flips only the nested flag and keeps the rest of the location configuration.
            HotelFilterAction.ToggleOnlyHotelCity -> filterRepository.updateFilterConfig<StayLocationFilterConfig> {
                it.copy(onlyHotelsInCity = it.onlyHotelsInCity.copy(isSelected = !it.onlyHotelsInCity.isSelected))
            }
            is HotelFilterAction.SelectDistanceOption -> selectDistance(action.index)
            // The place search for a location; its result returns through
            // submitSmartyResultForLocation.
            HotelFilterAction.OpenSmartyForLocation -> openLocationSearch()
            is HotelFilterAction.OpenSmarty -> openSmarty(action.filterType)
            is HotelFilterAction.RemoveIdentityItem -> updateIdentityItems(action.filter) { items -> items - action.item.id }
            is HotelFilterAction.ToggleHotelClassItem -> filterRepository.updateFilterConfig<HotelClassFilterConfig> {
                // Hotel classes allow several selections at once.
                it.copy(items = it.items.toggle(action.id, singleChoice = false))
            }
            is HotelFilterAction.ToggleReviewScoreItem -> filterRepository.updateFilterConfig<ReviewScoreFilterConfig> {
                // Review scores are single choice: selecting one clears any other.
                it.copy(items = it.items.toggle(action.id, singleChoice = true))
            }
        }
    }

    /** The location picked in the place search opened by [HotelFilterAction.OpenSmartyForLocation]. */
    fun submitSmartyResultForLocation(location: SmartyLatLonResultBase) {
        // Stores the picked place's name and coordinates in the location configuration.
        filterRepository.updateFilterConfig<StayLocationFilterConfig> {
            it.copy(
                selectedLocationName = location.localizedDisplayName,
                selectedLatitude = location.latitude,
                selectedLongitude = location.longitude,
            )
        }
    }

    /** A hotel, brand or brand group picked in the place sheet of [filterType]; it joins that filter's chips. */
    fun submitSmartyResult(location: SmartyItem, filterType: HotelGroupingType) {
        // A city is not a hotel identity, so it is stored with the UNKNOWN type.
        val type = when (location) {
            is SmartyItem.Hotel -> IdentityType.HOTEL
            is SmartyItem.Brand -> IdentityType.BRAND
            is SmartyItem.BrandGroup -> IdentityType.BRAND_GROUP
            is SmartyItem.City -> IdentityType.UNKNOWN
        }
        // Items are keyed by id, so picking the same hotel or brand twice replaces its entry
        // instead of adding a duplicate chip.
        updateIdentityItems(filterType) { items ->
            items + (location.id to IdentityFilterSelection(location.id, location.title, type))
        }
    }

    /**
     * Called by the UI once the requested sheet has been handled; without it the same request
     * stays in smartyRequest.
     */
    fun clearSmartyContext() {
        _smartyRequest.value = null
    }

    /**
     * Resets run in a coroutine whose failures go to handleException, and the scope follows the
     * shown filter: all configurations when all filters are shown, only that category otherwise.
     */
    private fun resetFilter() = viewModelScope.launch(handleException()) {
        when (val selectedFilter = userState.value.selectedFilter) {
            FilterItem.AllFilters -> filterRepository.resetAllFilters()
            is FilterItem.IndividualFilter -> filterRepository.resetFilter(selectedFilter.type)
        }
    }

    /**
     * The change is tracked before the price configuration is updated.
     */
    private fun updatePriceMode(priceMode: PriceMode) {
        filterTracker.trackPriceModeChanged(priceMode)
        filterRepository.updateFilterConfig<PriceFilterConfig> { it.copy(priceMode = priceMode) }
    }

    /** Writes the new items of an option list into its configuration, keeping the configuration's type. */
    private fun updateOptionFilter(option: StayFilterOption, change: ItemsHolder.() -> Map<String, SearchFilterSelection>) {
        val configurations = filterRepository.filterState.value.filterConfigurations
        // Before any configuration is loaded there is nothing to edit, so the action is dropped.
        if (configurations.configurations.isEmpty()) return
        // The change runs on the option's current items and returns the full new items map, which
        // replaces the old one below.
        val items = configurations.getSelectionConfigBy(option).change()
        // Each option is written back into its own configuration class so updateFilterConfig finds
        // the matching typed configuration.
        when (option) {
            StayFilterOption.CITIES -> filterRepository.updateFilterConfig<CitiesStayFilterConfig> { it.copy(items = items) }
            StayFilterOption.NEIGHBORHOODS -> filterRepository.updateFilterConfig<NeighborhoodsStayFilterConfig> { it.copy(items = items) }
            StayFilterOption.AMENITIES -> filterRepository.updateFilterConfig<AmenitiesStayFilterConfig> { it.copy(items = items) }
            StayFilterOption.BOOKING_PROVIDERS -> filterRepository.updateFilterConfig<BookingSitesFilterConfig> { it.copy(items = items) }
            StayFilterOption.STYLE -> filterRepository.updateFilterConfig<StyleFilterConfig> { it.copy(items = items) }
            StayFilterOption.FREEBIES -> filterRepository.updateFilterConfig<FreebiesStayFilterConfig> { it.copy(items = items) }
            StayFilterOption.TYPE_OF_STAY -> filterRepository.updateFilterConfig<TypesOfStayFilterConfig> { it.copy(items = items) }
            StayFilterOption.OTHER -> filterRepository.updateFilterConfig<OthersFilterConfig> { it.copy(items = items) }
        }
    }

    private fun toggleExpansion(option: StayFilterOption) {
        userState.update { state ->
            val expansion = state.expandedModes[option]
            // An option missing from expandedModes, for example before submitShownFilterState has
            // run, is logged and leaves the state unchanged.
            if (expansion == null) {
                Logger.error(message = "Toggle expand mode for non existing filter: $option")
                state
            } else {
                // Only this option's entry is replaced; the others keep their expansion.
                state.copy(expandedModes = state.expandedModes + (option to expansion.toggle()))
            }
        }
    }

    /**
     * The distance list leaves out the first distance value: item [index] stands for the distance
     * at index + 1, and -1 ("any distance") for the whole range.
     */
    private fun selectDistance(index: Int) {
        filterRepository.updateFilterConfig<StayLocationFilterConfig> { config ->
            val last = if (index < 0) config.distanceValues.lastIndex else index + 1
            config.copy(selectedRange = 0..last)
        }
    }

    private fun openLocationSearch() {
        // Without a location configuration there are no city ids or location request to search
        // with, so nothing opens.
        val config = locationConfig() ?: return
        // The place search is seeded with the configuration's city ids and location request.
        dispatchCommand(HotelFilterEvent.LaunchSmarty(staysIntentFactory.buildIntent(config.ctids, config.locationRequest)))
    }

    private fun openSmarty(filterType: HotelGroupingType) {
        // The grouping type picks the filter category whose title heads the sheet.
        val category = when (filterType) {
            HotelGroupingType.PROPERTY_NAME -> HotelFilterCategory.PROPERTY_NAME
            HotelGroupingType.HOTEL_CHAIN -> HotelFilterCategory.HOTEL_CHAIN
        }
        // Builds the common state as if that filter alone were shown, so the sheet's title is the
        // one that filter's own screen would display.
        val title = uiStateFactory.buildCommonSate(
            StayFilterUserState(selectedFilter = FilterItem.IndividualFilter(category)),
            filterRepository.filterState.value,
        ).title
        // Publishing the request opens the sheet; the search is limited to the configured cities,
        // or to none when there is no location configuration.
        _smartyRequest.value = StaySmartySheetRequest(
            SmartySheetContext(
                title = title,
                placeholder = i18NUtils.getString(filterType.placeholderRes),
                cityIds = locationConfig()?.ctids.orEmpty(),
                smartyType = filterType.smartyType,
            ),
            filterType,
        )
    }

    private fun updateIdentityItems(
        filterType: HotelGroupingType,
        change: (Map<String, IdentityFilterSelection>) -> Map<String, IdentityFilterSelection>,
    ) {
        // Property names and hotel chains use separate configurations, each with its items keyed
        // by id.
        when (filterType) {
            HotelGroupingType.PROPERTY_NAME ->
                filterRepository.updateFilterConfig<PropertyNamesFilterConfig> { it.copy(items = change(it.items)) }
            HotelGroupingType.HOTEL_CHAIN ->
                filterRepository.updateFilterConfig<HotelChainsFilterConfig> { it.copy(items = change(it.items)) }
        }
    }

    /**
     * Null when the loaded configurations have no location configuration, including before any are
     * loaded.
     */
    private fun locationConfig(): StayLocationFilterConfig? =
        filterRepository.filterState.value.filterConfigurations.getOrNull<StayLocationFilterConfig>()

    /**
     * Flips the selection of [id]. A single-choice list (review scores) keeps at most one item
     * selected; a disabled item doesn't change.
     */
    private fun Map<String, SearchFilterRatingSelection>.toggle(id: String, singleChoice: Boolean): Map<String, SearchFilterRatingSelection> {
        // An unknown id or a disabled item returns the map unchanged.
        val item = this[id]?.takeIf { it.isEnabled } ?: return this
        val isSelected = !item.isSelected
        // Example with singleChoice and a selected, b unselected: toggling b selects b and clears
        // a. Toggling a alone deselects it and leaves the others as they were, so none stays
        // selected.
        return mapValues { (key, value) ->
            when {
                key == id -> value.copy(isSelected = isSelected)
                // Others are cleared only when the toggled item became selected; in a multi-choice
                // list they are never touched.
                singleChoice && isSelected -> value.copy(isSelected = false)
                else -> value
            }
        }
    }
}
