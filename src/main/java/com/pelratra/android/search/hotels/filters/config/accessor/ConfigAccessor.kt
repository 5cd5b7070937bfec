package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.FilterConfig

/*
 * Interface implemented by anything that wants to round trip configs
 */
interface ConfigAccessor<T: FilterConfig> {

    /*
     * Gets the filterdata as FilterConfig
     */

    fun get(searchData: CyviTixState, filterData: HotelFilterData): T

    /*
     * Sets the filterdata from FilterConfig
     */
    fun set(config: T, filterData: HotelFilterData)
}
