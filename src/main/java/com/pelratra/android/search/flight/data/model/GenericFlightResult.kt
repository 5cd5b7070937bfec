/*
 * Holds one flight search result as an immutable value: its prices, baggage counts and fees,
 * badges, policy and approval data, and the legs it is made of, where each leg holds its own
 * segments. The derived properties in the class body hold no state of their own. Each read
 * recomputes them from legs, allBadges or price, so a copy made with different values reports
 * matching derived values.
 */
package com.pelratra.android.search.flight.data.model

import app.search.location.CabinClass
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.elvavo.model.TravelPolicy
import iris.flight.poll.BadgeType
import iris.flight.poll.Co2Info
import iris.flight.poll.CompanyTravelPreference
import iris.flight.poll.CompanyTravelRestriction
import iris.flight.poll.Personalization
import java.time.LocalDateTime

/**
 * Data model that represents a generic flight result.
 */
@Suppress("ComplexCondition", "LongParameterList")
data class GenericFlightResult(
    val id: String,
    val isOpaque: Boolean = false,
    val price: Int,
    val totalPrice: Int,
    val currencyCode: String,
    val score: Float?,
    val checkedBagsCount: Int?,
    val carryOnBagsCount: Int?,
    val fareFamily: String?,
    val legs: List<Leg>,
    val addFirstCheckedBagPrice: Int?,
    val addFirstCarryOnPrice: Int?,
    val isCarryOnProhibited: Boolean = false,
    val flexibilityLabel: String?,
    val cabinClass: CabinClass? = null,
    val isStudent: Boolean,
    val allBadges: Set<BadgeType>,
    val travelPolicy: TravelPolicy? = null,
    val approvalDetails: TripApprovalDetails? = null,
    val localizedOperationalDisclosures: String? = null,
    val cheapestProviderBookingId: String? = null,
    val cheapestProviderName: String? = null,
    val isSponsored: Boolean = false,
    val sponsoredTrackUrl: String? = null,
    val saveForLaterEnabled: Boolean = false,
    val personalized: Personalization? = null,
    val irisCompanyRestriction: CompanyTravelRestriction? = null,
    val irisCompanyPreference: CompanyTravelPreference? = null,
    val hasWhiskyBookingOption: Boolean = false,
    val irisFlightCO2Info: Co2Info? = null,
    val shareUrl: String? = null,
    val trackingUrlList: List<String> = emptyList(),
    val numberOfProviders: Int?,
) {

    /**
     * Adds the stored durationMinutes of every leg and never looks at segment times. For example,
     * legs of 120 and 95 minutes give 215, and any time spent between legs is not counted. An
     * empty legs list gives 0.
     */
    val durationMinutes: Int
        get() = legs.map { it.durationMinutes }.sum()

    /**
     * Each of these badge flags is just a membership check on allBadges. A result turns on a flag
     * only by carrying the matching BadgeType, and because allBadges is a set, repeated badges
     * make no difference.
     */
    val isCheapestOptionPrivateRate: Boolean get() = allBadges.contains(BadgeType.CHEAPEST_OPTION_PRIVATE_RATE)
    val isGovtDiscount: Boolean get() = allBadges.contains(BadgeType.GOVT_DISCOUNT)
    val isHackerFare: Boolean get() = allBadges.contains(BadgeType.HACKER_FARE)
    /**
     * Unlike its neighbours, this flag comes from price rather than a badge. A price of exactly 0
     * marks the result as info-only, whatever totalPrice holds.
     */
    val isInfoPrice: Boolean get() = price == 0
    val isOtaFast: Boolean get() = allBadges.contains(BadgeType.OTA_FAST)
    val isPriceCheckAlternative: Boolean get() = allBadges.contains(BadgeType.PRICE_CHECK_ALTERNATIVE)
    val isPriceCheckBest: Boolean get() = allBadges.contains(BadgeType.PRICE_CHECK_BEST_MATCH)
    val isPriceCheckCheapest: Boolean get() = allBadges.contains(BadgeType.PRICE_CHECK_CHEAPEST_MATCH)
    val isPriceCheckExactMatch: Boolean get() = allBadges.contains(BadgeType.PRICE_CHECK_EXACT_MATCH)
    val isPriceCheckFastest: Boolean get() = allBadges.contains(BadgeType.PRICE_CHECK_FASTEST_MATCH)
    val isPrivateRate: Boolean get() = allBadges.contains(BadgeType.PRIVATE_RATE)
    val isShowCovidBadge: Boolean get() = allBadges.contains(BadgeType.COVID19)

    /**
     * A leg's durationMinutes is a stored value and is not derived from its segments. Its
     * airports, times and stopsCount may be null.
     */
    data class Leg(
        val id: String,
        val origin: AirportInfo?,
        val destination: AirportInfo?,
        val departureTime: LocalDateTime?,
        val arrivalTime: LocalDateTime?,
        val durationMinutes: Int,
        val stopsCount: Int?,
        val airlines: List<Airline>,
        val localizedOperationalDisclosures: String?,
        val segments: List<Segment>,
        val hasMissingSegments: Boolean = false,
    )

    /**
     * Unlike Leg, a segment always has an airline, origin and destination, while its times and
     * flight number may be null.
     */
    data class Segment(
        val id: String,
        val airline: Airline,
        val flightNumber: String?,
        val origin: AirportInfo,
        val destination: AirportInfo,
        val arrivalTime: LocalDateTime?,
        val departureTime: LocalDateTime?,
        val durationMinutes: Int,
        val equipmentType: String? = null,
        val transportType: String? = null,
    )
}
