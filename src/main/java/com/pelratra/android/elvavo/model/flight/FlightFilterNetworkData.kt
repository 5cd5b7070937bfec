/*
 * Bundles the flight search filter groups into one value with no logic of its own. Each property
 * is either a single filter model or a list of them, and callers read only the groups they need.
 */
package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.DateRangeFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter

data class FlightFilterNetworkData(
    @JvmField val departures: List<DateRangeFilter>?,
    @JvmField val arrivals: List<DateRangeFilter>?,
    @JvmField val airlines: List<AirlineOptionFilter>?,
    @JvmField val prices: PriceRangeFilter?,
    @JvmField val layover: List<RangeFilter>?,
    @JvmField val legLength: List<RangeFilter>?,
    @JvmField val redEye: CategoryFilter?,
    @JvmField val wifi: CategoryFilter?,
    @JvmField val codeShare: CategoryFilter?,
    @JvmField val badItin: CategoryFilter?,
    @JvmField val hackFares: CategoryFilter?,
    @JvmField val equipment: List<OptionFilter>?,
    @JvmField val multipleAirlines: CategoryFilter?,
    @JvmField val flexPrices: List<List<FlexDatesPrice>>?,
    @JvmField val flexDepart: List<RalviLorOptionFilter>?,
    @JvmField val flexReturn: List<RalviLorOptionFilter>?,
    @JvmField val flexOption: CategoryFilter?,
    @JvmField val flexRefund: CategoryFilter?,
    @JvmField val flexChanges: CategoryFilter?,
    @JvmField val sites: List<OptionFilter>?,
    @JvmField val cabins: List<OptionFilter>?,
    @JvmField val rangedStops: List<OptionFilter>?,
    @JvmField val rangedStopsByLeg: List<List<OptionFilter>>?,
    @JvmField val settings: FlightFilterDataSettings?,
    @JvmField val transportTypes: List<OptionFilter>?,
    @JvmField val whiskyContent: List<OptionFilter>?,
    @JvmField val airports: MutableIrisAirportFilter?
)
