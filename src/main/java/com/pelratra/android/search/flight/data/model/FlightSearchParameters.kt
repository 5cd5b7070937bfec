/*
 * Carries what a flight search poll request needs: passengers, cabin, bags, price mode, currency,
 * legs, sorting, filters, page stage and price-check flag.
 */
package com.pelratra.android.search.flight.data.model

import flight.filters.FilterType
import app.search.location.CabinClass
import flight.dynamic.models.PriceMode
import search.poll.SearchRequest

/**
 * Implements SearchRequest by overriding searchId; both bag counts default to zero, and searchId,
 * lastRevision, paymentMethods and both filter fields default to null.
 */
data class FlightSearchParameters(
    override val searchId: String? = null,
    val passengerCount: PassengerCount,
    val cabinClass: CabinClass,
    val checkedBagCount: Int = 0,
    val carryOnBagCount: Int = 0,
    val priceMode: PriceMode,
    val lastRevision: Long? = null,
    val availableSorting: Set<SortOption>,
    val availableFilters: Set<FilterType>,
    val paymentMethods: Set<String>? = null,
    val currencyCode: String,
    val legs: List<LegParameters>,
    val serializedFilters: String? = null,
    val bookingOptionFilters: Map<String, List<String>>? = null,
    val pageType: FlightPollStage,
    val isPriceCheck: Boolean,
) : SearchRequest
