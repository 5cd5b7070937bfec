package app.tracking.snapshot

/**
 * A result row on screen: the adapter's item for it ([owner]), its adapter position and the result
 * as the snapshot reports it.
 */
data class VisibleResult(
    val owner: Any,
    val position: Int,
    val result: SearchResult,
)
