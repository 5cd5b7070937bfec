/*
 * Holds paging and tracking details for a flight search; pageNumber is the only field without a
 * default.
 */
package app.flight

data class FlightSearchMetaData(
    val priceMode: FeeScope = FeeScope.PER_PERSON,
    val searchTypes: List<SearchType> = emptyList(),
    val pageNumber: Int,
    val pageSize: Int? = null,
    val searchTrackingToken: String? = null,
    val mitAdId: String? = null
)
