package app.tracking.snapshot

/** An ad shown among the results: its site, its position, the page it came from and its placement. */
data class AdResult(
    val site: String?,
    val index: Int,
    val pageOrigin: String?,
    val placementId: String?,
)
