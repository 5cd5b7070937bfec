/*
 * Works out which hotel filter categories are active or visible, and resets one category's filter
 * state. Each category maps to two functions on HotelFilterData: one returns its FilterHelper and
 * one resets it. Both maps are built lazily on first use and list the same fourteen categories. A
 * category left out of the reset map makes resetFilterOf do nothing for it. Every category except
 * location takes its visibility from its helper; location's visibility comes from the search
 * state.
 */
package com.pelratra.android.search.hotels.filters

import com.pelratra.android.search.filters.model.FilterHelper
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData

class HotelFilterManagerImpl : HotelFilterManager {

    /**
     * Values are function references, so each lookup calls the accessor again on whatever
     * HotelFilterData is passed in, rather than reusing a helper from an earlier call.
     */
    private val filterToHelperMap: Map<HotelFilterCategory, (HotelFilterData) -> FilterHelper> by lazy {
        mapOf(
            HotelFilterCategory.TYPE_OF_STAY to HotelFilterData::getPropertyTypesHelper,
            HotelFilterCategory.BOOKING_PROVIDERS to HotelFilterData::getSitesHelper,
            HotelFilterCategory.PROPERTY_NAME to HotelFilterData::getPropertyNamesHelper,
            HotelFilterCategory.HOTEL_CHAIN to HotelFilterData::getHotelChainsHelper,
            HotelFilterCategory.AMENITIES to HotelFilterData::getAmenitiesHelper,
            HotelFilterCategory.CITIES to HotelFilterData::getCitiesHelper,
            HotelFilterCategory.NEIGHBORHOODS to HotelFilterData::getNeighborhoodsHelper,
            HotelFilterCategory.STYLE to HotelFilterData::getAmbienceHelper,
            HotelFilterCategory.HOTEL_CLASS to HotelFilterData::getRangedStarsHelper,
            HotelFilterCategory.REVIEW_SCORE to HotelFilterData::getRangedReviewsHelper,
            HotelFilterCategory.FREEBIES to HotelFilterData::getFreebiesHelper,
            HotelFilterCategory.OTHER to HotelFilterData::getMoreOptionsHelper,
            HotelFilterCategory.PRICE to HotelFilterData::getPricesHelper,
            HotelFilterCategory.LOCATION to HotelFilterData::getLocationHelper
        )
    }

    /**
     * Keys must match filterToHelperMap, so a category that can be shown or active can also be
     * reset.
     */
    private val filterToResetMethodMap: Map<HotelFilterCategory, (HotelFilterData) -> Unit> by lazy {
        mapOf(
            HotelFilterCategory.TYPE_OF_STAY to HotelFilterData::resetPropertyTypes,
            HotelFilterCategory.BOOKING_PROVIDERS to HotelFilterData::resetSites,
            HotelFilterCategory.PROPERTY_NAME to HotelFilterData::resetPropertyNames,
            HotelFilterCategory.HOTEL_CHAIN to HotelFilterData::resetHotelChains,
            HotelFilterCategory.AMENITIES to HotelFilterData::resetAmenities,
            HotelFilterCategory.CITIES to HotelFilterData::resetCities,
            HotelFilterCategory.NEIGHBORHOODS to HotelFilterData::resetNeighborhoods,
            HotelFilterCategory.STYLE to HotelFilterData::resetAmbience,
            HotelFilterCategory.HOTEL_CLASS to HotelFilterData::resetStars,
            HotelFilterCategory.REVIEW_SCORE to HotelFilterData::resetReviews,
            HotelFilterCategory.FREEBIES to HotelFilterData::resetFreebies,
            HotelFilterCategory.OTHER to HotelFilterData::resetOther,
            HotelFilterCategory.PRICE to HotelFilterData::resetPrices,
            HotelFilterCategory.LOCATION to HotelFilterData::resetLocation
        )
    }

    /**
     * Calls every helper accessor and keeps the keys whose helper reports isActive. A null
     * filterData gives an empty set without touching either map.
     */
    override fun getActiveFilters(search: CyviTixState?, filterData: HotelFilterData?): Set<HotelFilterCategory> {
        if (filterData == null) return emptySet()
        return filterToHelperMap.entries
            .filter { it.value(filterData).isActive }
            .mapTo(HashSet(filterToHelperMap.size)) { it.key }
    }

    override fun getVisibleFilters(search: CyviTixState?, filterData: HotelFilterData?): Set<HotelFilterCategory> {
        if (filterData == null) return emptySet()
        // Location visibility is decided by the search, not by its helper
        val filters = filterToHelperMap.entries
            .filter { it.key != HotelFilterCategory.LOCATION && it.value(filterData).isVisible }
            .mapTo(HashSet(filterToHelperMap.size)) { it.key }
        // A null search counts as false here, so location is left out even when its helper reports
        // visible.
        if (search?.isHotelLocationFilterVisible == true) {
            filters += HotelFilterCategory.LOCATION
        }
        return filters
    }

    /**
     * An unmapped category is a silent no-op, because the safe call skips invoke when the lookup
     * returns null.
     */
    override fun resetFilterOf(filter: HotelFilterCategory, filterData: HotelFilterData) {
        filterToResetMethodMap[filter]?.invoke(filterData)
    }
}
