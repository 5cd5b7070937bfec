/*
 * Routes flight filter queries and resets to a handler chosen per filter type from one fixed map.
 * The active and visible sets are built by asking every handler in the map, so a type missing from
 * the map is never reported. Resets look the type up and do nothing when no handler is registered.
 * Restoring last selections runs only for handlers that also implement LastSelectionsRestorer.
 */
package com.pelratra.android.elvavo.results.list.flight

import flight.filter.FlightFilterType
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class CalendarPickerLauncher() : FlightFilterAccessor {

    /**
     * The keys of this map decide which filter types this class can report or reset; a
     * FlightFilterType value with no entry here is ignored.
     */
    private val filterItemHandlers = mapOf(
        FlightFilterType.STOPS to RangedStopsFilter,
        FlightFilterType.TIMES to DateRangeFilterStrategy,
        FlightFilterType.AIRLINES to AirlineFilterHandler,
        FlightFilterType.BAGS to BagFeesFilter,
        FlightFilterType.FLEXIBLE_OPTIONS to FlexOptionFilterRule,
        FlightFilterType.AIRPORTS to AirportFilterHandler,
        FlightFilterType.LAYOVER_AIRPORTS to LayoverFilterHandler,
        FlightFilterType.DURATION to FlightFilterHandler,
        FlightFilterType.CABIN_CLASS to CabinFilterStrategy,
        FlightFilterType.PRICE to BrivelioRangeSliderKt,
        FlightFilterType.BOOKING_SITES to SiteFilterHandler,
        FlightFilterType.FLEX_DATES to RalviLorFilter,
        FlightFilterType.FLIGHT_QUALITY to FlightQualityFilterHandler,
        FlightFilterType.TRANSPORTATION_OPTIONS to TransportationFilter,
        FlightFilterType.AIRCRAFT to EquipmentFilterHandler,
        FlightFilterType.PAYMENT_METHODS to PfcPaymentMethodFilter,
        FlightFilterType.INSTANT_BOOKING to ContentOptionFilterSection,
    )

    override fun getActiveFilters(
        searchState: FlightSearchState,
        filterData: FlightFilterData?
    ): Set<FlightFilterType> {
        // A null filterData gives an empty set without asking any handler; otherwise each
        // handler's isFilterActive decides whether its key is kept, and toMap().keys collects just
        // those keys.
        return filterData
            ?.let { nonNullData ->
                filterItemHandlers.mapNotNull { (key, value) ->
                    if (value.isFilterActive(searchState, nonNullData)) key to value else null
                }.toMap().keys
            } ?: emptySet()
    }

    override fun getVisibleFilters(
        searchState: FlightSearchState,
        filterData: FlightFilterData?
    ): Set<FlightFilterType> {
        // Same filtering as getActiveFilters, but using each handler's isVisible check.
        return filterData
            ?.let { nonNullData ->
                filterItemHandlers.mapNotNull { (key, value) ->
                    if (value.isVisible(searchState, nonNullData)) key to value else null
                }.toMap().keys
            } ?: emptySet()
    }


    override fun resetFilterOf(
        searchState: FlightSearchState,
        filter: FlightFilterType,
        filterData: FlightFilterData
    ) {
        filterItemHandlers[filter]?.resetFilter(searchState, filterData)
    }

    override fun resetFilterOfSelections(
        searchState: FlightSearchState,
        filter: FlightFilterType,
        filterData: FlightFilterData
    ) {
        filterItemHandlers[filter]?.let {
            // Handlers that do not implement LastSelectionsRestorer are skipped, so this call can
            // leave the filter unchanged.
            if (it is LastSelectionsRestorer) {
                it.resetToLastSelections(searchState, filterData)
            }
        }
    }
}
