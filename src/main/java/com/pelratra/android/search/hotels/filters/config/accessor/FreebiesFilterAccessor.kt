/*
 * Converts between the freebies filter in HotelFilterData and a FreebiesStayFilterConfig through
 * FilterSelectionBuilder. get builds the config from the freebies filter and the search currency
 * code, and set returns it to the helper.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.FreebiesStayFilterConfig

class FreebiesFilterAccessor(private val helper: FilterSelectionBuilder) : ConfigAccessor<FreebiesStayFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): FreebiesStayFilterConfig =
        FreebiesStayFilterConfig(
            helper.buildSelection(
                filterDataProperty = filterData::getFreebies,
                currencyCode = searchData.currencyCode
            )
        )

    override fun set(config: FreebiesStayFilterConfig, filterData: HotelFilterData) {
        // This uses the same getFreebies reference as get, so the config is written back to its
        // own source filter.
        helper.updateFilterDataBy(filterDataProperty = filterData::getFreebies, config = config)
    }
}
