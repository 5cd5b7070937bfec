/*
 * Converts the ambience part of hotel filter data into a StyleFilterConfig and back, with the
 * injected FilterSelectionBuilder doing the work in both directions and the getAmbience getter as
 * the source.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.StyleFilterConfig
import filter.selection.FilterSelectionBuilder

/*
 * Accessor for ambience filters
 */
class AmbienceConfigAccessor(
    private val helper: FilterSelectionBuilder
): ConfigAccessor<StyleFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): StyleFilterConfig {
        return StyleFilterConfig(
            helper.buildSelection(filterData::getAmbience, searchData.currencyCode)
        )
    }

    /**
     * Writes back through the same getAmbience getter that get reads from.
     */
    override fun set(config: StyleFilterConfig, filterData: HotelFilterData) {
        helper.updateFilterDataBy(filterData::getAmbience, config)
    }
}
