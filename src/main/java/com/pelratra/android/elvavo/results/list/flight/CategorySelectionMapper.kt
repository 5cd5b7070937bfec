/*
 * Connects the flight quality categories in the filter data to the quality filter config through
 * the shared selection builder. get builds the category selections with prices in the search
 * currency. set writes the config's choices back to the same categories.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.flightQuality
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import filter.selection.FilterSelectionBuilder
import flight.filter.QualityFlightFilterConfig as QualityFilterConfig

class CategorySelectionMapper(private val helper: FilterSelectionBuilder) : FilterConfigHandler<QualityFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): QualityFilterConfig {
        // The property reference lets the builder read the current quality categories whenever it
        // needs them.
        return QualityFilterConfig(helper.buildSelectionByCategory(filterData::flightQuality, searchData.currencyCode))
    }

    override fun set(config: QualityFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        // Writes through the same property reference that get reads, so both directions use one
        // source.
        helper.updateFilterDataByCategory(filterData::flightQuality, config)
    }
}
