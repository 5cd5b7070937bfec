/*
 * Holds the optional filter groups of a stay search as one kotlinx.serialization data class. Every
 * property defaults to null, so a key missing from the input decodes to null instead of failing.
 * Properties with their own SerialName read and write a fixed key such as "property-type" or
 * "mbounds"; the rest use their Kotlin property name as the key.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes this type's serial name, so renaming the Kotlin class leaves
 * the serialized form unchanged. Renaming a property without its own SerialName changes its key.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.CyviTixFilterData")
data class CyviTixFilterData(
    val stars: StayStarsFilter? = null,
    val price: StayRangeFilter? = null,
    @SerialName("extendedrating") val extendedRating: StayValueSetFilter? = null,
    val freebies: StayValueSetFilter? = null,
    val amenities: StayAmenityValueSetFilter? = null,
    val deals: StayValueSetFilter? = null,
    val location: StayDistanceFilter? = null,
    val neighborhoods: StayValueSetFilter? = null,
    val ambiance: StayValueSetFilter? = null,
    @SerialName("property-type") val propertyType: StayValueSetFilter? = null,
    val providers: StayValueSetFilter? = null,
    @SerialName("price-options") val priceOptions: StayValueSetFilter? = null,
    @SerialName("hotelname") val hotelName: StayPopularResultsValueSetFilter? = null,
    @SerialName("hotelchain") val hotelChain: StayPopularResultsValueSetFilter? = null,
    @SerialName("hotelorchain") val hotelOrChain: StayPopularResultsValueSetFilter? = null,
    val trueProviderDebug: StayTrueProviderDebugValueSetFilter? = null,
    val providerDebug: StayValueSetGroupFilter? = null,
    val debugHelpers: StayValueSetFilter? = null,
    val cityCarousel: StayCityCarouselValueSetFilter? = null,
    @SerialName("whiskyonly") val whiskyOnly: StayValueSetFilter? = null,
    @SerialName("mbounds") val mBounds: DynamicMapBoundsFilter? = null
)
