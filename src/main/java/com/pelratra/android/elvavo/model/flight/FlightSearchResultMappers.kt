/*
 * Read-only extension properties and one function that convert poll-response and result models
 * into app models. Most of them return null when the source block is absent instead of building an
 * empty object. Enum values are translated one to one through exhaustive when expressions.
 * Transport type is read from the first badge marked as transportation, and its localized text is
 * looked up in the response's search extras.
 */
package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.common.personalizedranking.SearchResultPersonalizedRanking
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.data.model.CarbonEmissionFactors
import com.pelratra.android.search.flight.data.model.FlightCO2Info
import com.pelratra.android.search.flight.data.model.FlightTransportType
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.GenericFlightResult
import com.pelratra.android.search.flight.data.model.ReviewSentiment
import com.pelratra.android.elvavo.model.CompanyPreference
import com.pelratra.android.elvavo.model.CompanyRestriction
import iris.flight.poll.BadgeType
import iris.flight.poll.Co2StatusValue
import iris.flight.poll.PersonalizedEventType

/**
 * The when is used as an expression over an enum, so it has to cover every constant. Adding a new
 * PersonalizedEventType will fail to compile until it is mapped here.
 */
val PersonalizedEventType.eventType: SearchResultPersonalizedRanking.EventType
    get() {
        return when (this) {
            PersonalizedEventType.BOOKED -> SearchResultPersonalizedRanking.EventType.PREVIOUSLY_BOOKED
            PersonalizedEventType.CLICKED -> SearchResultPersonalizedRanking.EventType.PREVIOUSLY_CLICKED
            PersonalizedEventType.SAVED -> SearchResultPersonalizedRanking.EventType.PREVIOUSLY_SAVED
        }
    }

/**
 * Like the mapping above, a new Co2StatusValue constant must be given a ReviewSentiment here
 * before the code compiles.
 */
val Co2StatusValue.status: ReviewSentiment
    get() {
        return when (this) {
            Co2StatusValue.POSITIVE -> ReviewSentiment.POSITIVE
            Co2StatusValue.NEGATIVE -> ReviewSentiment.NEGATIVE
            Co2StatusValue.NEUTRAL -> ReviewSentiment.NEUTRAL
        }
    }

/**
 * Returns null when the result has no personalized block. If personalizedType is missing, a
 * ranking is still built, with a null eventType.
 */
val GenericFlightResult.searchResultPersonalizedRanking: SearchResultPersonalizedRanking?
    get() {
        return personalized?.let {
            SearchResultPersonalizedRanking(
                eventType = it.personalizedType?.eventType,
                eventDate = it.date,
            )
        }
    }

val GenericFlightResult.companyPreference: CompanyPreference?
    get() {
        return irisCompanyPreference?.let {
            CompanyPreference(
                isPreferred = it.isPreferred,
                isRecommended = it.isRecommended,
            )
        }
    }

val GenericFlightResult.companyRestriction: CompanyRestriction?
    get() {
        return irisCompanyRestriction?.let {
            CompanyRestriction(isDisabled = it.isDisabled)
        }
    }

/**
 * Only the first badge flagged as transportation counts. When none is flagged, a null name is
 * passed to FlightTransportType.from.
 */
val GenericFlightResult.transportationType: FlightTransportType
    get() {
        val badgeName = allBadges.firstOrNull { it.isTransportation }?.name
        return FlightTransportType.from(badgeName)
    }

/**
 * Unlike transportationType, a missing transportation badge falls back to BadgeType.FLIGHT, so a
 * description lookup is always made. The result is null only when search extras hold no
 * description for that badge.
 */
fun GenericFlightPollResponse.getTransportationBadgeFor(result: GenericFlightResult): String? {
    val badge = result.allBadges.firstOrNull { it.isTransportation } ?: BadgeType.FLIGHT
    return searchExtras.getBadgeDescriptionFor(badge)?.localizedDescription
}

/**
 * A missing score reads as 0f, which cannot be told apart from a real score of zero.
 */
val GenericFlightResult.happinessRating: Float
    get() = score ?: 0f

/**
 * co2Status goes through the status mapping above, and the amounts are copied unchanged.
 */
val GenericFlightResult.carbonInfo: FlightCO2Info?
    get() {
        return irisFlightCO2Info?.let {
            FlightCO2Info(
                co2Status = it.co2Status?.status,
                co2Percent = it.co2Percent,
                amount = it.co2Amount
            )
        }
    }

/**
 * Each emission factor is mapped one to one in list order.
 */
val GenericFlightPollResponse.carbonBannerInfo: CarbonEmissionBanner?
    get() {
        return co2Banner?.let {
            CarbonEmissionBanner(
                averageCarbonEmissionGrams = it.averageCarbonEmission,
                partnerName = it.partnerName,
                partnerUrl = it.partnerUrl,
                carbonEmissionFactors = it.carbonEmissionFactors.map { factor ->
                    CarbonEmissionFactors(
                        localizedLabel = factor.localizedLabel,
                        localizedText = factor.localizedText
                    )
                }
            )
        }
    }
