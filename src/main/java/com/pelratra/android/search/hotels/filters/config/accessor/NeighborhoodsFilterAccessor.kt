/*
 * Converts between the neighborhoods filter in HotelFilterData and a NeighborhoodsStayFilterConfig
 * through FilterSelectionBuilder. get builds the config from the neighborhoods filter and the
 * currency code, and set hands the config back to the helper.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.NeighborhoodsStayFilterConfig

class NeighborhoodsFilterAccessor(private val helper: FilterSelectionBuilder) : ConfigAccessor<NeighborhoodsStayFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): NeighborhoodsStayFilterConfig =
        NeighborhoodsStayFilterConfig(
            helper.buildSelection(
                filterDataProperty = filterData::getNeighborhoods,
                currencyCode = searchData.currencyCode
            )
        )

    override fun set(config: NeighborhoodsStayFilterConfig, filterData: HotelFilterData) {
        // This uses the same getNeighborhoods reference as get, so the config returns to the
        // filter it was built from.
        helper.updateFilterDataBy(filterDataProperty = filterData::getNeighborhoods, config = config)
    }
}
