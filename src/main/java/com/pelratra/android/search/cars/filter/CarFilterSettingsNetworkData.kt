/*
 * Holds one optional setting for each option-list filter of the car search, under the same names
 * as the list fields in CarFilterDataNetworkData.
 */
package com.pelratra.android.search.cars.filter

import com.pelratra.android.search.filters.model.FilterSetting

/**
 * The price, range and fee filters have no entry here, and any setting may be null.
 */
data class CarFilterSettingsNetworkData(

        @JvmField val pickUpAirport: FilterSetting?,

        @JvmField val pickUpNonAirport: FilterSetting?,

        @JvmField val dropOffAirport: FilterSetting?,

        @JvmField val dropOffNonAirport: FilterSetting?,

        @JvmField val agency: FilterSetting?,

        @JvmField val carClass: FilterSetting?,

        @JvmField val features: FilterSetting?,

        @JvmField val ecoFriendly: FilterSetting?,

        @JvmField val sites: FilterSetting?,

        @JvmField val policies: FilterSetting?,

        @JvmField val shuttle: FilterSetting?

)
