/*
 * Holds search-wide data alongside the results and derives status flags and code-based lookups
 * from it. The status flags are fixed at construction, while the fee and Cuba flags are checked
 * against meta on every access.
 */
package com.pelratra.android.search.flight.data.model

import core.status.FlowPhase
import iris.flight.poll.BadgeDescription
import iris.flight.poll.BadgeType
import iris.flight.poll.FeatureToggle
import iris.flight.poll.IrisFlightPollResponse

/**
 *  Search-level flight data that accompanies the [GenericFlightResult]s of a search
 */
data class SearchResultExtras(
    val searchParameters: FlightSearchParameters,
    val searchUrl: String,
    val currencyCode: String,
    val airports: List<AirportInfo>,
    val airlines: List<Airline>,
    val alliances: List<Alliance>,
    val badgeDescriptions: Map<BadgeType, BadgeDescription>,
    val searchStatus: FlowPhase?,
    val meta: Set<FeatureToggle>,
    val paymentMethods: List<IrisFlightPollResponse.PaymentMethod>
) {

    /**
     * Computed once from searchStatus when the instance is built.
     */
    val isComplete: Boolean = searchStatus == FlowPhase.Complete

    /**
     * True for any non-null status other than FirstPhase, including Complete.
     */
    val isFirstPhaseComplete = searchStatus != null && searchStatus != FlowPhase.FirstPhase

    val areBaggageFeesEnabled get() = FeatureToggle.BAGGAGE_FEES_ENABLED in meta
    val areCarryOnFeesEnabled get() = FeatureToggle.CARRY_ON_FEES_ENABLED in meta
    val arePaymentFeesEnabled get() = FeatureToggle.PAYMENT_FEES_ENABLED in meta
    val isCuba get() = FeatureToggle.CUBA in meta

    /**
     * Uses the first airline whose code matches, and returns null when there is no match or its
     * logoUrl is null.
     */
    fun getAirlineLogoUrl(code: String): String? {
        return airlines.find { it.code == code }?.logoUrl
    }

    fun getAirportByCode(code: String) = airports.find { it.code == code }

    /**
     * Returns null when no description exists for that badge type.
     */
    fun getBadgeDescriptionFor(badgeType: BadgeType): BadgeDescription? {
        return badgeDescriptions[badgeType]
    }
}
