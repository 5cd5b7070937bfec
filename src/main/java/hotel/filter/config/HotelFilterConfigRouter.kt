/*
 * Sends reads and writes of hotel filter configuration to one accessor per filter category. A read
 * goes by category: get looks the category up in a map built at construction and asks that
 * accessor to produce a config from the search state and the filter data. A write goes by config
 * type: set matches the concrete config subclass and calls the accessor field for it, relying on
 * the smart cast from the is check. The map and the constructor fields hold the same fourteen
 * accessors, so a new category has to be added to both paths.
 */
package hotel.filter.config

import com.pelratra.android.search.hotels.filters.HotelFilterCategory
import com.pelratra.android.search.hotels.filters.config.accessor.AmbienceConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.AmenitiesFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.CitiesFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.ConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.FreebiesFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.HotelChainsFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.LocationFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.NeighborhoodsFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.OtherOptionsConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.PriceConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.PropertyNameConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.PropertyTypeConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.RatingConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.RatingFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.SitesFilterAccessor
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.CyviTixState

/**
 * Each accessor is used in two ways: get reaches it through accessorMap, and set calls it directly
 * as a field. Because of this, every parameter here must also appear once in the map and once in
 * the when below.
 */
class HotelFilterConfigRouter(
    private val freebiesAccessor: FreebiesFilterAccessor,
    private val citiesAccessor: CitiesFilterAccessor,
    private val neighborhoodsAccessor: NeighborhoodsFilterAccessor,
    private val amenitiesAccessor: AmenitiesFilterAccessor,
    private val bookingSitesAccessor: SitesFilterAccessor,
    private val typeOfStayAccessor: PropertyTypeConfigAccessor,
    private val styleAccessor: AmbienceConfigAccessor,
    private val otherOptionsAccessor: OtherOptionsConfigAccessor,

    private val hotelClassAccessor: RatingFilterAccessor,
    private val locationAccessor: LocationFilterAccessor,
    private val reviewScoreAccessor: RatingConfigAccessor,
    private val priceAccessor: PriceConfigAccessor,
    private val propertyNamesAccessor: PropertyNameConfigAccessor,
    private val hotelChainsAccessor: HotelChainsFilterAccessor,
) {

    /**
     * This map is built once, when the router is constructed, and is keyed by category; for
     * example, PRICE leads to priceAccessor. With mapOf, a repeated key keeps only its last entry.
     * A category left out of the map cannot be read through get at all.
     */
    private val accessorMap: Map<HotelFilterCategory, ConfigAccessor<out FilterConfig>> = mapOf(
        HotelFilterCategory.FREEBIES to freebiesAccessor,
        HotelFilterCategory.CITIES to citiesAccessor,
        HotelFilterCategory.NEIGHBORHOODS to neighborhoodsAccessor,
        HotelFilterCategory.AMENITIES to amenitiesAccessor,
        HotelFilterCategory.BOOKING_PROVIDERS to bookingSitesAccessor,
        HotelFilterCategory.TYPE_OF_STAY to typeOfStayAccessor,
        HotelFilterCategory.STYLE to styleAccessor,
        HotelFilterCategory.LOCATION to locationAccessor,
        HotelFilterCategory.OTHER to otherOptionsAccessor,
        HotelFilterCategory.HOTEL_CLASS to hotelClassAccessor,
        HotelFilterCategory.REVIEW_SCORE to reviewScoreAccessor,
        HotelFilterCategory.PRICE to priceAccessor,
        HotelFilterCategory.PROPERTY_NAME to propertyNamesAccessor,
        HotelFilterCategory.HOTEL_CHAIN to hotelChainsAccessor
    )

    /**
     * The lookup in accessorMap is the only place the category matters, and hotelSearchData is
     * used only by the chosen accessor. A category with no entry gives a null, which ends in
     * IllegalArgumentException; if PRICE were removed, for example, the message would be "No
     * accessor found for filter type: PRICE".
     */
    fun get(
        stayFilter: HotelFilterCategory,
        hotelSearchData: CyviTixState,
        filterData: HotelFilterData,
    ): FilterConfig =
        accessorMap[stayFilter]?.get(hotelSearchData, filterData)
            ?: throw IllegalArgumentException("No accessor found for filter type: $stayFilter")

    /**
     * Unlike get, this needs no category or search state, because the config's own runtime type
     * picks the accessor. Nothing is returned, and what is written into filterData is up to that
     * accessor's set.
     */
    fun set(config: FilterConfig, filterData: HotelFilterData) {
        // The first branch whose type matches wins, and each branch passes config to its accessor
        // already cast to that accessor's type. A new FilterConfig subtype needs a branch here as
        // well as a map entry for get.
        when (config) {
            is FreebiesStayFilterConfig -> freebiesAccessor.set(config, filterData)
            is CitiesStayFilterConfig -> citiesAccessor.set(config, filterData)
            is NeighborhoodsStayFilterConfig -> neighborhoodsAccessor.set(config, filterData)
            is AmenitiesStayFilterConfig -> amenitiesAccessor.set(config, filterData)
            is BookingSitesFilterConfig -> bookingSitesAccessor.set(config, filterData)
            is TypesOfStayFilterConfig -> typeOfStayAccessor.set(config, filterData)
            is StyleFilterConfig -> styleAccessor.set(config, filterData)
            is StayLocationFilterConfig -> locationAccessor.set(config, filterData)
            is OthersFilterConfig -> otherOptionsAccessor.set(config, filterData)
            is HotelClassFilterConfig -> hotelClassAccessor.set(config, filterData)
            is ReviewScoreFilterConfig -> reviewScoreAccessor.set(config, filterData)
            is PriceFilterConfig -> priceAccessor.set(config, filterData)
            is PropertyNamesFilterConfig -> propertyNamesAccessor.set(config, filterData)
            is HotelChainsFilterConfig -> hotelChainsAccessor.set(config, filterData)
        }
    }
}
