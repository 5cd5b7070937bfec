package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.filters.model.FilterSetting

/**
 * Groups a flight search's filter settings, one per category, any of which may be null; airlines
 * uses AirlineFilterSetting while every other category uses FilterSetting.
 */
data class FlightFilterSettingsNetworkData(
    val airports: FilterSetting?,
    val airlines: AirlineFilterSetting?,
    val equipment: FilterSetting?,
    val flexDepart: FilterSetting?,
    val flexReturn: FilterSetting?,
    val sites: FilterSetting?,
    val cabins: FilterSetting?,
    val rangedStops: FilterSetting?,
    val rangedStopsByLeg: FilterSetting?,
    val transportTypes: FilterSetting?,
    val whiskyContent: FilterSetting?,
)
