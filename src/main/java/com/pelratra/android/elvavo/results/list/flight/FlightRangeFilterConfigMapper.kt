/*
 * Converts the flight layover and leg-length duration filters into a DurationFlightFilterConfig
 * and writes edited selections back. get walks the search request's legs and pairs each leg with
 * the layover and leg-length filters at the same position. set uses the same positions to copy
 * each selected range back into those filters. The two calls depend on the config list and both
 * filter lists keeping the leg order.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.extensions.falseIfNull
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.DurationFlightFilterConfig

class FlightRangeFilterConfigMapper : FilterConfigHandler<DurationFlightFilterConfig> {

    /**
     * Builds one entry per request leg. A leg with no request yields an empty config. A range is
     * built only when the filter at that index exists and is enabled, and otherwise it is null.
     */
    @Suppress("MagicNumber")
    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): DurationFlightFilterConfig {
        val layovers = filterData.layover ?: emptyList()
        val legLengths = filterData.legLength ?: emptyList()

        val layoverAndLegDurations = searchData.request?.legs.orEmpty()
            .mapIndexed { index, streamingFlightSearchRequestLeg ->
                val isLayoverEnabled = layovers.getOrNull(index)?.isEnabled.falseIfNull()
                val isLegDurationEnabled = legLengths.getOrNull(index)?.isEnabled.falseIfNull()

                DurationFlightFilterConfig.LayoverAndLegDuration(
                    index = index,
                    airportCode = streamingFlightSearchRequestLeg.origin.getAirportCode(searchData.responseAdapter),
                    departureDate = streamingFlightSearchRequestLeg.departureDate,
                    layover = if (isLayoverEnabled) {
                        // Integer bounds become float ranges. selectedRange is the user's current
                        // choice, and valueRange spans the default minimum to maximum.
                        DurationFlightFilterConfig.Range(
                            selectedRange = layovers[index].selectedMinimum.toFloat()..
                                layovers[index].selectedMaximum.toFloat(),
                            valueRange = layovers[index].defaultMinimum.toFloat()..
                                layovers[index].defaultMaximum.toFloat(),
                            durationValues = layovers[index].values.toList(),
                        )
                    } else null,
                    legLength = if (isLegDurationEnabled) {
                        DurationFlightFilterConfig.Range(
                            selectedRange = legLengths[index].selectedMinimum.toFloat()..
                                legLengths[index].selectedMaximum.toFloat(),
                            valueRange = legLengths[index].defaultMinimum.toFloat()..
                                legLengths[index].defaultMaximum.toFloat(),
                            durationValues = legLengths[index].values.toList(),
                        )
                    } else null,
                )
            }

        return DurationFlightFilterConfig(layoverAndLegDurations)
    }

    /**
     * Only the selected minimum and maximum are written back. Default bounds and enabled flags are
     * left unchanged.
     */
    override fun set(
        config: DurationFlightFilterConfig,
        searchData: FlightSearchState,
        filterData: FlightFilterData
    ) {
        // Each config entry is matched to a filter by its position in the list, not by its index
        // field.
        config.layoverAndLegDurations.forEachIndexed { i, legDuration ->
            legDuration.layover?.let {
                // A missing filter list or index is skipped silently, and so is a null range in
                // the config.
                filterData.layover?.getOrNull(i)?.apply {
                    // toInt truncates the float bounds. For example, a range of 90.7f..240.2f is
                    // stored as 90 and 240.
                    selectedMinimum = it.selectedRange.start.toInt()
                    selectedMaximum = it.selectedRange.endInclusive.toInt()
                }
            }
            legDuration.legLength?.let {
                filterData.legLength?.getOrNull(i)?.apply {
                    selectedMinimum = it.selectedRange.start.toInt()
                    selectedMaximum = it.selectedRange.endInclusive.toInt()
                }
            }
        }
    }
}
