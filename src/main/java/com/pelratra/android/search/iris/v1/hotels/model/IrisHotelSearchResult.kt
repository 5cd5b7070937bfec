/*
 * A stay result whose fields keep the stored poll row's own names, mapped onto HotelSearchResult2
 * by getters that mostly forward one field each. Several members are fixed rather than read: there
 * is no sleeps text, price before discount, free cancellation option or approval details, the
 * trust badge list is empty, and there are no exploded booking options. Filter debug flags are
 * derived from the badges and the price type, and rating data appears only when there are reviews.
 * Prices ignore room and night counts: the breakdown's nightly price comes first, then the stored
 * nightly price, and the strike-through price is measured against that result.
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
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.RatingData
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.search.hotels.model.WatchState
import hotel.badge.MemberRateBadge
import java.math.BigDecimal

/**
 * A stay of the stays poll as the results read it, built from its stored poll result and its
 * cheapest provider.
 */
data class IrisHotelSearchResult(
    override val hotelId: String,
    override val name: String,
    val localizedName: String?,
    val latLng: LatLng,
    val alternateProviders: Int,
    val bookingStarRating: Int,
    val localizedCity: String?,
    val localizedNeighborhoodName: String?,
    val phone: String?,
    val distanceFromCenter: Double,
    val photoThumbnailUrl: String?,
    val localizedProviderName: String?,
    val providerCode: String?,
    val bookingUrl: String?,
    val strikethroughPrice: BigDecimal?,
    val rating: IrisRating,
    val providerLogoUrl: String?,
    val ratingLabel: String?,
    val smartPricePriceables: List<Any>,
    val hotelResultBadges: List<HotelResultItem>,
    override val priceType: PriceType,
    val nightlyPrice: BigDecimal,
    val rateChangePercent: BigDecimal?,
    val dynamicDetailsUrl: String?,
    val detailsScreenUrl: String?,
    val isSale: Boolean?,
    val amenityCodes: List<String>,
    override val featuredAmenities: FeaturedAmenities?,
    override val totalPrice: BigDecimal?,
    val promotionDescription: String?,
    override val watchState: WatchState,
    val bookingId: String?,
    val businessTravelPolicy: TravelPolicy?,
    override val companyRestriction: CompanyRestriction?,
    override val companyPreference: CompanyPreference?,
    override val phoneNumber: String?,
    val hasStarRating: Boolean,
    val hotelType: String?,
    val pvUnlocked: Int?,
    val lastAvailablePrice: BigDecimal?,
    val shownPvPrice: String?,
    val lastShownNightlyPrice: Double?,
    val pvSavingText: String?,
    val anchoredNightlyPrice: BigDecimal?,
    val showStrikethrough: Boolean,
    val smartTags: SmartTag?,
    val priceBreakDown: HotelPrices,
    val locationLinkUrl: IrisUrl?,
    val sashimi: String?,
    val simpleLocation: String?,
    val deepLinkUrl: String?,
) : HotelSearchResult2 {

    // A missing localized name becomes an empty string, so the local name is never null.
    override val localName: String
        get() = localizedName.orEmpty()

    override val coordinates: LatLng
        get() = latLng

    override val starCount: Int
        get() = bookingStarRating

    // Inverted: a stay without a star rating reports its stars as prohibited.
    override val starsProhibited: Boolean
        get() = !hasStarRating

    override val thumbnailPath: String?
        get() = photoThumbnailUrl

    // Falls back to the neighbourhood only when simpleLocation is null; an empty simpleLocation is
    // still returned.
    override val locationText: String?
        get() = simpleLocation ?: localizedNeighborhoodName

    override val localizedRawAddress: String?
        get() = localizedCity

    // Reads the same localizedCity as the raw address above, so the two always match.
    override val city: String?
        get() = localizedCity

    override val neighborhood: String?
        get() = localizedNeighborhoodName

    override val distance: Double
        get() = distanceFromCenter

    override val propertyType: String?
        get() = hotelType

    override val propertyTypeText: String?
        get() = hotelType

    override val sleepsText: String?
        get() = null

    override val roomDescription: String?
        get() = sashimi

    // The amenity codes are passed on as codes; no names are looked up here.
    override val topAmenities: List<String>
        get() = amenityCodes

    override val trustYouBadgeList: List<String>
        get() = emptyList()

    // The same list that debugFilterInfo scans for member-rate badges.
    override val badges: List<HotelResultItem>
        get() = hotelResultBadges

    override val smartTag: SmartTag?
        get() = smartTags

    // Non-null here, although IrisHotelResult shows the interface's type is nullable, so
    // generatePrice can read its nightly price without a null check on the breakdown.
    override val prices: HotelPrices
        get() = priceBreakDown

    override val localizedPriceBeforeDiscount: String?
        get() = null

    override val freeCancellationOption: FreeCancellationOption?
        get() = null

    // The cheapest provider's price treatment (points back, the price after it, its text and savings).
    override val cashBackLocalizedPriceText: String?
        get() = shownPvPrice

    override val cashBackPoints: Int?
        get() = pvUnlocked

    override val cashBackPrice: BigDecimal?
        get() = lastAvailablePrice

    override val cashBackSavingsPercentage: Double?
        get() = lastShownNightlyPrice

    override val cashBackStrikeThroughPrice: BigDecimal?
        get() = anchoredNightlyPrice

    override val providerCount: Int
        get() = alternateProviders

    // The provider fields here and below describe the cheapest provider and are forwarded field by
    // field.
    override val cheapestProviderCode: String?
        get() = providerCode

    override val cheapestProviderName: String?
        get() = localizedProviderName

    override val cheapestProviderUrl: String?
        get() = bookingUrl

    override val providerBookingId: String?
        get() = bookingId

    override val isExplodedBookingOptions: Boolean
        get() = false

    override val travelPolicy: TravelPolicy?
        get() = businessTravelPolicy

    override val approvalDetails: TripApprovalDetails?
        get() = null

    // The sharing path is the dynamic details url, and the sharing result url below is the deep
    // link.
    override val sharingPath: String?
        get() = dynamicDetailsUrl

    override val sharingResultUrl: String?
        get() = deepLinkUrl

    // Already an IrisUrl, so it is passed on as stored rather than built on each read.
    override val universalLinkUrl: IrisUrl?
        get() = locationLinkUrl

    // Built anew on each read. The member flag is set when any badge is a MemberRateBadge, and the
    // private flag is set for every price type except DEAL. A DEAL row with no badges gives both
    // flags false, and a non-DEAL row with a member badge gives both true.
    override val debugFilterInfo: DebugFilterInfo
        get() = DebugFilterInfo(
            isMemberRate = hotelResultBadges.any { it is MemberRateBadge },
            isPrivateRate = priceType != PriceType.DEAL,
        )

    /**
     * Null when the stay has no reviews.
     */
    override val ratingData: RatingData?
        get() = rating.takeIf { (it.reviewCount ?: 0) > 0 }?.let { IrisHotelResultRatingData(it) }

    /**
     * The nightly price of one room: the stay search prices every result per room and night.
     */
    override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal? =
        priceBreakDown.nightlyPrice ?: nightlyPrice

    // Shows the old price only when it is strictly above generatePrice. nightlyPrice is non-null,
    // so generatePrice never returns null here and the zero fallback is never reached. For
    // example, strikethroughPrice 90 against a breakdown price of null and a nightly price of 80
    // gives 90, while 80 against 80 gives null.
    override fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal? =
        strikethroughPrice?.takeIf { it > (generatePrice(roomCount, dayCount) ?: BigDecimal.ZERO) }
}
