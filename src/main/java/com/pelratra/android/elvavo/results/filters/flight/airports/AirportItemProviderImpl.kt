/*
 * Turns the departure, arrival and layover options of a MutableIrisAirportFilter into adapter
 * items, one item per option, all computed once when the provider is constructed.
 */
package com.pelratra.android.elvavo.results.filters.flight.airports

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.MutableIrisAirportFilter

class AirportItemProviderImpl(airportFilter: MutableIrisAirportFilter) : AirportItemProvider {
    override val originItems: List<AirportFilterItems.AirportAdapterItem>

    override val destinationItems: List<AirportFilterItems.AirportAdapterItem>

    override val layoverItems: List<AirportFilterItems.AirportAdapterItem>

    override val combinedOriginDestinationItems: List<AirportFilterItems.AirportAdapterItem>

    init {
        originItems = airportFilter.departures.map { it.toAdapterItem() }
        destinationItems = airportFilter.arrivals.map { it.toAdapterItem() }
        layoverItems = airportFilter.layovers.map { it.toAdapterItem() }
        // Origins come first, then destinations; for example, 2 departures and 3 arrivals give 5
        // items, with the departures at positions 0 and 1.
        combinedOriginDestinationItems = originItems + destinationItems
    }

    /**
     * Wraps the single option in a one-element list.
     */
    private fun OptionFilter.toAdapterItem(): AirportFilterItems.AirportAdapterItem {
        return AirportFilterItems.AirportAdapterItem(listOf(this))
    }
}
