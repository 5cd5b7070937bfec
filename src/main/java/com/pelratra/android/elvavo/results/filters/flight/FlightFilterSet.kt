/*
 * Counts how many flight filters are active for one results view model. Twelve filter states, each
 * built from the same view model and application context, are asked for isActive. Stops are
 * handled separately through StopsFilterStatus, where either of its two ranged-stops flags adds a
 * single count. The nonstop check builds on that total, so it holds only when exactly one filter
 * is active and the nonstop-only stops choice is selected.
 */
package com.pelratra.android.elvavo.results.filters.flight

import android.content.Context
import com.pelratra.android.elvavo.results.filters.flight.airlines.AirlinesFilter
import com.pelratra.android.elvavo.results.filters.flight.airports.AirportsFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.cabin.CabinFilter
import com.pelratra.android.elvavo.results.filters.flight.duration.DurationFilterState
import com.pelratra.android.elvavo.results.filters.flight.equipment.EquipmentFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.ralvilor.RalviLorFilterState
import com.pelratra.android.elvavo.results.filters.flight.price.FlightPriceFilterModel
import com.pelratra.android.elvavo.results.filters.flight.quality.QualityFilterState
import com.pelratra.android.elvavo.results.filters.flight.sites.BookingSitesFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterStatus
import com.pelratra.android.elvavo.results.filters.flight.times.TimesFilterState
import com.pelratra.android.elvavo.results.filters.flight.transportationtype.TransportationTypeFilterSummary
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel
import extras.ExtraFilterState

class FlightFilterSet(
    viewModel: FlightResultsViewModel,
    appContext: Context,
) : FlightFilterUtils {

    /**
     * Built once at construction and kept for the set's lifetime. getActiveFilterCount re-reads
     * isActive on every call, so the order of this list does not affect the result.
     */
    private val regularFilters: List<BaseFlightFilterState> = listOf(
        RalviLorFilterState(viewModel, appContext),
        AirlinesFilter(viewModel, appContext),
        AirportsFilterViewModel(viewModel, appContext),
        DurationFilterState(viewModel, appContext),
        FlightPriceFilterModel(viewModel, appContext),
        QualityFilterState(viewModel, appContext),
        EquipmentFilterViewModel(viewModel, appContext),
        BookingSitesFilterViewModel(viewModel, appContext),
        CabinFilter(viewModel, appContext),
        TimesFilterState(viewModel, appContext),
        ExtraFilterState(viewModel, appContext),
        TransportationTypeFilterSummary(viewModel, appContext),
    )
    /**
     * Kept outside regularFilters because it reports stops through two flags rather than one
     * isActive.
     */
    private val rangedStopsFilterHelper = StopsFilterStatus(viewModel)

    override fun getActiveFilterCount(): Int {
        var rc = regularFilters.count { it.isActive }
        // Both flags together still add only 1. For example, two active regular filters plus
        // overall and per-leg ranged stops give 3.
        if (rangedStopsFilterHelper.isRangedStopsActive || rangedStopsFilterHelper.isRangedStopsByLegActive) {
            rc++
        }
        return rc
    }

    /**
     * isNonstopsOnlySelected alone is not enough. With nonstop plus an airline filter the count is
     * 2, so this returns false.
     */
    override fun isNonstopFilterTheOnlySelectedFilter() =
        getActiveFilterCount() == 1 &&
                rangedStopsFilterHelper.isNonstopsOnlySelected

}
