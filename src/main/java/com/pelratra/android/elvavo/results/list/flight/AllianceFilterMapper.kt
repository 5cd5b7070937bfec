/*
 * Maps flight filter data to and from the airline filter config. get marks each alliance as
 * selected from its member airlines' states and builds airline rows that can be grouped by
 * alliance. set stores the grouping choice and writes the airline selections back through the
 * builder.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.AllianceSetting
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.AirlinesFlightFilterConfig
import flight.filter.AllianceItem

class AllianceFilterMapper(
    private val helper: AirlineSelectionBuilder
) : FilterConfigHandler<AirlinesFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): AirlinesFlightFilterConfig {
        val isGroupByAlliance = filterData.isShowAlliances
        val airlines = filterData.airlines
        val alliances = filterData.settings.airlines.alliances.map { setting ->
            // An alliance counts as selected when every airline filter belonging to it is selected
            val isSelected = airlines.filter { setting.airlines.contains(it.value) }.all { it.isSelected }
            setting.toItem(isSelected)
        }
        return AirlinesFlightFilterConfig(
            helper.buildSelection(airlines, alliances, searchData, isGroupByAlliance),
            isGroupByAlliance,
            alliances
        )
    }

    override fun set(config: AirlinesFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        // The grouping flag goes into filterData here; the builder then writes back only the
        // airline selection states.
        filterData.isShowAlliances = config.isGroupByAlliance
        helper.updateFilterDataBy(filterData.airlines, config)
    }

    private fun AllianceSetting.toItem(isSelected: Boolean): AllianceItem =
        AllianceItem(name, airlines.toSet(), isSelected = isSelected)
}
