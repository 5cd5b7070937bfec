package app.tracking.snapshot

import java.math.BigDecimal

/**
 * A result of a results list as a snapshot reports it: its id and its cheapest ("top") fare with
 * that fare's provider, booking id and payment type.
 */
data class SearchResult(
    val id: String?,
    val topProviderCode: String?,
    val topFare: BigDecimal?,
    val topFareBookingId: String?,
    val topFareProviderPaymentType: String? = null,
)
