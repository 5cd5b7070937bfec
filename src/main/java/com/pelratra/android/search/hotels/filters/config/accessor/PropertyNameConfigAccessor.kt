/*
 * Turns the property names held by filterData.propertyNamesHelper into a PropertyNamesFilterConfig
 * keyed by filter id. In the other direction, it hands the helper a new list built from a config's
 * values.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.IdentityFilterSelection
import hotel.filter.config.IdentityType
import hotel.filter.config.PropertyNamesFilterConfig
import hotel.filter.config.toNameFilter

/*
 * Accessor for property name filters
 */
class PropertyNameConfigAccessor: ConfigAccessor<PropertyNamesFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): PropertyNamesFilterConfig {
        // Names with a null id are dropped, and where ids repeat, toMap keeps the last entry.
        return PropertyNamesFilterConfig(
        filterData.propertyNamesHelper.propertyNames.mapNotNull { filter ->
            filter.id?.let { filterId ->
                filterId to IdentityFilterSelection(
                    id = filterId,
                    label = filter.label,
                    type = IdentityType.fromNameFilterType(filter.type)
                )
            }
        }.toMap())
    }

    override fun set(config: PropertyNamesFilterConfig, filterData: HotelFilterData) {
        // Only the map values are used, so each selection's own id, label and type feed
        // toNameFilter, not its map key.
        filterData.propertyNamesHelper.update(
            config.items.values.map {
                it.toNameFilter()
            }
        )
    }
}
