/*
 * Converts between the amenities filter in HotelFilterData and an AmenitiesStayFilterConfig, with
 * FilterSelectionBuilder doing the work in both directions. get reads the amenities filter and set
 * writes a config back into it.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.AmenitiesStayFilterConfig

class AmenitiesFilterAccessor(private val helper: FilterSelectionBuilder) : ConfigAccessor<AmenitiesStayFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): AmenitiesStayFilterConfig =
        AmenitiesStayFilterConfig(
            helper.buildSelection(
                filterDataProperty = filterData::getAmenities,
                currencyCode = searchData.currencyCode
            )
        )

    override fun set(config: AmenitiesStayFilterConfig, filterData: HotelFilterData) {
        helper.updateFilterDataBy(filterDataProperty = filterData::getAmenities, config = config)
    }
}
