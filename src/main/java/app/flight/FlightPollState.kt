/*
 * Immutable snapshot of a flight search poll: its ids, paging counts, search properties and the
 * pages fetched so far.
 */
package app.flight

/**
 * The pages list defaults to empty rather than null.
 */
data class FlightPollState(
    val searchId: String? = null,
    val searchUrl: String? = null,
    val pageSize: Int,
    val filteredCount: Int,
    val totalCount: Int,
    val searchProperties: FlightPollSearchProperties,
    val pages: List<FlightPollPage> = emptyList()
)
