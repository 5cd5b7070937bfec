/*
 * Holds filtered and hidden counts, two nullable lowest hidden prices and an estimate flag.
 */
package app.stay

data class StayFilteredResultStatistics(
    val filteredCount: Int,
    val hiddenCount: Int,
    val lowestHiddenPrice: Price2?,
    val lowestHiddenTotalPrice: Price2?,
    val isEstimated: Boolean,
)
