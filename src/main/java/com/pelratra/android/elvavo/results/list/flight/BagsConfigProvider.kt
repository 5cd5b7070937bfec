/*
 * Converts between the bag-fees filter state and a BagsFlightFilterConfig. get builds the config
 * from filter data, falling back to the request, and set writes the config's counts back into the
 * filter data.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.extensions.falseIfNull
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import flight.filter.BagsFlightFilterConfig

internal class BagsConfigProvider : FilterConfigHandler<BagsFlightFilterConfig> {

    override fun get(searchData: FlightSearchState, filterData: FlightFilterData): BagsFlightFilterConfig {
        // Unless a fees response reports bag fees enabled, an empty config with both counts null
        // is returned.
        return searchData.feesResponse
            ?.takeIf { it.hasBagFeesEnabled() }
            ?.let { feesResponse ->
                val request = searchData.request
                // A count stored in filter data wins, then the request's count, then 0; for
                // example, filter null and request 2 gives 2.
                val carryOnBagsCount = if (filterData.carryOnBagsCount == null) request?.carryOnBagsCount ?: 0 else filterData.carryOnBagsCount ?: 0
                val checkedBagCount = if (filterData.checkedBagsCount == null) request?.checkedBagsCount ?: 0 else filterData.checkedBagsCount ?: 0
                val carryOnFeesEnabled = feesResponse.areCarryOnFeesEnabled().falseIfNull()
                val checkedFeesEnabled = feesResponse.areCheckedBagFeesEnabled().falseIfNull()
                // Each count is kept only when its own fee type is enabled, so a disabled type
                // yields null even if bags were requested.
                BagsFlightFilterConfig(
                    carryOnBags = carryOnBagsCount.takeIf { carryOnFeesEnabled },
                    checkedBags = checkedBagCount.takeIf { checkedFeesEnabled }
                )
            } ?: emptyConfig()
    }

    override fun set(config: BagsFlightFilterConfig, searchData: FlightSearchState, filterData: FlightFilterData) {
        filterData.apply {
            checkedBagsCount = config.checkedBags
            carryOnBagsCount = config.carryOnBags
        }
    }

    private fun emptyConfig(): BagsFlightFilterConfig {
        return BagsFlightFilterConfig(
            carryOnBags = null,
            checkedBags = null
        )
    }
}
