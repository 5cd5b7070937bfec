/*
 * Converts the chain name filters held by the filter data's hotelChainsHelper into an id-keyed
 * HotelChainsFilterConfig and back. It needs no builder or currency code.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.HotelChainsFilterConfig
import hotel.filter.config.IdentityFilterSelection
import hotel.filter.config.IdentityType
import hotel.filter.config.toNameFilter

class HotelChainsFilterAccessor : ConfigAccessor<HotelChainsFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): HotelChainsFilterConfig =
        filterData.hotelChainsHelper.getHotelChains()
            .mapNotNull { nameFilter ->
                nameFilter.id?.let { id ->
                    id to IdentityFilterSelection(id, nameFilter.label, IdentityType.fromNameFilterType(nameFilter.type))
                }
            }
            .toMap()
            .let { HotelChainsFilterConfig(items = it) }

    override fun set(config: HotelChainsFilterConfig, filterData: HotelFilterData) {
        filterData.hotelChainsHelper.update(
            config.items.values.map { identityFilter -> identityFilter.toNameFilter() }
        )
    }
}
