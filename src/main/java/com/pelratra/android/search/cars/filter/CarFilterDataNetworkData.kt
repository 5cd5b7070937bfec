/*
 * Holds the car-search filter data as it comes from the network. It carries option lists for
 * pick-up and drop-off places, agencies, classes, features, policies, shuttle and sites, plus a
 * price range, bag and passenger ranges, fee category filters and a nested settings object.
 */
package com.pelratra.android.search.cars.filter

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter

data class CarFilterDataNetworkData(

        @JvmField val pickUpNonAirport: List<OptionFilter>?,
        @JvmField val pickUpAirport: List<OptionFilter>?,

        @JvmField val dropOffNonAirport: List<OptionFilter>?,
        @JvmField val dropOffAirport: List<OptionFilter>?,

        @JvmField val agency: List<OptionFilter>?,
        @JvmField val carClass: List<OptionFilter>?,

        @JvmField val ecoFriendly: List<OptionFilter>?,
        @JvmField val features: List<OptionFilter>?,
        @JvmField val policies: List<OptionFilter>?,

        @JvmField val prices: PriceRangeFilter?,

        @JvmField val bags: RangeFilter?,
        @JvmField val passengers: RangeFilter?,

        @JvmField val youngDriverFee: CategoryFilter?,
        @JvmField val seniorDriverFee: CategoryFilter?,
        @JvmField val oneWayFee: CategoryFilter?,
        @JvmField val afterHoursFee: CategoryFilter?,
        @JvmField val settings: CarFilterDataSettings?,

        @JvmField val carSharing: CategoryFilter?,

        @JvmField val shuttle: List<OptionFilter>?,

        @JvmField val sites: List<OptionFilter>?

)
