/*
 * Moves stops filter state between FlightFilterData and StopsFlightFilterConfig in two shapes: one
 * flat list for the whole search, or one list per leg tagged with that leg's origin airport. The
 * build methods turn options into SearchFilterSelection maps keyed by option value, and
 * updateSelections writes a config back. isLastStopsSelectionByLeg records which shape was used
 * last. A flat selection made while that flag is false is copied onto matching per-leg options,
 * while a per-leg selection clears the flat ones.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.extensions.falseIfNull
import app.search.title.SearchTitleFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults
import flight.filter.StopsFlightFilterConfig
import flight.filter.StopsFlightFilterConfig.RangedStop
import search.filter.selection.SearchFilterSelection

class RangedStopsSelectionMapper(private val searchFormatter: SearchTitleFormatter) {

    /**
     * An option is visible only when it is not hidden and its value is non-empty. A null enabled
     * or selected state reads as false, and the price is converted with toInt before formatting.
     */
    private fun createSearchFilterSelection(input: OptionFilter, currencyCode: String?): SearchFilterSelection {
        val value = input.value
        val visible = !input.isHidden && !input.value.isNullOrEmpty()
        val title = input.label.orEmpty()
        val showInSearchForm = input.isEnabled.falseIfNull()
        val selected = input.isSelected.falseIfNull()
        val price = input.price?.let { searchFormatter.formatPrice(currencyCode, it.toInt()) }
        return SearchFilterSelection(value, isVisible = visible, isEnabled = showInSearchForm, label = title, isSelected = selected, priceText = price)
    }

    // Unknown airports yield null; known ones fall back to the given code when no short station name applies.
    private fun getAirportCode(airportCode: String?, responseAdapter: IrisFlightSearchResults) =
        responseAdapter.getAirportByAirportCode(airportCode)
            ?.let { responseAirport ->
                if (responseAirport.stationType != null) {
                    responseAirport.shortStationName
                } else {
                    null
                } ?: airportCode
            }

    /**
     * Selections are matched by leg index and by entry position within each leg's map, so config
     * order must line up with filter data order; positions missing on either side are skipped.
     */
    private fun updateRangedStopsByLegSelections(config: StopsFlightFilterConfig, filterData: FlightFilterData) {
        for ((legIndex, legConfig) in config.rangedStopsByLeg.withIndex()) {
            for ((index, stops) in legConfig.stops.entries.withIndex()) {
                filterData.rangedStopsByLeg.getOrNull(legIndex)?.getOrNull(index)
                    ?.apply {
                        isSelected = stops.value.isSelected
                        setSelectedOverrideDisabled(stops.value.isSelected)
                    }
            }
        }
        // If any per-leg option is active, the flag is set and every flat option is deselected;
        // otherwise the flat options are reset.
        val lastStopsSelectionByLeg = filterData.rangedStopsByLeg.any { it.any { it.isActive } }
        filterData.isLastStopsSelectionByLeg = lastStopsSelectionByLeg
        if (lastStopsSelectionByLeg) {
            filterData.rangedStops.forEach {
                it.isSelected = false
                it.setSelectedOverrideDisabled(false)
            }
        } else {
            filterData.resetRangedStops()
        }
    }

    /**
     * Each config list is applied by position onto the flat options, and a selected option is
     * mirrored onto the per-leg options unless the per-leg flag is set.
     */
    private fun updateRangedStopsSelections(config: StopsFlightFilterConfig, filterData: FlightFilterData) {
        config.rangedStops.forEach { rangedStops ->
            for ((index, stops) in rangedStops.stops.entries.withIndex()) {
                filterData.rangedStops.getOrNull(index)?.apply {
                    isSelected = stops.value.isSelected
                    if (stops.value.isSelected) {
                        if (!filterData.isLastStopsSelectionByLeg) {
                            updateSelectionForRangedStopsByLeg(filterData, this)
                        }
                    }
                }
            }
        }
        // Cleared after applying, so the flat selection now counts as the last one made.
        filterData.isLastStopsSelectionByLeg = false
    }

    /**
     * Each per-leg option ends up selected exactly when it matches the stops type of the given
     * flat option, so non-matching options are deselected.
     */
    private fun updateSelectionForRangedStopsByLeg(filterData: FlightFilterData, rangedStop: OptionFilter) {
        filterData.rangedStopsByLeg.forEach { rangedStopsByLeg ->
            rangedStopsByLeg.forEach {
                val matching = StopsFilterType.matchesFilter(StopsFilterType.fromFilter(rangedStop), it)
                it.setSelectedOverrideDisabled(matching)
                it.isSelected = matching
            }
        }
    }

    /**
     * Options with empty values are dropped, and leg i's origin airport supplies the code, which
     * is null when no leg exists at that index.
     */
    fun buildRangedStopsByLegSelection(searchData: FlightSearchState, filterData: FlightFilterData): List<RangedStop> {
        return searchData.request?.legs?.let { legs ->
            filterData.rangedStopsByLeg
                .mapIndexed { index, rangedStops ->
                    val stopsMap = rangedStops
                        .filter { it.value.isNullOrEmpty().not() }
                        .associate { it.value.orEmpty() to createSearchFilterSelection(it, searchData.currencyCode) }
                    RangedStop(
                        airportCode = legs.getOrNull(index)?.origin?.let { getAirportCode(it.airportCode, searchData.responseAdapter) },
                        stops = stopsMap,
                    )
                }
        } ?: emptyList()
    }

    fun buildRangedStopsSelection(searchData: FlightSearchState, filterData: FlightFilterData): List<RangedStop> {
        val stopsMap = filterData.rangedStops
            .filter { it.value.isNullOrEmpty().not() }
            .associate {
                // Building has a side effect: a selected flat option is pushed onto the per-leg
                // options unless the per-leg flag is set.
                if (it.isSelected) {
                    if (!filterData.isLastStopsSelectionByLeg) {
                        updateSelectionForRangedStopsByLeg(filterData, it)
                    }
                }
                it.value.orEmpty() to createSearchFilterSelection(it, searchData.currencyCode)
            }
        // Always a single entry whose airport code is null.
        return listOf(RangedStop(airportCode = null, stops = stopsMap))
    }

    fun updateSelections(config: StopsFlightFilterConfig, filterData: FlightFilterData) {
        // The config's own flag picks which shape of selections is applied.
        if (config.isLastStopsSelectionByLeg) {
            updateRangedStopsByLegSelections(config, filterData)
        } else {
            updateRangedStopsSelections(config, filterData)
        }
    }
}
