/*
 * Turns stored hotel search rows into the domain cross-reference object for the search results
 * list. Each row can carry a sponsored ad, an organic stay result, or both. mapToDomain is the
 * entry point: it runs the ad mapper and the stay mapper on the same entity, then takes searchId
 * and position from whichever side the isAd flag selects. The stay mapper flattens a StayResult
 * into an IrisHotelSearchResult, reading price and booking fields from the cheapest provider and
 * handing badges, price type, amenities, smart tags, URLs and company travel settings to private
 * extension functions. Several outputs are set to fixed values such as null, zero, empty lists or
 * false instead of being read from the entity.
 */
package com.pelratra.android.search.hotels.data.network.iris

import app.extensions.falseIfNull
import app.iris.dralevik.IrisRating
import app.search.location.LinkType
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.hotels.db.CyviTixResultAdCrossRefEntity
import com.pelratra.android.search.hotels.model.Amenity2
import com.pelratra.android.search.hotels.model.FeaturedAmenities
import com.pelratra.android.search.hotels.model.HotelPrices
import com.pelratra.android.search.hotels.model.HotelResultItem
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.search.hotels.model.SmartTagType
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResult
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVik
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import hotel.badge.CouponBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.FreeInternetBadge
import hotel.badge.FreeParkingBadge
import hotel.badge.HotelResultBadgeCompanyRecommended
import hotel.badge.MemberRateBadge
import hotel.badge.PreviouslyBookedBadge
import hotel.badge.PrivateDealBadge
import hotel.badge.PromotedBadge
import hotels.provider.StayPrices
import hotels.provider.CompanyTravelPreference
import hotels.provider.CompanyTravelRestriction
import hotels.provider.TravelPolicy as TravelPolicy2
import hotels.result.BadgeType
import hotels.result.Icon2
import hotels.result.SmartTags
import hotels.result.StayAmenity
import hotels.result.StayListBadge
import hotels.result.StayResult
import java.math.BigDecimal
import search.stays.response.DynamicUrl
import search.stays.response.DynamicUrlType
import cyvitix.CyviTixResultAdCrossRef

/**
 * Holds no state, so each call builds fresh objects from its argument alone and calls can happen
 * in any order.
 */
class HotelResultMapper {

    /**
     * Both mappers run on every entity whatever isAd says, so the result holds whichever of stay
     * and ad are present, possibly both or neither. Only searchId and position follow the flag.
     */
    fun mapToDomain(result: CyviTixResultAdCrossRefEntity): CyviTixResultAdCrossRef =
            CyviTixResultAdCrossRef(
                    cyviTixPollResult = mapStayResultToDomain(result),
                    stayAd = mapAdResultToDomain(result),
                    searchId = when {
                        result.isAd -> result.stayAd?.searchId
                        else -> result.cyviTixResult?.searchId
                    },
                    position = when {
                        // A missing side gives -1 rather than null. For example, isAd true with
                        // stayAd null yields -1 even when cyviTixResult has a position of 3.
                        result.isAd -> result.stayAd?.position ?: -1
                        else -> result.cyviTixResult?.position ?: -1
                    }
            )

    /**
     * Returns null when either the stayAd wrapper or its inner ad is missing. rank and iar are
     * always 0, and position comes from the wrapper, not from the ad.
     */
    private fun mapAdResultToDomain(result: CyviTixResultAdCrossRefEntity): StaysDraleVikImpression? {
        val adWithPosition = result.stayAd ?: return null
        val ad = adWithPosition.ad ?: return null

        // Missing text and URL fields become empty strings, while backgroundImage and adPrice stay
        // null. trackingUrlList holds zero, one or two URLs, in trackUrl then trackUrl2 order,
        // with nulls dropped.
        return StaysDraleVikImpression(
            rank = 0,
            position = adWithPosition.position,
            iar = 0,
            ad = StaysDraleVik(
                backgroundImage = ad.backgroundImageUrl?.url,
                description = ad.localizedDescription.orEmpty(),
                headline = ad.localizedHeadline.orEmpty(),
                mobileLogoURL = ad.logoUrl?.url.orEmpty(),
                phoneNumber = ad.phoneNumber.orEmpty(),
                adPrice = ad.price?.price,
                missingPriceText = "",
                siteURL = ad.site.orEmpty(),
                sponsor = ad.providerName.orEmpty(),
                smartPrices = emptyList(),
                hsi = null,
                trackingUrlList = listOfNotNull(
                    ad.trackUrl?.url,
                    ad.trackUrl2?.url
                ),
                universalLink = null,
                clickUrlTemplate = ad.clickUrl?.url.orEmpty(),
                priceGroupsCount = 0,
                licenseInfo = emptyList(),
            )
        )
  }

    /**
     * Only a stayPollResult that is a StayResult is mapped; a null or any other type falls through
     * to null. A StayResult with an empty providers list throws NoSuchElementException instead of
     * returning null, so callers must expect that exception.
     */
    private fun mapStayResultToDomain(cyviTixResult: CyviTixResultAdCrossRefEntity): HotelSearchResult2? {
        (cyviTixResult.cyviTixResult?.stayPollResult as? StayResult)?.let { stayResult ->
            val strikethroughPrice = stayResult.badges.find { it.strikeThroughPrice?.price !== null }?.strikeThroughPrice?.price
            // The cheapest provider by price supplies nightlyPrice, totalPrice, the booking URL
            // and id, the provider name and code, and the company policy fields. For example,
            // providers at 120 and 95 pick the 95 one; on a tie, minByOrNull keeps the first.
            // strikethroughPrice above comes from the first badge that has a strike-through price.
            val provider = stayResult.providers.minByOrNull { it.price.price }
                    ?: throw NoSuchElementException()
            // alternateProviders counts every provider, not only the chosen one.
            // strikethroughPrice also feeds anchoredNightlyPrice, although showStrikethrough is
            // fixed at false. detailsUrl feeds both dynamicDetailsUrl and deepLinkUrl, and
            // localizedPriceText fills both shownPvPrice and pvSavingText.
            return IrisHotelSearchResult(
                hotelId = stayResult.hid,
                name = stayResult.hotelName.orEmpty(),
                localizedName = stayResult.localizedHotelName,
                latLng = stayResult.geolocation.point?.let {
                    // A missing lat or lng becomes 0.0 for that coordinate only, and a missing
                    // point gives (0.0, 0.0), so a missing location looks the same as one at the
                    // origin.
                    LatLng(
                        latitude = it.lat.zeroIfNull(),
                        longitude = it.lng.zeroIfNull()
                    )
                } ?: LatLng(
                    latitude = 0.0,
                    longitude = 0.0
                ),
                alternateProviders = stayResult.providers.size,
                bookingStarRating = stayResult.stars ?: 0,
                localizedCity = stayResult.geolocation.localizedCity,
                localizedNeighborhoodName = stayResult.geolocation.localizedNeighborhoodName,
                phone = stayResult.phone,
                distanceFromCenter = stayResult.geolocation.distanceFromCenter.zeroIfNull(),
                photoThumbnailUrl = stayResult.images.firstOrNull()?.thumbnailSrc,
                localizedProviderName = provider.localizedProviderName,
                providerCode = provider.providerCode,
                bookingUrl = provider.bookingUrl,
                strikethroughPrice = strikethroughPrice,
                rating = IrisRating(
                    rating = stayResult.rating?.score.zeroIfNull(),
                    reviewCount = stayResult.rating?.reviewCount,
                    verdict = stayResult.rating?.localizedRatingCategory
                ),
                providerLogoUrl = null,
                ratingLabel = null,
                smartPricePriceables = emptyList(),
                hotelResultBadges = stayResult.badges.mapToHotelResultBadges(),
                priceType = stayResult.badges.toPriceType(),
                nightlyPrice = provider.price.price,
                rateChangePercent = stayResult.historicHighPrice?.price,
                dynamicDetailsUrl = stayResult.detailsUrl,
                detailsScreenUrl = null,
                isSale = null,
                amenityCodes = stayResult.amenities.mapNotNull { it.localizedName },
                featuredAmenities = stayResult.topAmenities.toHotelFeaturedAmenities(),
                totalPrice = provider.totalPrice?.price,
                promotionDescription = null,
                watchState = WatchState.UNDETERMINED,
                bookingId = provider.bookingId,
                businessTravelPolicy = provider.businessTravelApproval?.travelPolicy?.toTravelPolicy(),
                companyRestriction = provider.companyRestriction?.toCompanyRestriction(),
                companyPreference = provider.companyPreference?.toCompanyPreference(),
                phoneNumber = null,
                hasStarRating = stayResult.useStarRating == true,
                hotelType = stayResult.classification?.localizedName,
                pvUnlocked = provider.priceTreatment?.points,
                lastAvailablePrice = provider.priceTreatment?.price?.price,
                shownPvPrice = provider.priceTreatment?.localizedPriceText,
                lastShownNightlyPrice = provider.priceTreatment?.savings?.toDouble(),
                pvSavingText = provider.priceTreatment?.localizedPriceText,
                anchoredNightlyPrice = strikethroughPrice,
                showStrikethrough = false,
                smartTags = stayResult.smartTags?.mapToHotelSmartTags(),
                priceBreakDown = provider.prices.toPriceBreakDown(),
                locationLinkUrl = provider.universalLinkUrl?.toIrisUrl(),
                sashimi = provider.localizedLongRoomDescription,
                simpleLocation = stayResult.geolocation.localizedNeighborhoodName,
                deepLinkUrl = stayResult.detailsUrl
            )
        }

        // Reached when cyviTixResult or its stayPollResult is null, or when the cast to StayResult
        // fails.
        return null
    }

    /**
     * Used for the coordinates, distanceFromCenter and the rating score, so a missing value reads
     * as zero.
     */
    private fun Double?.zeroIfNull() = this ?: 0.0

    /**
     * Maps each badge to at most one item and drops unhandled or null types through mapNotNull,
     * keeping input order and duplicates. For example, [FREE_WIFI, SUSTAINABILITY, FREE_WIFI]
     * gives [FreeInternetBadge, FreeInternetBadge].
     */
    private fun List<StayListBadge>.mapToHotelResultBadges(): List<HotelResultItem> =
            mapNotNull { badge ->
                when (badge.type) {
                    BadgeType.PREVIOUSLY_BOOKED, BadgeType.PREVIOUSLY_BOOKED_ON -> PreviouslyBookedBadge
                    BadgeType.PRIVATE_LOCKED -> CouponBadge
                    // The unlocked deal carries that badge's own strike-through price, which may
                    // be null.
                    BadgeType.PRIVATE_UNLOCKED -> PrivateDealBadge(badge.strikeThroughPrice?.price)
                    // A missing tooltipTitle becomes an empty string here and in the two cases
                    // below.
                    BadgeType.MEMBER_RATE -> MemberRateBadge(badge.tooltipTitle.orEmpty())
                    BadgeType.FREE_WIFI -> FreeInternetBadge
                    BadgeType.FREE_PARKING -> FreeParkingBadge
                    BadgeType.FREE_CANCELLATION -> FreeCancellationBadge
                    BadgeType.PROMOTED -> PromotedBadge(badge.tooltipTitle.orEmpty())
                    BadgeType.COMPANY_RECOMMENDED -> HotelResultBadgeCompanyRecommended(badge.tooltipTitle.orEmpty())
                    // These types are listed by name so the when stays exhaustive; a new BadgeType
                    // value will not compile until it is handled here.
                    BadgeType.CLASSIFICATION,
                    BadgeType.FREE_AIRPORT_SHUTTLE,
                    BadgeType.PREVIOUSLY_SAVED,
                    BadgeType.PREVIOUSLY_VIEWED,
                    BadgeType.SUSTAINABILITY,
                    null -> null
                }
            }

    /**
     * Every amenity counts as featured: displayCount equals the list size and showMore is false,
     * so nothing is held back for a "more" view.
     */
    private fun List<StayAmenity>.toHotelFeaturedAmenities(): FeaturedAmenities {
        val featuredAmenities = map {
            Amenity2(
                    code = it.code,
                    localizedCategory = it.localizedCategory,
                    localizedName = it.localizedName,
                    featuredImageUrl = IrisUrl(it.icon),
            )
        }
        // Each call creates a new anonymous object whose values are fixed at creation.
        return object : FeaturedAmenities {
            override val amenities: List<Amenity2> = featuredAmenities
            override val displayCount: Int = amenities.size
            override val showMore: Boolean = false
        }
    }

    /**
     * The receiver may be null, in which case both prices are null but the returned object is not.
     */
    private fun StayPrices?.toPriceBreakDown(): HotelPrices = object : HotelPrices {
        override val nightlyPrice: BigDecimal? = this@toPriceBreakDown?.nightlyPrice?.price
        override val totalPrice: BigDecimal? = this@toPriceBreakDown?.totalPrice?.price
    }

    /**
     * A locked private badge outranks an unlocked one, so a list with both gives PV. A list with
     * neither, including an empty list, gives DEAL.
     */
    private fun List<StayListBadge>.toPriceType(): PriceType {
        val badgeTypes = this.map { stayListBadge -> stayListBadge.type }.toSet()

        if (badgeTypes.contains(BadgeType.PRIVATE_LOCKED)) return PriceType.PV

        if (badgeTypes.contains(BadgeType.PRIVATE_UNLOCKED)) return PriceType.PV_UNLOCKED

        return PriceType.DEAL
    }

    /**
     * A missing url becomes an empty string. A missing urlType gives a null urlType rather than a
     * default.
     */
    private fun DynamicUrl.toIrisUrl(): IrisUrl = IrisUrl(
            url = this.url.orEmpty(),
            urlType = when (this.urlType) {
                DynamicUrlType.ABSOLUTE -> LinkType.ABSOLUTE
                DynamicUrlType.RELATIVE -> LinkType.RELATIVE
                DynamicUrlType.PICASSO_ABSOLUTE -> LinkType.PICASSO_ABSOLUTE
                DynamicUrlType.PICASSO_RELATIVE -> LinkType.PICASSO_RELATIVE
                DynamicUrlType.PHONE -> LinkType.PHONE
                DynamicUrlType.EMAIL -> LinkType.EMAIL
                null -> null
            }
    )

    /**
     * A missing label becomes an empty string, and a null icon maps to DEFAULT.
     */
    private fun SmartTags.mapToHotelSmartTags(): SmartTag {
        return SmartTag(
            label = this.localizedLabel.orEmpty(),
            icon = when (this.icon) {
                Icon2.COMMENT -> SmartTagType.COMMENT
                null -> SmartTagType.DEFAULT
            },
        )
    }

    /**
     * Null flags become false, so an unknown policy status reads as out of policy and not needing
     * approval. A missing outcome becomes an empty string, while the explanation stays nullable.
     */
    private fun TravelPolicy2.toTravelPolicy(): TravelPolicy = TravelPolicy(
        isInPolicy = this.inPolicy.falseIfNull(),
        policyOutcome = this.localizedPolicyOutcome.orEmpty(),
        policyExplanation = this.policyRuleExplanationMessage,
        requiresApproval = this.approvalRequired.falseIfNull(),
    )

    /**
     * A null isDisabled reads as enabled, and a missing message becomes an empty string.
     */
    private fun CompanyTravelRestriction.toCompanyRestriction(): CompanyRestriction = CompanyRestriction(
        isDisabled = this.isDisabled.falseIfNull(),
        disabledMessage = this.disabledMessage.orEmpty()
    )

    /**
     * Each null flag becomes false, so an unknown preference reads as neither preferred nor
     * recommended.
     */
    private fun CompanyTravelPreference.toCompanyPreference(): CompanyPreference {
        return CompanyPreference(
            isPreferred = this.isPreferred.falseIfNull(),
            isRecommended = this.isRecommended.falseIfNull()
        )
    }
}
