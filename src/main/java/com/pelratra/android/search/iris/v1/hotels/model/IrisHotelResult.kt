/*
 * A stay result that holds each value of HotelSearchResult2 as its own constructor field, so most
 * overrides are the stored values themselves. The few computed members map city to the raw
 * address, shareUrl2 to the sharing result url and universalLink into an IrisUrl, and report no
 * room description. Review data becomes rating data only when the review count is above zero. The
 * price ignores room and night counts, and the strike-through price is measured against that same
 * price, so the two stay in step.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import app.iris.dralevik.IrisRating
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.model.DebugFilterInfo
import com.pelratra.android.search.hotels.model.FeaturedAmenities
import com.pelratra.android.search.hotels.model.FreeCancellationOption
import com.pelratra.android.search.hotels.model.HotelPrices
import com.pelratra.android.search.hotels.model.HotelRanking
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.RatingData
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.search.hotels.model.WatchState
import java.math.BigDecimal

/**
 * A stay of the iris stays poll, built from its poll result and its result details. The second
 * constructor copies a result with a new saved state (and approval details).
 */
data class IrisHotelResult(
    override val hotelId: String,
    override val name: String,
    override val localName: String,
    override val coordinates: LatLng,
    override val providerCount: Int,
    override val starCount: Int,
    override val city: String?,
    override val neighborhood: String?,
    override val phoneNumber: String?,
    override val distance: Double,
    override val thumbnailPath: String?,
    override val cheapestProviderName: String?,
    override val cheapestProviderCode: String?,
    override val cheapestProviderUrl: String?,
    val strikeThroughPrice: BigDecimal?,
    val userRating: IrisRating?,
    override val noRatingMessage: String?,
    override val rankingData: HotelRanking?,
    override val trustYouBadgeList: List<String>,
    override val debugFilterInfo: DebugFilterInfo,
    override val badges: List<HotelResultItem>,
    override val priceType: PriceType,
    val price: BigDecimal?,
    override val priceHistoryHiLocal: String?,
    override val sharingPath: String?,
    override val sleepsText: String?,
    override val locationText: String?,
    override val topAmenities: List<String>,
    override val featuredAmenities: FeaturedAmenities?,
    override val totalPrice: BigDecimal?,
    override val propertyTypeText: String?,
    override val watchState: WatchState,
    override val providerBookingId: String?,
    override val travelPolicy: TravelPolicy?,
    override val companyRestriction: CompanyRestriction?,
    override val companyPreference: CompanyPreference?,
    override val approvalDetails: TripApprovalDetails?,
    override val starsProhibited: Boolean,
    override val propertyType: String?,
    override val cashBackPoints: Int?,
    override val cashBackPrice: BigDecimal?,
    override val cashBackLocalizedPriceText: String?,
    override val cashBackSavingsPercentage: Double?,
    override val cashBackStrikeThroughPrice: BigDecimal?,
    override val localizedPriceBeforeDiscount: String?,
    override val isExplodedBookingOptions: Boolean,
    override val smartTag: SmartTag?,
    override val prices: HotelPrices?,
    val universalLink: String?,
    val shareUrl2: String? = null,
    override val freeCancellationOption: FreeCancellationOption? = null,
) : HotelSearchResult2 {

    // Passes every field of other by position, in the primary constructor's order, and swaps in
    // only the given watch state and approval details. Approval details default to other's, so
    // IrisHotelResult(result, newState) keeps them. A field added to the primary constructor must
    // be added here in the same slot. Many neighbouring fields share a type such as String?, so a
    // slot out of order would still compile.
    constructor(
        other: IrisHotelResult,
        watchState: WatchState,
        approvalDetails: TripApprovalDetails? = other.approvalDetails,
    ) : this(
        other.hotelId, other.name, other.localName, other.coordinates, other.providerCount, other.starCount,
        other.city, other.neighborhood, other.phoneNumber, other.distance, other.thumbnailPath,
        other.cheapestProviderName, other.cheapestProviderCode, other.cheapestProviderUrl, other.strikeThroughPrice,
        other.userRating, other.noRatingMessage, other.rankingData, other.trustYouBadgeList, other.debugFilterInfo,
        other.badges, other.priceType, other.price, other.priceHistoryHiLocal, other.sharingPath, other.sleepsText,
        other.locationText, other.topAmenities, other.featuredAmenities, other.totalPrice, other.propertyTypeText,
        watchState, other.providerBookingId, other.travelPolicy, other.companyRestriction, other.companyPreference,
        approvalDetails, other.starsProhibited, other.propertyType, other.cashBackPoints, other.cashBackPrice,
        other.cashBackLocalizedPriceText, other.cashBackSavingsPercentage, other.cashBackStrikeThroughPrice,
        other.localizedPriceBeforeDiscount, other.isExplodedBookingOptions, other.smartTag, other.prices,
        other.universalLink, other.shareUrl2, other.freeCancellationOption,
    )

    // The raw address is the city text alone, and it is null when city is null.
    override val localizedRawAddress: String?
        get() = city

    // This result type never carries a room description.
    override val roomDescription: String?
        get() = null

    // Null unless the creator passed shareUrl2, which defaults to null; the copy constructor
    // carries it over.
    override val sharingResultUrl: String?
        get() = shareUrl2

    // Builds a new IrisUrl from the link string on each read, and gives null when there is no
    // link.
    override val universalLinkUrl: IrisUrl?
        get() = universalLink?.let { IrisUrl(it) }

    /**
     * Null when the stay has no reviews.
     */
    override val ratingData: RatingData?
        get() = userRating?.takeIf { (it.reviewCount ?: 0) > 0 }?.let { IrisHotelResultRatingData(it) }

    /**
     * The poll prices every result per room and night.
     */
    override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal? = prices?.nightlyPrice ?: price

    // Keeps the old price only when it is strictly above the current one. BigDecimal's > compares
    // by value, so scale is ignored: strike-through 120 against 100 gives 120, and 100.00 against
    // 100 gives null. With no current price the comparison is against zero, so any positive old
    // price shows and a zero one does not.
    override fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal? =
        strikeThroughPrice?.takeIf { it > (generatePrice(roomCount, dayCount) ?: BigDecimal.ZERO) }
}
