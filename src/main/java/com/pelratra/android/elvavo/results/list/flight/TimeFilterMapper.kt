/*
 * Builds the take-off and landing time filter config from the departure and arrival ranges in the
 * filter data, and writes the chosen ranges back. Both directions match the i-th range to the i-th
 * request leg or config entry by position.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.TimesFlightFilterConfig

class TimeFilterMapper : FilterConfigHandler<TimesFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): TimesFlightFilterConfig {
        val takeOffTimesTimesFilters = mutableListOf<TimesFlightFilterConfig.TimesFilter>()
        val landingAtTimesTimesFilters = mutableListOf<TimesFlightFilterConfig.TimesFilter>()
        val departures = filterData.departures.orEmpty()
        val arrivals = filterData.arrivals.orEmpty()
        // The index i ties each request leg to the departure and arrival range at the same
        // position.
        var i = 0

        // A null request or no legs gives two empty lists. A leg that has no range at its index is
        // skipped in that list, so the output lists can be shorter than the number of legs.
        searchData.request?.legs
            .orEmpty()
            .forEach {
                // Take-off times are labelled with the leg's origin airport code, and landing
                // times with its destination code.
                departures.getOrNull(i)?.let { departure ->
                    takeOffTimesTimesFilters.add(departure.toTimeFilterConfig(it.origin.getAirportCode(searchData.responseAdapter)))
                }

                arrivals.getOrNull(i)?.let { arrival ->
                    landingAtTimesTimesFilters.add(arrival.toTimeFilterConfig(it.destination.getAirportCode(searchData.responseAdapter)))
                }

                i++
            }

        return TimesFlightFilterConfig(takeOffTimesTimesFilters, landingAtTimesTimesFilters)
    }

    /**
     * Each config entry's selected range is copied into the range at the same index. Entries
     * beyond the end of the list, or a null list, are ignored.
     */
    override fun set(config: TimesFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        var i = 0
        config.takeOffTimes.forEach { timesFilter ->
            filterData.departures?.getOrNull(i)?.let {
                // IntRange first and last become the selected minimum and maximum, for example
                // 6..18 sets 6 and 18.
                it.selectedMinimum = timesFilter.prices.selectedRange.first
                it.selectedMaximum = timesFilter.prices.selectedRange.last
            }
            i++
        }

        i = 0
        config.landingAtTimes.forEach { timesFilter ->
            filterData.arrivals?.getOrNull(i)?.let {
                it.selectedMinimum = timesFilter.prices.selectedRange.first
                it.selectedMaximum = timesFilter.prices.selectedRange.last
            }
            i++
        }
    }

    /**
     * Builds a leg's time filter entry from one range. The price list is kept unchanged, and only
     * the middle value ignores -1 entries.
     */
    private fun DateRangeFilter.toTimeFilterConfig(airportCode: String?): TimesFlightFilterConfig.TimesFilter {
        // -1 entries are left out of the min/max computation
        val validPrices = prices.filter { it != -1 }

        val minimumPrice = validPrices.minOrNull()
        val maximumPrice = validPrices.maxOrNull()
        // This is the midpoint of the lowest and highest valid price, using integer division. For
        // min 100 and max 205 it gives 100 + 105/2 = 152. It is null when every price is -1 or the
        // list is empty.
        val medianPrice = if (minimumPrice != null && maximumPrice != null) {
            minimumPrice + ((maximumPrice - minimumPrice) / 2)
        } else {
            null
        }

        // The default bounds become the full range and the selected bounds the current range.
        return TimesFlightFilterConfig.TimesFilter(
            airportCode,
            medianPrice,
            basisDate,
            isEnabled,
            TimesFlightFilterConfig.Price(
                IntRange(defaultMinimum, defaultMaximum),
                IntRange(selectedMinimum, selectedMaximum),
                prices),
            TimesFlightFilterConfig.Time(values.toList())
        )
    }
}
