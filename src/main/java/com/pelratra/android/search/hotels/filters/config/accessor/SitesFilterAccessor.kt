/*
 * Converts between the booking sites filter in HotelFilterData and a BookingSitesFilterConfig
 * through FilterSelectionBuilder. get builds the config from the sites filter and the currency
 * code, and set returns it to the helper.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.BookingSitesFilterConfig

class SitesFilterAccessor(private val helper: FilterSelectionBuilder) : ConfigAccessor<BookingSitesFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): BookingSitesFilterConfig =
        BookingSitesFilterConfig(
            helper.buildSelection(
                filterDataProperty = filterData::getSites,
                currencyCode = searchData.currencyCode
            )
        )

    override fun set(config: BookingSitesFilterConfig, filterData: HotelFilterData) {
        // This uses the same getSites reference as get, so the config is written back to its own
        // source filter.
        helper.updateFilterDataBy(filterDataProperty = filterData::getSites, config = config)
    }
}
