/*
 * Turns the stay results and detail records of one poll response into IrisHotelResult objects for
 * the hotel list. mapStayResultsToHotelResults walks the ordered id list. For each id it pairs the
 * StayResult with its HotelResultDetail, works out a watch state, and passes them to
 * toHotelResult. toHotelResult picks the cheapest provider and fills the result from that
 * provider, the result's badges and the detail record. Private helpers and small model classes
 * adapt prices, smart tags, featured amenities and personalized ranking to the app's hotel model
 * interfaces, and the mapper keeps no state between calls.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.dralevik.HotelResultDetail
import app.iris.dralevik.IrisFeaturedAmenity
import app.iris.dralevik.IrisFeaturedAmenitiesSection
import irismodel.PersonalizedRanking as IrisPersonalizedRanking
import irismodel.RankingType as IrisRankingType
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.hotels.model.Amenity2
import com.pelratra.android.search.hotels.model.DateType
import com.pelratra.android.search.hotels.model.DebugFilterInfo
import com.pelratra.android.search.hotels.model.FeaturedAmenities
import com.pelratra.android.search.hotels.model.HotelPrices
import com.pelratra.android.search.hotels.model.HotelRanking
import com.pelratra.android.search.hotels.model.PriceType
import com.pelratra.android.search.hotels.model.SmartTag
import com.pelratra.android.search.hotels.model.SmartTagType as SmartTagIcon
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import hotels.provider.PriceFormatType
import hotels.provider.RateType
import hotels.provider.StayPrices
import search.stays.response.DynamicPrice
import search.stays.response.DynamicStayPollResponse
import search.stays.response.CyviTixMeta
import hotels.result.BadgeType
import hotels.result.DynamicStayBaseResult
import hotels.result.Icon2
import hotels.result.SmartTags
import hotels.result.StayListBadge
import hotels.result.StayResult
import java.math.BigDecimal
import java.time.LocalDate

internal class IrisHotelResultMapper {

    /**
     * The output keeps the order of hotelIdList. An id is dropped if it is null, absent from
     * resultMap, not a StayResult, or has no entry in resultDetailMap. An id listed twice yields
     * two entries.
     */
    fun mapStayResultsToHotelResults(
        watchedHotelIds: Set<String>?,
        hotelIdList: List<String?>,
        resultMap: Map<String, DynamicStayBaseResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        response: DynamicStayPollResponse,
    ): List<IrisHotelResult> {

        val hotelResults = mutableListOf<IrisHotelResult>()
        for (hotelId in hotelIdList) {
            // The safe cast skips base results of any other subtype, so only StayResult entries
            // are mapped.
            val result = hotelId?.let { resultMap[it] as? StayResult }
            val hotelResult = if (hotelId != null && result != null) {
                val resultDetail = resultDetailMap[hotelId]
                val watchState = when {
                    // A null set means watch status is unknown. An empty set is different: it
                    // marks every hotel NOT_WATCHED.
                    watchedHotelIds == null -> WatchState.UNDETERMINED
                    watchedHotelIds.contains(hotelId) -> WatchState.WATCHED
                    else -> WatchState.NOT_WATCHED
                }
                // A missing detail record makes the whole entry null, so the hotel is skipped
                // below rather than mapped with partial data.
                resultDetail?.let {
                    toHotelResult(result, it, watchState, response)
                }
            } else {
                null
            }
            if (hotelResult != null) {
                hotelResults.add(hotelResult)
            }
        }

        return hotelResults
    }

    private fun toHotelResult(
        result: StayResult?,
        resultDetails: HotelResultDetail,
        watchState: WatchState,
        response: DynamicStayPollResponse,
    ): IrisHotelResult {
        val coordinates = resultDetails.coordinates
        // Missing coordinates fall back to latitude 0.0 and longitude 0.0 instead of null.
        val latLng = coordinates?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0)
        // Badge order matters here: the first badge with a strike-through price wins, and any
        // later ones are ignored.
        val strikeThroughPrice = result?.badges?.firstOrNull { it.strikeThroughPrice != null }?.strikeThroughPrice
        val debugFilterInfo = toDebugFilterInfo(result?.badges ?: emptyList(), result)
        // The provider with the lowest price.price is chosen; on a tie the first one in the list
        // is kept. With no providers this is null, so price, totalPrice, the cheapest-provider
        // fields and the cash-back fields all become null.
        var bestProvider = result?.providers?.minByOrNull { it.price.price }
        val priceType = toPriceType(result?.badges)
        val ranking = resultDetails.personalizedRanking?.let { toRanking(it) }
        // badges is always empty, propertyTypeText is blank, and several fields are fixed to null.
        // starsProhibited is true when any meta entry is STARS_PROHIBITED.
        return IrisHotelResult(
            hotelId = resultDetails.hotelId,
            name = resultDetails.name,
            localName = resultDetails.localName ?: "",
            coordinates = latLng,
            providerCount = result?.providers?.size ?: 0,
            starCount = resultDetails.starRating ?: 0,
            city = resultDetails.city,
            neighborhood = resultDetails.neighborhood,
            phoneNumber = resultDetails.telephone,
            distance = resultDetails.distance ?: 0.0,
            thumbnailPath = resultDetails.thumbnail,
            cheapestProviderName = bestProvider?.localizedProviderName,
            cheapestProviderCode = bestProvider?.providerCode,
            cheapestProviderUrl = bestProvider?.bookingUrl,
            strikeThroughPrice = strikeThroughPrice?.price,
            userRating = resultDetails.userRating,
            noRatingMessage = resultDetails.noRatingMessage,
            rankingData = ranking,
            trustYouBadgeList = resultDetails.trustYouBadges ?: emptyList(),
            debugFilterInfo = debugFilterInfo,
            badges = emptyList(),
            priceType = priceType,
            price = bestProvider?.price?.price,
            priceHistoryHiLocal = resultDetails.priceHistoryHiLocal,
            sharingPath = resultDetails.shareUrl,
            sleepsText = resultDetails.rentalData?.localizedSleepsText,
            locationText = resultDetails.locationDescription,
            topAmenities = resultDetails.topAmenities?.mapNotNull { it.title } ?: emptyList(),
            featuredAmenities = toFeaturedAmenities(resultDetails.featuredAmenities),
            totalPrice = bestProvider?.totalPrice?.price,
            propertyTypeText = "",
            watchState = watchState,
            providerBookingId = bestProvider?.bookingId,
            null,
            null,
            null,
            null,
            starsProhibited = response.meta.any { it === CyviTixMeta.STARS_PROHIBITED },
            propertyType = resultDetails.propertyType,
            cashBackPoints = bestProvider?.priceTreatment?.points,
            cashBackPrice = bestProvider?.priceTreatment?.price?.price,
            cashBackLocalizedPriceText = result?.cashBackInfo?.localizedDiscountLabel,
            cashBackSavingsPercentage = result?.savingsPercent?.toDouble(),
            cashBackStrikeThroughPrice = null,
            // Only shown when the treatment carries the price before the discount
            localizedPriceBeforeDiscount = bestProvider?.priceTreatment
                ?.takeIf { it.type == PriceFormatType.PRICE_BEFORE_DISCOUNT }
                ?.price?.localizedPrice,
            isExplodedBookingOptions = false,
            smartTag = result?.smartTags?.toHotelResultSmartTag(),
            prices = bestProvider?.prices?.toPriceBreakDown(),
            universalLink = result?.url,
            shareUrl2 = result?.detailsUrl,
            freeCancellationOption = null,
        )
    }

    /**
     * Wraps the provider's nightly and total prices as a HotelPrices value.
     */
    private fun StayPrices.toPriceBreakDown(): HotelPrices = PriceBreakDownModel(
        nightly = nightlyPrice,
        total = totalPrice,
    )

    /**
     * Both amounts are unwrapped to BigDecimal once, at construction. A null DynamicPrice gives a
     * null amount.
     */
    private class PriceBreakDownModel(nightly: DynamicPrice?, total: DynamicPrice?) : HotelPrices {
        override val nightlyPrice: BigDecimal? = nightly?.price
        override val totalPrice: BigDecimal? = total?.price
    }

    /**
     * A null or empty label yields no tag. Only the COMMENT icon maps to its own icon; every other
     * value, null included, maps to DEFAULT.
     */
    private fun SmartTags.toHotelResultSmartTag() =
        localizedLabel?.takeIf { it.isNotEmpty() }?.let {
            SmartTag(
                label = it,
                icon = if (icon == Icon2.COMMENT) SmartTagIcon.COMMENT else SmartTagIcon.DEFAULT,
            )
        }

    /**
     * The comparison with true turns a null result or provider list into false instead of null.
     * isPrivateRate counts both locked and unlocked private badges.
     */
    private fun toDebugFilterInfo(badges: List<StayListBadge>, result: StayResult?): DebugFilterInfo =
        DebugFilterInfo(
            isMobileRate = result?.providers?.any { it.rateType == RateType.MOBILE_ONLY } == true,
            isPrivateRate = badges.any { it.type == BadgeType.PRIVATE_LOCKED || it.type == BadgeType.PRIVATE_UNLOCKED },
            isMemberRate = badges.any { it.type == BadgeType.MEMBER_RATE },
        )

    /**
     * The locked badge is checked first, so a list holding both PRIVATE_LOCKED and
     * PRIVATE_UNLOCKED gives PV. A null list, or one with no private badge, gives DEAL.
     */
    private fun toPriceType(badges: List<StayListBadge>?): PriceType = when {
        badges?.any { it.type == BadgeType.PRIVATE_LOCKED } == true -> PriceType.PV
        badges?.any { it.type == BadgeType.PRIVATE_UNLOCKED } == true -> PriceType.PV_UNLOCKED
        else -> PriceType.DEAL
    }

    /**
     * A null section or a null amenity list gives null. An empty amenity list still gives a model
     * with no amenities.
     */
    private fun toFeaturedAmenities(data: IrisFeaturedAmenitiesSection?): FeaturedAmenities? {
        data ?: return null
        val amenities = data.amenities ?: return null
        return FeaturedAmenitiesModel(amenities, data)
    }

    @Suppress("MagicNumber")
    private class FeaturedAmenitiesModel(
        list: List<IrisFeaturedAmenity>,
        data: IrisFeaturedAmenitiesSection,
    ) : FeaturedAmenities {
        /**
         * Each amenity is copied once, when the model is built, so later reads do not map the list
         * again.
         */
        override val amenities = list.map {
            Amenity2(it.id, it.localizedTitle, it.localizedDescription, it.imageSrc)
        }

        override val showMore = data.showMore
        override val displayCount = data.displayCount
    }

    /**
     * Returns null when the ranking type is null, and toHotelResult then leaves rankingData null.
     */
    private fun toRanking(personalizedRanking: IrisPersonalizedRanking): HotelRanking? {
        // The when covers the three known ranking types and null, so it needs no else branch.
        val type = when (personalizedRanking.type) {
            IrisRankingType.PREVIOUSLY_BOOKED -> DateType.PREVIOUSLY_BOOKED
            IrisRankingType.PREVIOUSLY_CLICKED -> DateType.PREVIOUSLY_CLICKED
            IrisRankingType.PREVIOUSLY_SAVED -> DateType.PREVIOUSLY_SAVED
            null -> return null
        }
        return HotelRankingModel(type, personalizedRanking)
    }

    private class HotelRankingModel(override val type: DateType, ranking: IrisPersonalizedRanking) : HotelRanking {
        /**
         * The date is read once and may be null even when the type is set.
         */
        override val date: LocalDate? = ranking.date
    }
}
