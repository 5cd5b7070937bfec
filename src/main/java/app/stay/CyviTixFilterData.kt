package app.stay

/**
 * The filters of a stay search. Filters without a typed model use [StayValueSetFilter].
 */
data class CyviTixFilterData(
    val stars: StayStarsFilter?,
    val price: StayRangeFilter?,
    val extendedRating: StayValueSetFilter?,
    val freebies: StayValueSetFilter?,
    val amenities: StayAmenityValueSetFilter?,
    val deals: StayValueSetFilter?,
    val location: StayDistanceFilter?,
    val neighborhoods: StayValueSetFilter?,
    val ambiance: StayValueSetFilter?,
    val propertyType: StayValueSetFilter?,
    val providers: StayValueSetFilter?,
    val priceOptions: StayValueSetFilter?,
    val hotelName: PopularResultsFilter?,
    val hotelChain: PopularResultsFilter?,
    val hotelOrChain: PopularResultsFilter?,
    val trueProviderDebug: StayTrueProviderDebugValueSetFilter?,
    val providerDebug: StayValueSetGroupFilter?,
    val debugHelpers: StayValueSetFilter?,
    val cityCarousel: StayCityCarouselValueSetFilter?,
    val whiskyOnly: StayValueSetFilter?,
    val mBounds: DynamicMapBoundsFilter?
)
