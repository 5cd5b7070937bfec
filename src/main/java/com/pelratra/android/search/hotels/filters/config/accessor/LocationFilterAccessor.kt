/*
 * Moves the location filter between HotelFilterData and a StayLocationFilterConfig. get gathers
 * the distance values, the selected range and place, the ctids and the request's location. The
 * in-city flag goes through the category mapper with the currency code. set writes the user's
 * choices back.
 */
package com.pelratra.android.search.hotels.filters.config.accessor

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import hotel.filter.config.StayLocationFilterConfig
import search.filter.selection.CategoryFilterMapper

class LocationFilterAccessor(
    private val stayCategoryMapper: CategoryFilterMapper
) : ConfigAccessor<StayLocationFilterConfig> {

    override fun get(searchData: CyviTixState, filterData: HotelFilterData): StayLocationFilterConfig {
        val location = filterData.location
        // The range is null when the filter data has no location. Otherwise selected bounds of 2
        // and 10 give the range 2..10.
        val selectedRange = location?.let {
            IntRange(
                it.selectedMinimum,
                it.selectedMaximum
            )
        }

        // With no location, the distance values become an empty list rather than null.
        val values = filterData.location?.values?.toList() ?: emptyList()

        return StayLocationFilterConfig(
            distanceValues = values,
            selectedRange = selectedRange,
            onlyHotelsInCity = stayCategoryMapper.map(
                currencyCode = searchData.currencyCode,
                input = filterData.onlyHotelsInCity
            ),
            selectedLocationName = filterData.location?.selectedLocation,
            selectedLatitude = filterData.location?.selectedLatitude,
            selectedLongitude = filterData.location?.selectedLongitude,
            ctids = filterData.ctids.orEmpty(),
            locationRequest = searchData.request?.location,
        )
    }

    override fun set(config: StayLocationFilterConfig, filterData: HotelFilterData) {
        filterData.onlyHotelsInCity.isSelected = config.onlyHotelsInCity.isSelected
        // With no location, only the in-city flag is written. The range and the selected place are
        // left unchanged.
        filterData.location?.apply {
            // A config with no range resets both bounds to the location's defaults. A range of
            // 2..10 sets the minimum to 2 and the maximum to 10.
            selectedMinimum = config.selectedRange?.first ?: defaultMinimum
            selectedMaximum = config.selectedRange?.last ?: defaultMaximum
            setSelectedLocation(
                config.selectedLocationName,
                config.selectedLatitude,
                config.selectedLongitude
            )
        }
    }
}
