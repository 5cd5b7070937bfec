/*
 * Copies the price filter selection between FlightFilterData and FlightPriceFilterConfig in both
 * directions; when the data has no price filter, writing does nothing and reading returns a zeroed
 * config.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.FlightPriceFilterConfig

class PriceFilterConfigHandler : FilterConfigHandler<FlightPriceFilterConfig> {
    override fun set(config: FlightPriceFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        // Writes the range ends as the selected bounds, so a range of 100..500 sets minimum 100
        // and maximum 500.
        filterData.prices?.selectedMinimum = config.range.first
        filterData.prices?.selectedMaximum = config.range.last
    }

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): FlightPriceFilterConfig {
        val priceFilter = filterData.prices ?: return emptyConfig()
        return FlightPriceFilterConfig(
            IntRange(
                priceFilter.selectedMinimum,
                priceFilter.selectedMaximum
            ),
            priceFilter.averagePrice,
            priceFilter.count.toList(),
            priceFilter.values.toList()
        )

    }

    private fun emptyConfig(): FlightPriceFilterConfig =
        FlightPriceFilterConfig(
            IntRange(0, 0),
            0,
            emptyList(),
            emptyList()
        )
}
