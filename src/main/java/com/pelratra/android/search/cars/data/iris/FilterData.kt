package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.search.filters.iris.BaseFilter
import com.pelratra.android.search.filters.iris.CompositeFilter
import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.filters.iris.IrisOptionItem
import com.pelratra.android.search.filters.iris.IrisRangeFilter2
import com.pelratra.android.search.filters.iris.ValueSetFilter

/**
 * The filters of a car poll response, in the domain model: one entry per filter group the
 * response holds (null where it holds none). The locations are composite filters with an airport
 * and a non-airport group each.
 */
data class FilterData(
    val bagCapacity: IrisRangeFilter2? = null,
    val carOption: ValueSetFilter<IrisOptionItem>? = null,
    val carSharing: ValueSetFilter<IrisOptionItem>? = null,
    val carShuttle: ValueSetFilter<IrisOptionItem>? = null,
    val carClass: ValueSetFilter<IrisOptionItem>? = null,
    val dropOffLocation: CompositeFilter<BaseFilter>? = null,
    val ecoClass: ValueSetFilter<IrisOptionItem>? = null,
    val carFees: ValueSetFilter<IrisOptionItem>? = null,
    val passengerCapacity: IrisRangeFilter2? = null,
    val pickupLocation: CompositeFilter<BaseFilter>? = null,
    val carPolicies: ValueSetFilter<IrisOptionItem>? = null,
    val price: IrisRangeFilter2? = null,
    val carAgency: ValueSetFilter<IrisOptionItem>? = null,
    val sites: ValueSetFilter<IrisOptionItem>? = null,
) {
    /** Every group the response holds, in the order of the fields above. */
    val allFilters: List<IrisFilter>
        get() = listOfNotNull(
            bagCapacity, carOption, carSharing, carShuttle, carClass, dropOffLocation, ecoClass,
            carFees, passengerCapacity, pickupLocation, carPolicies, price, carAgency, sites,
        )
}
