package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import java.math.BigDecimal

/**
 * One stay in the results of a stay search, as the results list, the map and the details read it.
 */
interface HotelSearchResult2 : search.results2.SearchResultItem {
    val hotelId: String
    val name: String
    val localName: String
    val coordinates: LatLng
    val starCount: Int
    val starsProhibited: Boolean
    val thumbnailPath: String?
    val phoneNumber: String?
    val locationText: String?
    /** The city and neighbourhood the stay is in, and its distance from the searched place. */
    val city: String?
    val neighborhood: String?
    val distance: Double
    val localizedRawAddress: String?
    val propertyType: String?
    val propertyTypeText: String?
    val sleepsText: String?
    val roomDescription: String?
    val topAmenities: List<String>
    val featuredAmenities: FeaturedAmenities?
    val trustYouBadgeList: List<String>
    val badges: List<HotelResultItem>
    val smartTag: SmartTag?

    val priceType: PriceType
    val prices: HotelPrices?
    val totalPrice: BigDecimal?
    val localizedPriceBeforeDiscount: String?
    val freeCancellationOption: FreeCancellationOption?
    val cashBackLocalizedPriceText: String?
    val cashBackPoints: Int?
    val cashBackPrice: BigDecimal?
    val cashBackSavingsPercentage: Double?
    val cashBackStrikeThroughPrice: BigDecimal?

    val providerCount: Int
    val cheapestProviderCode: String?
    val cheapestProviderName: String?
    val cheapestProviderUrl: String?
    val providerBookingId: String?
    val isExplodedBookingOptions: Boolean

    val travelPolicy: TravelPolicy?
    val companyRestriction: CompanyRestriction?
    val companyPreference: CompanyPreference?
    val approvalDetails: TripApprovalDetails?

    val watchState: WatchState
    val sharingPath: String?
    val sharingResultUrl: String?
    val universalLinkUrl: IrisUrl?
    val debugFilterInfo: DebugFilterInfo

    /**
     * Review rating; null when the stay has none (then noRatingMessage may tell why).
     */
    val ratingData: RatingData?
        get() = null

    val noRatingMessage: String?
        get() = null

    val rankingData: HotelRanking?
        get() = null

    /** The highest price of the stay's price history, in the local currency; null when the search gives none. */
    val priceHistoryHiLocal: String?
        get() = null

    /** The price prediction for the stay (its verdict and score); null when the search gives none. */
    val predictionData: PredictionData?
        get() = null

    /**
     * The price to show for the given rooms and nights, in the user's price display mode.
     */
    fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal?

    fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal?
}
