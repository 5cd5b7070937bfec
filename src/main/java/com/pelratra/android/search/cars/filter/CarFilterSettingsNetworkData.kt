package com.pelratra.android.search.cars.filter

import com.pelratra.android.search.filters.model.FilterSetting

/**
 * Holds settings only for the option-list groups; price, range and fee filters have no entry here.
 */
data class CarFilterSettingsNetworkData(

        val pickUpAirport: FilterSetting?,

        val pickUpNonAirport: FilterSetting?,

        val dropOffAirport: FilterSetting?,

        val dropOffNonAirport: FilterSetting?,

        val agency: FilterSetting?,

        val carClass: FilterSetting?,

        val features: FilterSetting?,

        val ecoFriendly: FilterSetting?,

        val sites: FilterSetting?,

        val policies: FilterSetting?,

        val shuttle: FilterSetting?

)
