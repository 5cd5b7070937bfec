/*
 * Converts the filter data to a HotelFilterData through the mapper's toV8FilterData and tags the
 * result with the given source before returning it.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import app.iris.filter.IrisHotelSearchFilterData

private class FilterDataCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val filterData: IrisHotelSearchFilterData,
    private val builder: HotelSearchStateBuilder,
    private val source: FilterSource,
) {
    suspend operator fun invoke(): HotelFilterData? {
        // If activeFilter or request is null on the builder, null is passed for ctids or location.
        val data = mapper.toV8FilterData(
            filterData,
            builder.activeFilter?.ctids,
            builder.request?.location
        )
        // When conversion yields null, the ?. call skips the tag and null is returned as is.
        data?.lastChangeSource = source
        return data
    }
}
