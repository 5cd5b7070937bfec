/*
 * Converts between the cities filter in HotelFilterData and a CitiesStayFilterConfig through
 * FilterSelectionBuilder. get builds the config from the cities filter and the search currency
 * code, and set hands the config back to the helper.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.CitiesStayFilterConfig

class CitiesFilterAccessor(private val helper: FilterSelectionBuilder) : ConfigAccessor<CitiesStayFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): CitiesStayFilterConfig =
        CitiesStayFilterConfig(
            helper.buildSelection(
                filterDataProperty = filterData::getCities,
                currencyCode = searchData.currencyCode
            )
        )

    override fun set(config: CitiesStayFilterConfig, filterData: HotelFilterData) {
        // This uses the same getCities reference as get, so changes return to the filter the
        // config came from.
        helper.updateFilterDataBy(filterDataProperty = filterData::getCities, config = config)
    }
}
