/*
 * Immutable search record whose counts, price mode, status and start error stay null until known;
 * searchKey defaults to 0, the payload to a default-constructed instance, and lastUpdate to the
 * moment of construction.
 */
package app.search.stay

import java.time.LocalDateTime
import search.stays.response.StayPriceMode
import search.stays.response.CyviTixStatus

data class CyviTixEntity(
    val searchKey: Long = 0L,
    val searchId: String? = null,
    val filteredCount: Int? = null,
    val totalCount: Int? = null,
    val availableResultsCount: Int? = null,
    val priceMode: StayPriceMode? = null,
    val status: CyviTixStatus? = null,
    val payload: CyviTixEntityOpaquePayload = CyviTixEntityOpaquePayload(),
    val searchStartError: SearchStartPollingException? = null,
    val lastUpdate: LocalDateTime = LocalDateTime.now(),
)
