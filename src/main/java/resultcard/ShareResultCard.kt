package resultcard

import sharing.Shareable

/**
 * One result the user asked to share: what to share, and the result's id and list position for
 * tracking.
 */
data class ShareResultCard(
    val resultCard: Shareable,
    val resultId: String?,
    val resultPosition: Int?,
)
