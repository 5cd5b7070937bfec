package com.pelratra.android.search.cars.filter

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter

/**
 * Every filter group is nullable, so a response may omit any of them; consumers must treat a null
 * list or range as absent rather than assume an empty one.
 */
data class CarFilterDataNetworkData(

        val pickUpNonAirport: List<OptionFilter>?,
        val pickUpAirport: List<OptionFilter>?,

        val dropOffNonAirport: List<OptionFilter>?,
        val dropOffAirport: List<OptionFilter>?,

        val agency: List<OptionFilter>?,
        val carClass: List<OptionFilter>?,

        val ecoFriendly: List<OptionFilter>?,
        val features: List<OptionFilter>?,
        val policies: List<OptionFilter>?,

        val prices: PriceRangeFilter?,

        val bags: RangeFilter?,
        val passengers: RangeFilter?,

        val youngDriverFee: CategoryFilter?,
        val seniorDriverFee: CategoryFilter?,
        val oneWayFee: CategoryFilter?,
        val afterHoursFee: CategoryFilter?,
        val settings: CarFilterDataSettings?,

        val carSharing: CategoryFilter?,

        val shuttle: List<OptionFilter>?,

        val sites: List<OptionFilter>?

)
