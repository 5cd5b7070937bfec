package app.tracking.snapshot

/**
 * Everything one snapshot of a results or details screen sends: the visible results, the ads,
 * the filters offered and applied, the sort, whether the provider list is unrolled and the page
 * view (the fare family or transaction types the screen shows).
 */
data class FlightDetailsTrackingData(
    val results: List<ResultDetailsSnapshot>,
    val ads: List<AdResult>? = null,
    val availableFilters: List<String>,
    val filtersApplied: List<AppliedFilter>,
    val sort: String?,
    val pageOptionsUnrolled: Boolean? = null,
    val pageView: String? = null,
)
