/*
 * Maps the ranged star filters of HotelFilterData to a HotelClassFilterConfig and back through
 * FilterSelectionBuilder. It uses the rating build call and the override update call, and no
 * currency code is involved.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.HotelClassFilterConfig

class RatingFilterAccessor(private val helper: FilterSelectionBuilder) : ConfigAccessor<HotelClassFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): HotelClassFilterConfig =
        HotelClassFilterConfig(
            helper.buildRatingSelection(
                filterDataProperty = filterData::getRangedStars,
                inRangeCheck = { item -> filterData.rangedStarsHelper.isFilterInRange(item) },
            )
        )

    override fun set(config: HotelClassFilterConfig, filterData: HotelFilterData) {
        // This uses updateFilterOverrideDataBy rather than the updateFilterDataBy used for the
        // other list filters.
        helper.updateFilterOverrideDataBy(filterDataProperty = filterData::getRangedStars, config = config)
    }
}
