/*
 * Turns flight filter data and the user's screen choices (selected filter, section expansion, item
 * limits) into render-ready state for the filter screen. buildCommonState produces the header, and
 * buildFilterState produces the body: either one filter's state or, for the all-filters view, an
 * optional "your filters" block followed by one item per visible filter type. Both go through
 * buildIndividualFilterState, which picks the first config of the matching kind from
 * filterConfigurations and hands it to a type-specific builder. A builder returns null when its
 * config is absent. That null drops the filter from the all-filters list, or turns a single-filter
 * view into Failed. The factory holds only its injected collaborators and keeps no state between
 * calls.
 */
package com.pelratra.android.search.flight.filters.ui

import android.content.Context
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.CounterIconItem
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.filters.ui.ItemGrouping
import com.pelratra.android.search.filters.ui.OptionSelectionFilterUiState
import com.pelratra.android.search.filters.ui.OptionSelectionItems
import com.pelratra.android.search.filters.ui.SearchFilterHeaderState
import com.pelratra.android.search.filters.ui.SearchFilterState
import com.pelratra.android.search.filters.ui.SectionExpansion
import com.pelratra.android.search.filters.ui.numberOfItems
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterSelection as IndividualFilterState
import app.datetime.DateTimeProvider
import app.datetime.TimeFormatter
import flight.filter.AirlinesFlightFilterConfig
import flight.filter.AirportsFlightFilterConfig
import flight.filter.BagsFlightFilterConfig
import flight.filter.DurationFlightFilterConfig
import flight.filter.FlexDatesFlightFilterConfig as FlexDatesFilterConfig
import flight.filter.FlightFilterState as FlightFilterData
import flight.filter.FlightFilterType
import flight.filter.FlightPriceFilterConfig
import flight.filter.LayoverAirportsFlightFilterConfig as LayoverAirportsFilterConfig
import flight.filter.StopsFlightFilterConfig
import flight.filter.TimesFlightFilterConfig
import flight.filter.getSelectionConfigBy
import app.flight.format.SearchResultsFormatter
import app.format.DisplayFormatter
import search.filter.selection.SearchFilterSelection

/**
 * Stateless mapper: every result is computed fresh from the arguments of each call. context is
 * used only by TimeFormatter and i18NUtils supplies all localized labels. flightSearchFormatter
 * handles titles and prices, while filterDateTimeFormatter handles durations and month-day dates.
 */
internal class FlightFilterUiStateFactory(
    private val context: Context,
    private val i18NUtils: I18NUtils,
    private val flightSearchFormatter: SearchResultsFormatter,
    private val timeProvider: DateTimeProvider,
    private val filterDateTimeFormatter: DisplayFormatter,
) {

    /**
     * Builds the header for whichever filter view is selected. The title comes from the selection
     * itself, and the second argument to SearchFilterState is always null.
     */
    fun buildCommonState(
        userState: FlightFilterUserState,
        filterState: FlightFilterData
    ): SearchFilterState {
        val selectedFilter = userState.selectedFilter
        // For a single filter, the flag is true only if that filter type is among activeFilters.
        // For the all-filters view, any active filter at all sets it. For example, with
        // activeFilters = {PRICE}, selecting STOPS gives false and selecting AllFilters gives
        // true.
        val hasSelectedItems = when (selectedFilter) {
            is FilterSelection2.IndividualFilter -> filterState.activeFilters.contains(selectedFilter.type)
            FilterSelection2.AllFilters -> filterState.activeFilters.any()
        }
        return SearchFilterState(
            flightSearchFormatter.formatFilterTitle(selectedFilter),
            null,
            hasSelectedItems,
        )
    }

    /**
     * Builds the body for the current selection. A single filter whose builder yields null becomes
     * FlightFilterState.Failed. In the all-filters view, such filters are left out of the list.
     */
    fun buildFilterState(
        userState: FlightFilterUserState,
        talraLioEstimateVisible: Boolean,
        filterState: FlightFilterData
    ): FlightFilterState {
        return when (val selectedFilter = userState.selectedFilter) {
            is FilterSelection2.IndividualFilter -> {
                buildIndividualFilterState(
                    individualFilter = selectedFilter.type,
                    userState = userState,
                    talraLioEstimateVisible = talraLioEstimateVisible,
                    searchState = filterState
                ) ?: FlightFilterState.Failed
            }

            FilterSelection2.AllFilters -> {
                // Visible filters are ordered by enum ordinal, so the on-screen order follows the
                // declaration order of FlightFilterType, not the order of visibleFilters.
                val sortedAllFilters = filterState.visibleFilters.sortedWith(compareBy { it.ordinal })
                // Taken from the sorted list before nulls are dropped. The divider test below
                // therefore compares against the last sorted position, not the last emitted item.
                val finalIndex = sortedAllFilters.lastIndex
                // The "your filters" block is added only when there are items to show. It always
                // gets a divider and the fixed column key "your_filter".
                val yourFilter = if (filterState.yourFilterItems.isNotEmpty()) {
                    val individualFilterState = buildYourFilterState(filterState.yourFilterItems)
                    FlightIndividualFilterItem(
                        state = individualFilterState,
                        columnKey = "your_filter",
                        title = i18NUtils.getString(R.string.YOUR_FILTERS_TITLE),
                        showDivider = true
                    )
                } else null
                // Each filter type goes through the same per-type builder used for single
                // selection. Types that map to null (for example FLEXIBLE_OPTIONS, or a type whose
                // config is missing) are skipped by mapIndexedNotNull.
                val filterItems = sortedAllFilters.mapIndexedNotNull { index, filterType ->
                    val individualFilterState = buildIndividualFilterState(
                        individualFilter = filterType,
                        userState = userState,
                        talraLioEstimateVisible = talraLioEstimateVisible,
                        searchState = filterState
                    )
                    // Column key is the enum name, so each key is unique per filter type. The
                    // divider is hidden only for the entry at finalIndex.
                    if (individualFilterState == null) null
                    else FlightIndividualFilterItem(
                        state = individualFilterState,
                        columnKey = filterType.name,
                        title = flightSearchFormatter.formatFilterTitle(FilterSelection2.IndividualFilter(filterType)),
                        showDivider = index != finalIndex
                    )
                }
                // The optional "your filters" block is placed ahead of the ordered per-type items.
                FlightFilterState.AllFilter(listOfNotNull(yourFilter) + filterItems)
            }
        }
    }

    /**
     * Central dispatch from filter type to builder. Returns null when the type has no UI here
     * (FLEXIBLE_OPTIONS), when its config is missing, or when the type is not known to
     * FlightFilterCategory.findOrNull.
     */
    private fun buildIndividualFilterState(
        individualFilter: FlightFilterType,
        userState: FlightFilterUserState,
        talraLioEstimateVisible: Boolean,
        searchState: FlightFilterData
    ): IndividualFilterState? {
        return when (individualFilter) {
            FlightFilterType.AIRLINES -> buildAirlinesState(searchState, userState)
            FlightFilterType.BAGS -> buildBagsFilterState(talraLioEstimateVisible, searchState)
            FlightFilterType.DURATION -> buildDurationFilterState(searchState)
            FlightFilterType.FLEX_DATES -> buildFlexDatesFilterState(searchState)
            // FLEXIBLE_OPTIONS is never rendered by this factory. It is Failed when selected alone
            // and absent from the all-filters list.
            FlightFilterType.FLEXIBLE_OPTIONS -> null
            FlightFilterType.LAYOVER_AIRPORTS -> buildLayoverAirportsState(searchState, userState)
            FlightFilterType.PRICE -> buildPriceFilterState(searchState)
            FlightFilterType.STOPS -> buildStopFilterState(searchState)
            FlightFilterType.TIMES -> buildTimesFilterState(searchState)
            FlightFilterType.AIRPORTS -> buildAirportsState(searchState, userState)
            else -> {
                val individualFilterType = FlightFilterCategory.findOrNull(individualFilter)
                if (individualFilterType == null) {
                    Logger.error("FlightFilterUiStateFactory", "Unsupported filter type: $individualFilter")
                    null
                } else {
                    buildOptionFilterState(individualFilterType, searchState, userState)
                }
            }
        }
    }

    /**
     * Builds the airline checkbox list. When grouping by alliance is on, a parent row's tri-state
     * is derived from its children.
     */
    private fun buildAirlinesState(
        searchState: FlightFilterData,
        userState: FlightFilterUserState,
    ): IndividualFilterState {
        // Only the first AirlinesFlightFilterConfig is used. With none present, the list is empty
        // but a state is still returned, unlike the builders that return null.
        val airlinesFlightFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<AirlinesFlightFilterConfig>().firstOrNull()
        // Despite its name, this is a Boolean. It is false when there is no config or grouping is
        // off, and then every row is a plain checkbox.
        val numberOfParents = airlinesFlightFilterConfig?.isGroupByAlliance ?: false
        val filterItems = airlinesFlightFilterConfig?.items ?: emptyMap()

        // Built from all items, including invisible ones. A parent's combined state therefore also
        // counts children that are not displayed.
        val childrenParents = filterItems.values.groupBy { it.parentId }
        val items = filterItems.asSequence()
            .filter { it.value.isVisible }
            .map { filter ->
                val parentItem = filter.value
                val children = childrenParents.getOrDefault(parentItem.id, emptyList())
                // A plain checkbox is used when grouping is off, when the item is itself a child,
                // or when it has no children. Only a top-level item with at least one child
                // becomes a tri-state parent.
                if (!numberOfParents || parentItem.parentId != null || children.isEmpty()) {
                    ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                        title = parentItem.label,
                        id = parentItem.id,
                        isEnabled = parentItem.isEnabled,
                        isChecked = parentItem.isSelected,
                        secondaryText = parentItem.priceText,
                        indentationLevel = if (parentItem.parentId != null) 1 else 0,
                    )
                } else {
                    // Grouped parents show a combined check state of their children
                    val areAllChildrenChecked = children.all { it.isSelected }
                    // Checked when all children are selected, partially checked when at least one
                    // is, unchecked otherwise. For example, 2 of 3 selected gives
                    // PartiallyChecked.
                    val isAnyChildrenChecked = children.any { it.isSelected }

                    ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent(
                        title = parentItem.label,
                        id = parentItem.id,
                        isEnabled = parentItem.isEnabled,
                        state = when {
                            areAllChildrenChecked -> ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState.Checked
                            isAnyChildrenChecked -> ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState.PartiallyChecked
                            else -> ListItemModel.BrivelioListItemModelAction.ListItemCheckable.ListItemCheckableParent.ParentCheckState.Unchecked
                        },
                        secondaryText = parentItem.priceText,
                        indentationLevel = 0,
                    )
                }
            }.toList()

        // Expansion and limit lookups are keyed by FlightFilterCategory.AIRLINES, not by
        // FlightFilterType.
        val airlinesFilterType = FlightFilterCategory.AIRLINES
        val sectionExpansionState = userState.expandedModes[airlinesFilterType]
        val airlinesExpandType = userState.expandTypes[airlinesFilterType]
        val isCollapsed = sectionExpansionState == SectionExpansion.Collapsed
        // Truncation applies only when the user state has a LimitedItems mode and the section is
        // collapsed. For example, with 12 visible airlines, a limit of 5 and Collapsed, 5 rows are
        // shown.
        val shownItems = if (airlinesExpandType is ItemGrouping.LimitedItems && isCollapsed) {
            items.take(airlinesExpandType.numberOfItems)
        } else items
        // The header checkbox is computed over every visible row, not just the truncated ones.
        // expandMode is kept only when the full count exceeds the limit. With no expand type, the
        // Int.MAX_VALUE fallback makes the condition false and expandMode null, so no expand
        // control appears.
        val actualResultCount = items.size
        val uiState = OptionSelectionFilterUiState(
            controlState = SearchFilterHeaderState.EmbeddedCheckbox(
                SearchFilterHeaderState.EmbeddedCheckbox
                    .getState(items.all { it.isChecked }, items.any { it.isChecked })
            ),
            items = OptionSelectionItems.Single(shownItems),
            expandMode = sectionExpansionState.takeIf { actualResultCount > (airlinesExpandType?.numberOfItems ?: Int.MAX_VALUE) },
        )
        // The grouping flag is passed along so the consumer knows whether parent rows exist.
        return IndividualFilterState.AirlineOptionSelection(uiState, numberOfParents, airlinesFilterType)
    }

    /**
     * Builds airport options as sections grouped by parentLabel. A missing config gives empty
     * sections rather than null.
     */
    private fun buildAirportsState(
        searchState: FlightFilterData, userState: FlightFilterUserState,
    ): IndividualFilterState {
        val airportFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<AirportsFlightFilterConfig>().firstOrNull()

        val airportItems = airportFilterConfig?.items.orEmpty()
        // The list holds one entry per parentLabel group, so the limiting and counting below work
        // on groups, not individual airports.
        val groupedOptions = airportItems.toGroupedOptionSelectionItems()

        val airportsFilterType = FlightFilterCategory.AIRPORTS
        val airportsExpansionState = userState.expandedModes[airportsFilterType]
        val airportsExpandType = userState.expandTypes[airportsFilterType]
        val isCollapsed = airportsExpansionState == SectionExpansion.Collapsed
        val shownOptions = if (airportsExpandType is ItemGrouping.LimitedItems && isCollapsed) {
            // Collapsed with LimitedItems keeps the first N groups whole. For example, 3 groups
            // with limit 2 show groups 1 and 2 with all their rows.
            groupedOptions.take(airportsExpandType.numberOfItems)
        } else groupedOptions
        // Counts groups, not rows. Six airports in two groups give 2, so with a limit of 2 no
        // expand control is offered.
        val elementResultCount = groupedOptions.size
        val airportsUiState = OptionSelectionFilterUiState(
            controlState = SearchFilterHeaderState.EmbeddedCheckbox(
                SearchFilterHeaderState.EmbeddedCheckbox
                    .getState(isChecked = shownOptions.all { item -> item.values.all { it.isChecked } },
                        isPartial = shownOptions.any { item -> item.values.any { it.isChecked } })
            ),
            items = shownOptions,
            expandMode = airportsExpansionState.takeIf {
                // Same Int.MAX_VALUE fallback as airlines: without an expand type, expandMode is
                // null.
                elementResultCount > (airportsExpandType?.numberOfItems ?: Int.MAX_VALUE)
            },
        )
        // The category key tells the consumer which filter these selections belong to.
        return IndividualFilterState.OptionSelection(airportsUiState, airportsFilterType)
    }

    /**
     * Same grouping and limiting as airports, but no controlState is passed, so the header uses
     * OptionSelectionFilterUiState's default.
     */
    private fun buildLayoverAirportsState(
        searchState: FlightFilterData, userState: FlightFilterUserState,
    ): IndividualFilterState {
        val layoverAirportsFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<LayoverAirportsFilterConfig>().firstOrNull()

        val layoverAirportItems = layoverAirportsFilterConfig?.items.orEmpty()
        // Rows are grouped by parentLabel in first-seen order; invisible entries are dropped
        // first.
        val groupedOptions = layoverAirportItems.toGroupedOptionSelectionItems()

        val layoverAirportsFilterType = FlightFilterCategory.LAYOVER_AIRPORTS
        val layoverAirportsSectionExpansionState = userState.expandedModes[layoverAirportsFilterType]
        val layoverAirportsExpandType = userState.expandTypes[layoverAirportsFilterType]
        val isCollapsed = layoverAirportsSectionExpansionState == SectionExpansion.Collapsed
        val shownOptions = if (layoverAirportsExpandType is ItemGrouping.LimitedItems && isCollapsed) {
            // Keeps whole groups when collapsed under a LimitedItems mode.
            groupedOptions.take(layoverAirportsExpandType.numberOfItems)
        } else groupedOptions
        val layoverAirportsUiState = OptionSelectionFilterUiState(
            items = shownOptions,
            expandMode = layoverAirportsSectionExpansionState.takeIf {
                // Expand mode is offered only when the group count exceeds the limit.
                groupedOptions.size > (layoverAirportsExpandType?.numberOfItems ?: Int.MAX_VALUE)
            },
        )
        // Category key LAYOVER_AIRPORTS goes into the result.
        return IndividualFilterState.OptionSelection(layoverAirportsUiState, layoverAirportsFilterType)
    }

    /**
     * Returns null when there is no flex-dates config, which removes the filter from the
     * all-filters list. Each cell is mapped one to one, so the row layout given by rowsCount is
     * preserved.
     */
    private fun buildFlexDatesFilterState(searchState: FlightFilterData): IndividualFilterState? {
        val flexDatesFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<FlexDatesFilterConfig>().firstOrNull() ?: return null
        // The currency may be null. It is passed to the price formatter as is.
        val currency = searchState.currencyCode
        val filterState = IndividualFilterState.FlexDatesFilter(
            rowsCount = flexDatesFilterConfig.rowsCount,
            flexData = flexDatesFilterConfig.flexData.map { item ->
                when (item) {
                    // Empty cells stay empty placeholders, keeping grid positions aligned with the
                    // config.
                    FlexDatesFilterConfig.FlexItem.Empty -> IndividualFilterState.FlexDatesFilter.RalviLorItem.Empty
                    is FlexDatesFilterConfig.FlexItem.RalviLor -> item.toUiRalviLor()
                    is FlexDatesFilterConfig.FlexItem.FlexPrice -> item.toUiFlexPrice(currency)
                }
            },
        )
        return filterState
    }

    /**
     * Builds two counters from the config's current selections. Returns null without a bags
     * config.
     */
    private fun buildBagsFilterState(
        talraLioEstimateVisible: Boolean,
        searchState: FlightFilterData,
    ): IndividualFilterState? {
        val bagsFlightFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<BagsFlightFilterConfig>().firstOrNull() ?: return null
        val carryOnBagsTitle = i18NUtils.getString(R.string.FLIGHT_SEARCH_CARRY_ON_BAGS_LABEL)
        // Carry-on bags range from DEFAULT_BAGS_COUNT (0) to MAX_CARRY_ON_BAGS_COUNT (1).
        val carryOnBagItem = CounterIconItem(
            title = carryOnBagsTitle,
            selectedValue = bagsFlightFilterConfig.carryOnBags,
            maximumValue = MAX_CARRY_ON_BAGS_COUNT,
            minimumValue = DEFAULT_BAGS_COUNT,
        )
        val checkedBagsTitle = i18NUtils.getString(R.string.FLIGHT_SEARCH_CHECKED_BAGS_LABEL)
        // Checked bags range from 0 to MAX_CHECKED_BAGS_COUNT (2).
        val checkedBagItem = CounterIconItem(
            title = checkedBagsTitle,
            selectedValue = bagsFlightFilterConfig.checkedBags,
            maximumValue = MAX_CHECKED_BAGS_COUNT,
            minimumValue = DEFAULT_BAGS_COUNT,
        )
        // The visibility of the estimate comes straight from the caller's flag, not from the
        // config.
        val filterState = IndividualFilterState.BagsFilter(
            estimateBaggageVisible = talraLioEstimateVisible,
            carryOnBags = carryOnBagItem,
            checkedBags = checkedBagItem,
        )
        return filterState
    }

    /**
     * Builds the price histogram and labels. Returns null without a price config.
     */
    private fun buildPriceFilterState(searchState: FlightFilterData): IndividualFilterState? {
        val flightPriceFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<FlightPriceFilterConfig>().firstOrNull() ?: return null
        // Averages whose integer part is 0 or less are treated as absent, so no average
        // description is shown. For example, 0.7 truncates to 0 and gives null, while 125.9 is
        // kept and later formatted as 125.
        val averagePrice = if (flightPriceFilterConfig.averagePrice.toInt() > 0) flightPriceFilterConfig.averagePrice else null
        val filterState = IndividualFilterState.PriceRangeFilter(
            selectionRange = flightPriceFilterConfig.range,
            formattedPrices = flightPriceFilterConfig.priceValues.map {
                // Each price tick is truncated to Int before formatting. A null result becomes an
                // empty label, so the label list stays the same length as priceValues.
                flightSearchFormatter.formatPrice(searchState.currencyCode, it.toInt()) ?: ""
            },
            priceCountData = flightPriceFilterConfig.counts.map { it.toInt().toFloat() },
            averagePriceDesc = averagePrice?.let {
                flightSearchFormatter.formatAveragePrice(searchState.currencyCode, it.toInt())
            },
        )
        return filterState
    }

    /**
     * Builds take-off and landing time sliders, skipping disabled entries. Returns null without a
     * times config.
     */
    private fun buildTimesFilterState(searchState: FlightFilterData): IndividualFilterState? {
        val timesFlightFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<TimesFlightFilterConfig>().firstOrNull() ?: return null
        val takeOffTimesFilter = timesFlightFilterConfig.takeOffTimes.mapIndexedNotNull { index, timesFilterConfig ->
            if (!timesFilterConfig.isEnabled) return@mapIndexedNotNull null
            // mapIndexedNotNull passes the index from the full list, disabled entries included.
            // For example, take-offs [enabled, disabled, enabled] produce ids TAKE_OFF_0 and
            // TAKE_OFF_2 with positions 0 and 2.
            createTimesFilter(index, timesFilterConfig, searchState.currencyCode, true)
        }
        val landingAtTimesFilter = timesFlightFilterConfig.landingAtTimes.mapIndexedNotNull { index, timesFilterConfig ->
            if (!timesFilterConfig.isEnabled) return@mapIndexedNotNull null
            // Landing entries use the same indexing, so their ids come out as LANDING_AT_n.
            createTimesFilter(index, timesFilterConfig, searchState.currencyCode, false)
        }
        return IndividualFilterState.TimesRangeFilter(
            takeOffTimes = takeOffTimesFilter,
            landingAtTimes = landingAtTimesFilter,
        )
    }

    /**
     * Maps one time slider: minute offsets become readable labels, the airport code becomes a
     * title, and the price histogram comes along.
     */
    private fun createTimesFilter(
        index: Int,
        timesFilter: TimesFlightFilterConfig.TimesFilter,
        currency: String?,
        isTakeOff: Boolean
    ): IndividualFilterState.TimesRangeFilter.TimesFilter {
        val basisDate = timesFilter.basisDate
        val readableTimesLabels = timesFilter.times.minutes.mapNotNull {
            val totalMinutes = it.toInt()
            // Without a basis date, minutes are read as time of day. For example, 90 minutes
            // becomes 5400 seconds of day and formats as 01:30.
            if (basisDate == null) {
                // Int times a Long constant yields a Long, so this multiplication works in Long
                // arithmetic.
                val convertToSeconds = totalMinutes * SECONDS_IN_MINUTE
                TimeFormatter.formatTimeComponent(context, timeProvider.ofSecondOfDay(convertToSeconds))
            } else {
                val minutes = totalMinutes.toLong()
                // With a basis date, minutes are added to its midnight. If that rolls past the
                // basis day, the label includes the date. For example, 1500 minutes lands at 01:00
                // the next day and uses formatDateAndTime.
                val localDateTime = timeProvider.appendMidnightTime(basisDate).plusMinutes(minutes)
                if (localDateTime.toLocalDate() == basisDate) TimeFormatter.formatTimeComponent(context, localDateTime)
                else TimeFormatter.formatDateAndTime(context, localDateTime)
            }
        }

        val airportCode = timesFilter.airportCode
        // The title template depends on direction. With no airport code, the title falls back to
        // an empty string.
        val airportPortion = if (airportCode != null) {
            i18NUtils.getString(
                if (isTakeOff) R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_TITLE else R.string.FLIGHTSEARCH_FILTER_LANDING_AT_TITLE,
                airportCode
            )
        } else null

        // Value and selected ranges pass through unchanged. Counts are truncated to whole numbers
        // before becoming floats.
        val priceFilter = IndividualFilterState.TimesRangeFilter.PricePerTime(
            valueRange = timesFilter.prices.valueRange,
            selectionRange = timesFilter.prices.selectedRange,
            priceCountData = timesFilter.prices.counts.map { it.toInt().toFloat() },
            formattedTimes = readableTimesLabels,
        )
        // The id is derived from direction and original index, so it remains unique between the
        // take-off and landing lists.
        return IndividualFilterState.TimesRangeFilter.TimesFilter(
            id = generateTimesItemId(isTakeOff, index),
            position = index,
            title = airportPortion ?: "",
            midPointPrice = timesFilter.midPointPrice?.let { midPointPrice -> flightSearchFormatter.formatPrice(currency, midPointPrice.toInt()) },
            prices = priceFilter,
        )
    }

    /**
     * Prefix encodes direction; position is the index in the unfiltered config list.
     */
    private fun generateTimesItemId(isTakeOff: Boolean, position: Int): String {
        return if (isTakeOff) "TAKE_OFF_$position" else "LANDING_AT_$position"
    }

    /**
     * Generic checkbox filter for any category without a dedicated builder. Visibility, parent
     * grouping and item limits decide which rows appear.
     */
    private fun buildOptionFilterState(
        optionFilter: FlightFilterCategory,
        searchState: FlightFilterData,
        userState: FlightFilterUserState,
    ): IndividualFilterState {
        // A missing selection config yields an empty list, not null, so the section still renders.
        val optionFilterState = searchState.filterConfigurations.getSelectionConfigBy(optionFilter)
        val sectionExpansionState = userState.expandedModes[optionFilter]
        val limitedItems = userState.expandTypes[optionFilter]
        val isCollapsed = sectionExpansionState == SectionExpansion.Collapsed
        val isExpanded = sectionExpansionState == SectionExpansion.Expanded

        val filterItems = optionFilterState?.items.orEmpty()
        val items = filterItems.entries.asSequence().filter { it.value.isVisible }
            .let { resultFilterSequence ->
                when {
                    // GroupedByParents collapsed shows only top-level rows. LimitedItems collapsed
                    // shows the first N visible rows. Any other combination shows all visible
                    // rows.
                    limitedItems == ItemGrouping.GroupedByParents && isCollapsed -> resultFilterSequence.filter { it.value.parentId == null }
                    limitedItems is ItemGrouping.LimitedItems && isCollapsed -> resultFilterSequence.take(limitedItems.numberOfItems)
                    else -> resultFilterSequence
                }
            }.map { filterItem ->
                val optionFilterItem = filterItem.value
                // Subtitles appear only on top-level rows while the section is not expanded. Child
                // rows are indented one level.
                ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                    title = optionFilterItem.label,
                    subtitle = if (isExpanded || optionFilterItem.parentId != null) null else optionFilterItem.subtitle,
                    id = filterItem.key,
                    isEnabled = optionFilterItem.isEnabled,
                    isChecked = optionFilterItem.isSelected,
                    secondaryText = optionFilterItem.priceText,
                    indentationLevel = if (optionFilterItem.parentId != null) 1 else 0
                )
            }

        // items is still a lazy Sequence here, so all, any and toList each run the filtering and
        // mapping again.
        val uiState = OptionSelectionFilterUiState(
            headerInformationText = headerInformationText(optionFilter),
            controlState =
                if (FlightFilterCategory.hasSelectAllSupport(optionFilter)) SearchFilterHeaderState.EmbeddedCheckbox(
                    SearchFilterHeaderState.EmbeddedCheckbox.getState(items.all { it.isChecked }, items.any { it.isChecked })
                ) else SearchFilterHeaderState.None,
            items = OptionSelectionItems.Single(items.toList()),
            expandMode = sectionExpansionState,
            hasMultiRowSupport = limitedItems != ItemGrouping.GroupedByParents,
        )
        // Wraps the state together with the category it came from.
        return IndividualFilterState.OptionSelection(uiState, optionFilter)
    }

    /**
     * Only PAYMENT_METHODS gets a header note. Every other category gets null.
     */
    private fun headerInformationText(optionFilter: FlightFilterCategory): String? =
        if (optionFilter == FlightFilterCategory.PAYMENT_METHODS) {
            // Localized fee disclaimer text.
            i18NUtils.getString(R.string.PAYMENT_FEE_DISCLAIMER_UPDATED)
        } else null

    /**
     * Flat list of visible user-pinned selections. No limit or expansion applies, and the header
     * control is left at its default.
     */
    private fun buildYourFilterState(items: List<SearchFilterSelection>): IndividualFilterState {
        val listItems = items.filter { it.isVisible }
            .map { filter ->
                ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                    title = filter.label,
                    id = filter.id,
                    isEnabled = filter.isEnabled,
                    isChecked = filter.isSelected,
                    secondaryText = filter.priceText,
                    indentationLevel = if (filter.parentId != null) 1 else 0,
                )
            }

        // Single-section list with defaults for all other fields.
        val uiState = OptionSelectionFilterUiState(
            items = OptionSelectionItems.Single(listItems),
        )
        // A dedicated state type so the consumer can tell it apart from normal option sections.
        return IndividualFilterState.YourFilter(uiState)
    }

    /**
     * Groups visible selections by parentLabel into titled sections. groupBy keeps first-seen key
     * order, and rows are never indented because the section title plays the parent role.
     */
    private fun Map<String, SearchFilterSelection>.toGroupedOptionSelectionItems(): List<OptionSelectionItems> = values
        .asSequence()
        .filter { it.isVisible }
        .groupBy { it.parentLabel }
        .map { (key, items) ->
            val resultItems = items.map { item ->
                ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                    title = item.label,
                    id = item.id,
                    isEnabled = item.isEnabled,
                    isChecked = item.isSelected,
                    secondaryText = item.priceText,
                    indentationLevel = 0,
                )
            }
            // The group key, possibly null, becomes the section title.
            OptionSelectionItems(
                values = resultItems,
                title = key,
            )
        }

    /**
     * Copies the fields one to one into the UI type.
     */
    private fun FlexDatesFilterConfig.FlexItem.RalviLor.toUiRalviLor(): IndividualFilterState.FlexDatesFilter.RalviLorItem.RalviLor {
        return IndividualFilterState.FlexDatesFilter.RalviLorItem.RalviLor(
            position = position,
            date = date,
            isSelected = isSelected,
            isEnabled = isEnabled,
        )
    }

    /**
     * Missing price, depart or return values become empty strings. Prices are truncated to Int
     * before formatting.
     */
    private fun FlexDatesFilterConfig.FlexItem.FlexPrice.toUiFlexPrice(currencyCode: String?): IndividualFilterState.FlexDatesFilter.RalviLorItem.FlexPrice {
        return IndividualFilterState.FlexDatesFilter.RalviLorItem.FlexPrice(
            position = position,
            formattedPrice = price?.let { flightSearchFormatter.formatPrice(currencyCode, it.toInt()) }
                ?: "",
            isSelected = isSelected,
            isEnabled = isEnabled,
            departValue = departValue ?: "",
            returnValue = returnValue ?: "",
            priceType = priceType,
        )
    }

    /**
     * Maps overall and per-leg stop options. Returns null without a stops config.
     */
    private fun buildStopFilterState(searchState: FlightFilterData): IndividualFilterState? {
        val stopsFlightFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<StopsFlightFilterConfig>().firstOrNull() ?: return null
        // Position is the index within each list, so both lists start at 0 independently.
        val rangedStops = stopsFlightFilterConfig.rangedStops
            .mapIndexed { index, rangedStop -> mapToUiRangedStop(index, rangedStop) }
        val rangedStopsByLeg = stopsFlightFilterConfig.rangedStopsByLeg
            .mapIndexed { index, rangedStop -> mapToUiRangedStop(index, rangedStop) }
        // The by-leg flag is carried over so the UI can restore which mode was last used.
        val specificStops = IndividualFilterState.StopOptionSelection(
            rangedStops = rangedStops,
            rangedStopsByLeg = rangedStopsByLeg,
            isLastStopsSelectionByLeg = stopsFlightFilterConfig.isLastStopsSelectionByLeg,
        )
        return specificStops
    }

    /**
     * One row of stop toggles, titled by its airport code when there is one.
     */
    private fun mapToUiRangedStop(
        index: Int,
        rangedStop: StopsFlightFilterConfig.RangedStop,
    ): IndividualFilterState.StopOptionSelection.RangedStop {
        // With no airport code, the title is null.
        val airportCode = rangedStop.airportCode
        // Uses the unformatted take-off template with the code as its argument.
        val airportPortion = airportCode?.let { code -> i18NUtils.getString(R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_FROM_NO_FORMATTING, code) }
        // The map key becomes the toggle id, so ids are unique within one ranged stop.
        val stops = rangedStop.stops.map { stop ->
            ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle(
                title = stop.value.label,
                id = stop.key,
                isEnabled = stop.value.isEnabled,
                isSelected = stop.value.isSelected,
                secondaryText = stop.value.priceText,
            )
        }
        // The position comes from the caller's index.
        return IndividualFilterState.StopOptionSelection.RangedStop(
            position = index,
            title = airportPortion,
            items = stops
        )
    }

    /**
     * Builds one entry per leg, each with optional layover and leg-length sliders. Returns null
     * without a duration config.
     */
    private fun buildDurationFilterState(searchState: FlightFilterData): IndividualFilterState? {
        val durationFlightFilterConfig = searchState.filterConfigurations.configurations
            .filterIsInstance<DurationFlightFilterConfig>().firstOrNull() ?: return null
        // Either slider is null when its value is absent, so a leg can show both, one or none.
        val durations = durationFlightFilterConfig.layoverAndLegDurations.map { layover ->
            val time = layover.layover?.let { layoverFilterValue ->
                IndividualFilterState.DurationFilter.Range(
                    valueRange = layoverFilterValue.valueRange,
                    selectedRange = layoverFilterValue.selectedRange,
                    formattedTimes = layoverFilterValue.durationValues.map { minutes ->
                        filterDateTimeFormatter.formatSmartDuration(minutes.toInt())
                    },
                )
            }
            // Leg-length labels are formatted the same way as layover labels, from whole minutes.
            val duration = layover.legLength?.let { durationLengthFilterValue ->
                IndividualFilterState.DurationFilter.Range(
                    valueRange = durationLengthFilterValue.valueRange,
                    selectedRange = durationLengthFilterValue.selectedRange,
                    formattedTimes = durationLengthFilterValue.durationValues.map { minutes ->
                        filterDateTimeFormatter.formatSmartDuration(minutes.toInt())
                    },
                )
            }
            // Airport text is null when no airport code is present.
            val airportDescription = layover.airportCode?.let { airportCode ->
                i18NUtils.getString(
                    R.string.FLIGHTSEARCH_FILTER_TAKE_OFF_FROM_NO_FORMATTING,
                    airportCode
                )
            }
            // Month-day text is null when there is no departure date.
            val departureDate = layover.departureDate?.let { filterDateTimeFormatter.formatMonthDay(it) }
            // Both parts produce the combined airport-and-date title. With no date, the airport
            // text is used alone. With no airport, the title is null even if a date exists.
            val concatenatedDescription = if (airportDescription != null && departureDate != null) {
                i18NUtils.getString(R.string.FLIGHTSEARCH_DURATION_AIRPORT_DATE_TITLE, airportDescription, departureDate)
            } else airportDescription
            // id comes from the leg's own index field, not from its list position.
            IndividualFilterState.DurationFilter.LayoverAndLegDuration(
                id = layover.index,
                title = concatenatedDescription,
                layover = time,
                legLength = duration,
            )
        }

        // Legs keep the config order.
        return IndividualFilterState.DurationFilter(layoverAndLegDurations = durations)
    }

    /**
     * Fixed bounds for the bag counters and the seconds-per-minute factor used for time-of-day
     * labels.
     */
    companion object {
        /**
         * Lower bound shared by both bag counters.
         */
        private const val DEFAULT_BAGS_COUNT = 0
        /**
         * Upper bound for carry-on bags.
         */
        private const val MAX_CARRY_ON_BAGS_COUNT = 1
        /**
         * Upper bound for checked bags.
         */
        private const val MAX_CHECKED_BAGS_COUNT = 2
        /**
         * A Long, so the seconds-of-day product is computed in Long arithmetic.
         */
        private const val SECONDS_IN_MINUTE = 60L
    }
}
