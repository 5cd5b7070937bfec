/*
 * Builds an OthersFilterConfig keyed by HotelListingFilter names, and copies its selection flags
 * back onto the matching category filters in the filter data. A fixed map from listing filter to
 * HotelFilterData getter links both directions. get runs every enum entry through the
 * CategoryFilterMapper, while set only touches keys that resolve to a getter.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.HotelListingFilter
import hotel.filter.config.OthersFilterConfig
import search.filter.selection.CategoryFilterMapper

class OtherOptionsConfigAccessor(
    private val stayCategoryMapper: CategoryFilterMapper,
) : ConfigAccessor<OthersFilterConfig> {

    private val otherOptionsMap =
        mapOf<HotelListingFilter, (HotelFilterData) -> CategoryFilter?>(
            HotelListingFilter.NO_PHOTOS to HotelFilterData::getNoPhotos,
            HotelListingFilter.DEALS_ONLY to HotelFilterData::getDealsOnly,
            HotelListingFilter.NO_PRICE to HotelFilterData::getNoPrice,
        )

    override fun get(
        searchData: CyviTixState,
        filterData: HotelFilterData,
    ): OthersFilterConfig {
        // An entry with no getter in otherOptionsMap, or whose getter returns null, still gets a
        // key. The mapper then receives a null category filter along with the currency code.
        val othersMap = HotelListingFilter.entries
            .associate { filter ->
                filter.name to (otherOptionsMap[filter]
                    ?.invoke(filterData) to searchData.currencyCode)
                    .let { (categoryFilter, currencyCode) ->
                        stayCategoryMapper.map(currencyCode, categoryFilter)
                    }
            }

        return OthersFilterConfig(othersMap)
    }

    override fun set(
        config: OthersFilterConfig,
        filterData: HotelFilterData,
    ) {
        // valueOf throws IllegalArgumentException for a key that names no HotelListingFilter. Only
        // isSelected is copied, and null getter results are skipped.
        config.items.forEach { (key, stayFilter) ->
            otherOptionsMap[HotelListingFilter.valueOf(key)]
                ?.invoke(filterData)
                ?.also { it.isSelected = stayFilter.isSelected }
        }
    }
}
